/*
 * Gives typed access to the empty-state include, the tab strip, the list and its swipe-refresh
 * container in an inflated fragment_discover layout. inflate always ends in bind. bind checks the
 * four ids in alphabetical order, builds a nested binding for the include, and throws a
 * NullPointerException naming the first absent id. A returned binding therefore never holds a null
 * field and its root is always a ConstraintLayout.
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
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.view.MyLinearLayout;

/**
 * Holds the bound views for fragment_discover; instances come only from bind, since the
 * constructor is private.
 */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the view under ll_null, not that view itself.
   */
  @NonNull
  public final LayoutNullBinding llNull;

  /**
   * The element type SiteBean.SiteInformation is not checked at runtime because generics are
   * erased; only the MyLinearLayout class of the view is checked.
   */
  @NonNull
  public final MyLinearLayout<SiteBean.SiteInformation> mllTab;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlLayout;

  private FragmentDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNullBinding llNull, @NonNull MyLinearLayout<SiteBean.SiteInformation> mllTab,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.llNull = llNull;
    this.mllTab = mllTab;
    this.rvList = rvList;
    this.srlLayout = srlLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root instead of parent, so bind gets the
    // right view. Attaching is done separately and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ll_null is checked first; if it is absent, bind stops and the tab, list and refresh ids
      // are never looked up.
      id = R.id.ll_null;
      View llNull = ViewBindings.findChildViewById(rootView, id);
      if (llNull == null) {
        break missingId;
      }
      // The nested binding is built before mll_tab is checked, so any exception from that call
      // leaves bind before the remaining lookups.
      LayoutNullBinding binding_llNull = LayoutNullBinding.bind(llNull);

      id = R.id.mll_tab;
      // The assignment casts the found view to MyLinearLayout, so a view of another class here
      // throws ClassCastException rather than the missing-id exception.
      MyLinearLayout<SiteBean.SiteInformation> mllTab = ViewBindings.findChildViewById(rootView, id);
      if (mllTab == null) {
        break missingId;
      }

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

      // Arguments follow the constructor's parameter order, and the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, binding_llNull, mllTab,
          rvList, srlLayout);
    }
    // For example, with ll_null, mll_tab and rv_list present but srl_layout absent, id still holds
    // srl_layout and the message ends in id/srl_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
