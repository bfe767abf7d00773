/*
 * Binds view_top_layout, a ConstraintLayout root with two image views, two text views and a plain
 * View. bind casts the root to get clTopLayout, so clTopLayout and the value of getRoot are one
 * object. It then looks up the five children in order and throws a NullPointerException naming the
 * first id it cannot find. Unlike the other bindings here, the root type is ConstraintLayout, so
 * getRoot returns that type.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

public final class ViewTopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clTopLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so bind checks only that it is present, not its widget type.
   */
  @NonNull
  public final View viewLine;

  private ViewTopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivRefresh, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clTopLayout = clTopLayout;
    this.ivBack = ivBack;
    this.ivRefresh = ivRefresh;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.view_top_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cl_top_layout; an <include> with an id of its own renames it, so it is not
      // looked up by id.
      ConstraintLayout clTopLayout = (ConstraintLayout) rootView;

      // The ConstraintLayout cast above runs before any lookup and throws ClassCastException for a
      // different root type.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast a second time, so both fields hold the same reference.
      return new ViewTopLayoutBinding((ConstraintLayout) rootView, clTopLayout, ivBack, ivRefresh,
          tvRight, tvTitle, viewLine);
    }
    // Example: with iv_refresh absent, iv_back resolves, id holds R.id.iv_refresh and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
