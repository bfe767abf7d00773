/*
 * Binds the activity_duihuan_list layout, a LinearLayout root with a RecyclerView and an included
 * top bar among its descendants. inflate creates the tree and bind resolves both children by id,
 * wrapping the include in ViewTopLayoutBinding, or throws a NullPointerException naming the first
 * missing id.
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

public final class ActivityDuihuanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSignLog;

  @NonNull
  public final ViewTopLayoutBinding topLayout;

  private ActivityDuihuanListBinding(@NonNull LinearLayout rootView,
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
  public static ActivityDuihuanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuihuanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root is added to it afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_duihuan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuihuanListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.rv_sign_log;
      RecyclerView rvSignLog = ViewBindings.findChildViewById(rootView, id);
      if (rvSignLog == null) {
        break missingId;
      }

      // Found as a plain View, then bound through ViewTopLayoutBinding to expose the top bar's own
      // children.
      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      ViewTopLayoutBinding binding_topLayout = ViewTopLayoutBinding.bind(topLayout);

      return new ActivityDuihuanListBinding((LinearLayout) rootView, rvSignLog, binding_topLayout);
    }
    // Reached only when a lookup breaks out of missingId, naming that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
