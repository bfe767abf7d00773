/*
 * Binds the fragment_more_list layout: a RecyclerView, a SwipeRefreshLayout and two children
 * wrapped in their own binding classes, ll_null and top_layout. inflate builds the view tree and
 * delegates to bind. bind resolves each id in order. For the two wrapped children, it runs the
 * nested bind on the found view before continuing. All lookups must succeed or bind throws, so no
 * field is ever null.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

public final class FragmentMoreListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Sub-binding over the ll_null child. Its views are reached through this object, not as fields
   * of this class.
   */
  @NonNull
  public final LayoutNullBinding llNull;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlLayout;

  /**
   * Sub-binding over the top_layout child. It is built last, after the plain views have been
   * found.
   */
  @NonNull
  public final ViewTopLayoutBinding topLayout;

  private FragmentMoreListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNullBinding llNull, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srlLayout, @NonNull ViewTopLayoutBinding topLayout) {
    this.rootView = rootView;
    this.llNull = llNull;
    this.rvList = rvList;
    this.srlLayout = srlLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. When requested, it is added to parent
    // explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_more_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any null lookup skip to the error path with id left pointing at the
    // missing view.
    missingId: {
      id = R.id.ll_null;
      View llNull = ViewBindings.findChildViewById(rootView, id);
      if (llNull == null) {
        break missingId;
      }
      LayoutNullBinding binding_llNull = LayoutNullBinding.bind(llNull);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      SwipeRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Found as a plain View because only the nested binding needs its concrete type. A failure
      // inside ViewTopLayoutBinding.bind propagates from here.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      ViewTopLayoutBinding binding_topLayout = ViewTopLayoutBinding.bind(topLayout);

      // The cast assumes the inflated root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentMoreListBinding((ConstraintLayout) rootView, binding_llNull, rvList,
          srlLayout, binding_topLayout);
    }
    // For example, if top_layout is absent, the message ends with the resource name of top_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
