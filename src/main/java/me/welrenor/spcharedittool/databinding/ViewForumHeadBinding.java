/*
 * Binds the view_forum_head layout to typed fields: a ConstraintLayout root holding a
 * LinearLayout, a MarqueeView, two RecyclerViews, a ShapeableImageView and three text views. Both
 * inflate overloads inflate the layout without attaching it by inflation and pass the root to
 * bind. bind looks up the eight children in declaration order and throws on the first id with no
 * view, naming it. A returned binding therefore holds all eight views, each of the declared class.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.util.marquee.MarqueeView;

public final class ViewForumHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMv;

  /**
   * Of the app's own MarqueeView class, so the layout's mv entry must be that class or a subclass,
   * or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final MarqueeView mv;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final RecyclerView rvHeadTab;

  /**
   * The layout entry siv_head must be a ShapeableImageView or subclass for the typed assignment in
   * bind to succeed.
   */
  @NonNull
  public final ShapeableImageView sivHead;

  @NonNull
  public final TextView tvFeature;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTitle;

  private ViewForumHeadBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llMv,
      @NonNull MarqueeView mv, @NonNull RecyclerView rvBanner, @NonNull RecyclerView rvHeadTab,
      @NonNull ShapeableImageView sivHead, @NonNull TextView tvFeature,
      @NonNull TextView tvPublish, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llMv = llMv;
    this.mv = mv;
    this.rvBanner = rvBanner;
    this.rvHeadTab = rvHeadTab;
    this.sivHead = sivHead;
    this.tvFeature = tvFeature;
    this.tvPublish = tvPublish;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForumHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForumHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, inflate returns the layout root; the parent, if given, only
    // supplies layout params until it is added below.
    View root = inflater.inflate(R.layout.view_forum_head, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForumHeadBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is set before every lookup so that on a break it names the missing view. For example,
    // with ll_mv, mv and rv_banner present but rv_head_tab absent, lookups stop at the fourth and
    // the exception reports rv_head_tab.
    missingId: {
      id = R.id.ll_mv;
      LinearLayout llMv = ViewBindings.findChildViewById(rootView, id);
      if (llMv == null) {
        break missingId;
      }

      id = R.id.mv;
      // The generic lookup casts to MarqueeView on assignment; a view of another class under id mv
      // throws ClassCastException here instead of breaking out.
      MarqueeView mv = ViewBindings.findChildViewById(rootView, id);
      if (mv == null) {
        break missingId;
      }

      id = R.id.rv_banner;
      RecyclerView rvBanner = ViewBindings.findChildViewById(rootView, id);
      if (rvBanner == null) {
        break missingId;
      }

      id = R.id.rv_head_tab;
      RecyclerView rvHeadTab = ViewBindings.findChildViewById(rootView, id);
      if (rvHeadTab == null) {
        break missingId;
      }

      id = R.id.siv_head;
      ShapeableImageView sivHead = ViewBindings.findChildViewById(rootView, id);
      if (sivHead == null) {
        break missingId;
      }

      id = R.id.tv_feature;
      TextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // R.id.tv_title is also used by other layouts, but the lookup only searches under this
      // rootView, so only this layout's view is matched.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ViewForumHeadBinding((ConstraintLayout) rootView, llMv, mv, rvBanner, rvHeadTab,
          sivHead, tvFeature, tvPublish, tvTitle);
    }
    // getResourceName converts the int id into its package:type/entry name for the message; the
    // code after the block runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
