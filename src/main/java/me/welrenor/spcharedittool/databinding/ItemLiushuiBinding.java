/*
 * Binds the item_liushui layout to typed view fields. inflate builds the view tree from the layout
 * resource and can add it to a parent, then bind finds five child views by id and wraps them with
 * the root in a new instance. Every field is final and set once by the private constructor, so
 * instances come only from bind.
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

public final class ItemLiushuiBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout, which holds because bind casts the
   * root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDuihuan;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignTaskTitle;

  @NonNull
  public final TextView tvStatus;

  private ItemLiushuiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDuihuan,
      @NonNull TextView tvDayTitle, @NonNull TextView tvSign, @NonNull TextView tvSignTaskTitle,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivDuihuan = ivDuihuan;
    this.tvDayTitle = tvDayTitle;
    this.tvSign = tvSign;
    this.tvSignTaskTitle = tvSignTaskTitle;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiushuiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiushuiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent only supply layout params, so bind always gets the layout
    // root; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_liushui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiushuiBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported.
    int id;
    // Lookups run in field order and stop at the first miss: if tv_sign is absent, id still holds
    // R.id.tv_sign at the break and the later ids are never checked.
    missingId: {
      id = R.id.iv_duihuan;
      ImageView ivDuihuan = ViewBindings.findChildViewById(rootView, id);
      if (ivDuihuan == null) {
        break missingId;
      }

      id = R.id.tv_day_title;
      TextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_task_title;
      TextView tvSignTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemLiushuiBinding((ConstraintLayout) rootView, ivDuihuan, tvDayTitle, tvSign,
          tvSignTaskTitle, tvStatus);
    }
    // getResourceName yields the package:type/entry name, so the message reads as a name rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
