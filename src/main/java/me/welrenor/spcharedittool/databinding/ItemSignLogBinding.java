/*
 * Binds the item_sign_log layout, whose three required TextViews bind finds by id and stores in
 * final fields next to the root. Both inflate overloads end in bind, and bind also accepts any
 * already inflated view with a ConstraintLayout root whose children carry these ids.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

public final class ItemSignLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignTaskTitle;

  private ItemSignLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDayTitle,
      @NonNull TextView tvSign, @NonNull TextView tvSignTaskTitle) {
    this.rootView = rootView;
    this.tvDayTitle = tvDayTitle;
    this.tvSign = tvSign;
    this.tvSignTaskTitle = tvSignTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a parent passed with
    // attachToParent false only shapes the layout params.
    View root = inflater.inflate(R.layout.item_sign_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignLogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported.
    int id;
    // Checked in the order tv_day_title, tv_sign, tv_sign_task_title; the first one not found ends
    // the block with id still set to it.
    missingId: {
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

      // The cast fails with ClassCastException if the view given to bind is not a
      // ConstraintLayout.
      return new ItemSignLogBinding((ConstraintLayout) rootView, tvDayTitle, tvSign,
          tvSignTaskTitle);
    }
    // Reports the missing view by resource name, for example the name of tv_sign when only that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
