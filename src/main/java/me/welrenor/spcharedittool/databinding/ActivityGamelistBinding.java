/*
 * inflate and bind turn activity_gamelist into a typed handle. The included top bar, mll_layout
 * and rv_list are looked up in that order, and the first id not found ends in a
 * NullPointerException naming it. Every path to an instance goes through bind, so the public
 * fields are all non-null.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.NeedfulBean;
import me.welrenor.spcharedittool.view.MyLinearLayout;

/**
 * Binding for activity_gamelist: the site bar above the grid of web games.
 */
public final class ActivityGamelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewTopLayoutBinding included;

  /**
   * MyLinearLayout's type argument is only declared here. Nothing at runtime checks that the items
   * it holds are NeedfulBean.SiteInfo.
   */
  @NonNull
  public final MyLinearLayout<NeedfulBean.SiteInfo> mllLayout;

  @NonNull
  public final RecyclerView rvList;

  private ActivityGamelistBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTopLayoutBinding included,
      @NonNull MyLinearLayout<NeedfulBean.SiteInfo> mllLayout, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.included = included;
    this.mllLayout = mllLayout;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind and the
    // LinearLayout cast need.
    View root = inflater.inflate(R.layout.activity_gamelist, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamelistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ViewTopLayoutBinding binding_included = ViewTopLayoutBinding.bind(included);

      id = R.id.mll_layout;
      // The cast for this assignment checks only the raw MyLinearLayout class, since generic type
      // arguments are erased.
      MyLinearLayout<NeedfulBean.SiteInfo> mllLayout = ViewBindings.findChildViewById(rootView, id);
      if (mllLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new ActivityGamelistBinding((LinearLayout) rootView, binding_included, mllLayout,
          rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
