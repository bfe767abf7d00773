/*
 * Gives typed access to the title bar pieces, the load progress bar and the WebView of an inflated
 * activity_web layout. inflate always ends in bind. bind checks its six ids in alphabetical order
 * and throws a NullPointerException naming the first one missing. Only after all six are found
 * does it build the binding around the LinearLayout root.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

/**
 * Binding for activity_web: the title bar, the load progress and the web view.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivTopRight;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlTopLeft;

  @NonNull
  public final TextView tvTitle;

  /**
   * The WebView is only found here; bind applies no settings or client to it.
   */
  @NonNull
  public final WebView webView;

  /**
   * ivOpen and ivTopRight are adjacent ImageView parameters, so passing them in swapped order
   * would compile and silently exchange the two fields.
   */
  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOpen,
      @NonNull ImageView ivTopRight, @NonNull ProgressBar progressbar,
      @NonNull RelativeLayout rlTopLeft, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivOpen = ivOpen;
    this.ivTopRight = ivTopRight;
    this.progressbar = progressbar;
    this.rlTopLeft = rlTopLeft;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than parent; any
    // attach is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is iv_open, iv_top_right, progressbar, rl_top_left, tv_title, web_view. Only the
      // first absent id is reported; the ones after it are never looked up.
      id = R.id.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.iv_top_right;
      ImageView ivTopRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRight == null) {
        break missingId;
      }

      // The view under progressbar must be a ProgressBar or a subclass, or the assignment throws
      // ClassCastException before the null check runs.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rl_top_left;
      RelativeLayout rlTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments must keep the constructor's
      // parameter order.
      return new ActivityWebBinding((LinearLayout) rootView, ivOpen, ivTopRight, progressbar,
          rlTopLeft, tvTitle, webView);
    }
    // If web_view alone is absent, id still holds it here and the message names web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
