/*
 * Gives typed access to the views of the fragment_attention_list layout. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds three children by id: the ll_null
 * child, which it wraps in its own LayoutNullBinding, a RecyclerView and a SwipeRefreshLayout. It
 * either returns a binding with every field set or throws, so a returned binding never holds a
 * null view. bind can also be called on a root that was inflated elsewhere.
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

public final class FragmentAttentionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Sub-binding built from the child view found under ll_null, so its own lookups search only
   * inside that child.
   */
  @NonNull
  public final LayoutNullBinding llNull;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlLayout;

  private FragmentAttentionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNullBinding llNull, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.llNull = llNull;
    this.rvList = rvList;
    this.srlLayout = srlLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttentionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttentionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false. The parent only supplies layout params here,
    // and attaching is done by hand below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_attention_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttentionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before it searches. When a break leaves the block, id still holds the
    // first view that was missing in this fixed order.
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

      // The cast throws ClassCastException if the root of the inflated tree is not a
      // ConstraintLayout.
      return new FragmentAttentionListBinding((ConstraintLayout) rootView, binding_llNull, rvList,
          srlLayout);
    }
    // getResourceName gives the full form, such as package:id/rv_list when rv_list is absent. A
    // missing view ends in a NullPointerException instead of leaving a field null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
