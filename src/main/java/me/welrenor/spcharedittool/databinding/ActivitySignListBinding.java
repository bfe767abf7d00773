/*
 * Inflates the activity_sign_list layout, whose root is a LinearLayout, and binds its log list and
 * shared header. bind checks rv_sign_log first, then top_layout, and throws naming the first
 * missing one. The header is stored as a ViewTopLayoutBinding rather than a raw view.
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

public final class ActivitySignListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSignLog;

  @NonNull
  public final ViewTopLayoutBinding topLayout;

  /**
   * Private; bind only calls it once both lookups have succeeded.
   */
  private ActivitySignListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSignLog, @NonNull ViewTopLayoutBinding topLayout) {
    this.rootView = rootView;
    this.rvSignLog = rvSignLog;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so bind gets the layout root. Passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_sign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_sign_log;
      RecyclerView rvSignLog = ViewBindings.findChildViewById(rootView, id);
      if (rvSignLog == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Kept as a plain View only until it is wrapped in ViewTopLayoutBinding on the next step.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      ViewTopLayoutBinding binding_topLayout = ViewTopLayoutBinding.bind(topLayout);

      // An unchecked cast: the layout's top element must be a LinearLayout or this throws
      // ClassCastException.
      return new ActivitySignListBinding((LinearLayout) rootView, rvSignLog, binding_topLayout);
    }
    // id still holds the lookup that returned null. For example, a missing top_layout yields a
    // message naming id/top_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
