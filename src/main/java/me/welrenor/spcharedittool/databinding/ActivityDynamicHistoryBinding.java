/*
 * Binds the activity_dynamic_history layout, a ConstraintLayout root with two ImageViews, a
 * ShapeableImageView, an included layout bound by LayoutNullBinding, a LinearLayout, a
 * RecyclerView, a SwipeRefreshLayout and two TextViews among its descendants. inflate passes the
 * new tree to bind, which checks nine children by id in a fixed order, binds the include through
 * LayoutNullBinding, and throws a NullPointerException naming the first id it cannot find. The
 * resulting fields are final, so each binding is tied to exactly one inflated tree.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import me.welrenor.spcharedittool.R;

public final class ActivityDynamicHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivKjjl;

  /**
   * Typed as ShapeableImageView, so if the layout used a plain ImageView the assignment from the
   * generic lookup would fail with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivUserHead;

  /**
   * An included layout, not a raw view: its children are reached through the nested
   * LayoutNullBinding.
   */
  @NonNull
  public final LayoutNullBinding llNull;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlLayout;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvUserName;

  private ActivityDynamicHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivKjjl,
      @NonNull ShapeableImageView ivUserHead, @NonNull LayoutNullBinding llNull,
      @NonNull LinearLayout llTop, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srlLayout, @NonNull TextView tvAttention,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivKjjl = ivKjjl;
    this.ivUserHead = ivUserHead;
    this.llNull = llNull;
    this.llTop = llTop;
    this.rvList = rvList;
    this.srlLayout = srlLayout;
    this.tvAttention = tvAttention;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind sees this layout's own root; addView then attaches it
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dynamic_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_kjjl;
      ImageView ivKjjl = ViewBindings.findChildViewById(rootView, id);
      if (ivKjjl == null) {
        break missingId;
      }

      id = R.id.iv_user_head;
      ShapeableImageView ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.ll_null;
      // Fetched as a plain View; LayoutNullBinding.bind then resolves the included layout's own
      // children.
      View llNull = ViewBindings.findChildViewById(rootView, id);
      if (llNull == null) {
        break missingId;
      }
      LayoutNullBinding binding_llNull = LayoutNullBinding.bind(llNull);

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Lookup order here sets which id the error names when several views are absent: the
      // earliest in this sequence wins.
      id = R.id.srl_layout;
      SwipeRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // All nine lookups passed; the cast needs a ConstraintLayout root, matching the type getRoot
      // returns.
      return new ActivityDynamicHistoryBinding((ConstraintLayout) rootView, ivBack, ivKjjl,
          ivUserHead, binding_llNull, llTop, rvList, srlLayout, tvAttention, tvUserName);
    }
    // Converts the saved id to its resource name, in package:type/entry form, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
