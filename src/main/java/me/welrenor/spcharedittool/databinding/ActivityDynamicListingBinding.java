/*
 * Binds the activity_dynamic_listing layout. bind looks up the included top bar, the rv_list
 * RecyclerView and the srl_layout SwipeRefreshLayout, and builds the binding only when all three
 * exist. A missing view aborts with a NullPointerException carrying the id's resource name. A root
 * that is not a LinearLayout fails the cast at construction.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

public final class ActivityDynamicListingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewTopLayoutBinding include;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlLayout;

  private ActivityDynamicListingBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTopLayoutBinding include, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.include = include;
    this.rvList = rvList;
    this.srlLayout = srlLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicListingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicListingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dynamic_listing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order. The first one that returns null leaves id at that view's id
      // and jumps past the return.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewTopLayoutBinding binding_include = ViewTopLayoutBinding.bind(include);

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

      return new ActivityDynamicListingBinding((LinearLayout) rootView, binding_include, rvList,
          srlLayout);
    }
    // The message ends with the full resource name, including package and type, of the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
