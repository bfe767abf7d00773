/*
 * Binds the item_sign_task layout to one ImageView, three TextViews and a plain View. inflate
 * creates the tree from the layout, attaches it to a parent only on request, and passes the root
 * to bind. bind looks up each child by id, throws on the first one missing, and otherwise builds
 * an instance whose final fields never change.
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

public final class ItemSignTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignTaskTitle;

  /**
   * Typed as plain View, so a view of any class with id v_line passes bind.
   */
  @NonNull
  public final View vLine;

  private ItemSignTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDayTitle, @NonNull TextView tvSign, @NonNull TextView tvSignTaskTitle,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDayTitle = tvDayTitle;
    this.tvSign = tvSign;
    this.tvSignTaskTitle = tvSignTaskTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout's top view; attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_sign_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignTaskBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported.
    int id;
    // Order is iv_icon, tv_day_title, tv_sign, tv_sign_task_title, v_line; if only v_line is
    // missing, all four earlier lookups succeed and id ends as R.id.v_line.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a ConstraintLayout for the
      // cast.
      return new ItemSignTaskBinding((ConstraintLayout) rootView, ivIcon, tvDayTitle, tvSign,
          tvSignTaskTitle, vLine);
    }
    // Runs only after a break and names the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
