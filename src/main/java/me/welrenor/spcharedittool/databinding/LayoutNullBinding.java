/*
 * Binds layout_null, a LinearLayout root with one required text view, tv_title. bind casts the
 * root instead of looking it up, so rootView and llNullLayout always refer to the same view.
 * Hiding llNullLayout therefore hides the whole layout.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

public final class LayoutNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, set from the cast in bind.
   */
  @NonNull
  public final LinearLayout llNullLayout;

  @NonNull
  public final TextView tvTitle;

  private LayoutNullBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNullLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llNullLayout = llNullLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is ll_null_layout (renamed by an <include> id, so not looked up by id).
      LinearLayout llNullLayout = (LinearLayout) rootView;

      id = R.id.tv_title;
      // The only lookup that can fail; a root that is not a LinearLayout throws ClassCastException
      // earlier, outside the missing-id path.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutNullBinding((LinearLayout) rootView, llNullLayout, tvTitle);
    }
    // Only R.id.tv_title can reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
