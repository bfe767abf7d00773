/*
 * Gives typed access to the fragment container, the loading cover image and the bottom tab bar of
 * an inflated activity_main_tab layout. Both inflate overloads end in bind, which checks
 * f_context, iv_logding_bg and tab_bar in that order. It throws a NullPointerException naming the
 * first that is absent, so a returned binding always has all three views.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.view.BottomTabView;

/**
 * Binding for activity_main_tab: the fragment container, the bottom tab bar and the cover shown
 * while loading.
 */
public final class ActivityMainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fContext;

  @NonNull
  public final ImageView ivLogdingBg;

  /**
   * Typed as the project's BottomTabView; a view of any other class under tab_bar makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final BottomTabView tabBar;

  private ActivityMainTabBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fContext,
      @NonNull ImageView ivLogdingBg, @NonNull BottomTabView tabBar) {
    this.rootView = rootView;
    this.fContext = fContext;
    this.ivLogdingBg = ivLogdingBg;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root instead of parent. The optional add
    // happens next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so if iv_logding_bg is the one missing, the exception
      // names iv_logding_bg and tab_bar is not checked.
      id = R.id.f_context;
      FrameLayout fContext = ViewBindings.findChildViewById(rootView, id);
      if (fContext == null) {
        break missingId;
      }

      id = R.id.iv_logding_bg;
      ImageView ivLogdingBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLogdingBg == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      BottomTabView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMainTabBinding((ConstraintLayout) rootView, fContext, ivLogdingBg, tabBar);
    }
    // The id is turned into its package:id/entry name only on failure, so a successful bind never
    // touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
