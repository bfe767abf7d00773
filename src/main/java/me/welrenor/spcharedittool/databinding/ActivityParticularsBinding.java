/*
 * Binds the activity_particulars layout, whose root ConstraintLayout is exposed both through
 * getRoot and as the public llBg field. bind walks a fixed list of child ids, stops at the first
 * one not found and reports it in a NullPointerException. Otherwise it hands every reference to
 * the private constructor, so each field of a returned binding is non-null. The inflate overloads
 * only create the view tree and, when asked, add it to a parent before delegating to bind. Among
 * the children are a RecyclerView and the app's own MySpXTextView, both held with their exact
 * types.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.view.MySpXTextView;

public final class ActivityParticularsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final ConstraintLayout clTopLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShare;

  /**
   * The root itself, not a child: bind takes it by cast, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llBg;

  @NonNull
  public final LinearLayout llTopLayout;

  /**
   * Held as MySpXTextView, so the view under my_text must be that class or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final MySpXTextView myText;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Only stores references; bind checks each one before calling, and the argument order must match
   * the order bind passes them in.
   */
  private ActivityParticularsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomLayout, @NonNull ConstraintLayout clTopLayout,
      @NonNull ImageView ivAdd, @NonNull ImageView ivBack, @NonNull ImageView ivCancel,
      @NonNull ImageView ivCollect, @NonNull ImageView ivOpen, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivShare, @NonNull ConstraintLayout llBg, @NonNull LinearLayout llTopLayout,
      @NonNull MySpXTextView myText, @NonNull RecyclerView rvList, @NonNull TextView tvButton,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clBottomLayout = clBottomLayout;
    this.clTopLayout = clTopLayout;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.ivCollect = ivCollect;
    this.ivOpen = ivOpen;
    this.ivRefresh = ivRefresh;
    this.ivShare = ivShare;
    this.llBg = llBg;
    this.llTopLayout = llTopLayout;
    this.myText = myText;
    this.rvList = rvList;
    this.tvButton = tvButton;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParticularsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until the view
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParticularsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_particulars, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use ViewBindings.findChildViewById, which searches below rootView and never matches
   * it, and they stop at the first null; if iv_back and rv_list were both missing, only iv_back
   * would be named.
   */
  @NonNull
  public static ActivityParticularsBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block; id then names it.
    int id;
    missingId: {
      id = R.id.cl_bottom_layout;
      ConstraintLayout clBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (clBottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_top_layout;
      ConstraintLayout clTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTopLayout == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Taken by cast because the lookup helper skips the root; the cast runs before the later
      // lookups, so a root of another type fails with ClassCastException here even when later
      // views are also missing.
      ConstraintLayout llBg = (ConstraintLayout) rootView;

      id = R.id.ll_top_layout;
      LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.my_text;
      // The cast to MySpXTextView happens at this assignment, so a plain TextView under my_text
      // throws ClassCastException rather than the missing-view message.
      MySpXTextView myText = ViewBindings.findChildViewById(rootView, id);
      if (myText == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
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

      // Reached only when every lookup succeeded; rootView is cast again here and is passed both
      // as the root and as llBg.
      return new ActivityParticularsBinding((ConstraintLayout) rootView, clBottomLayout,
          clTopLayout, ivAdd, ivBack, ivCancel, ivCollect, ivOpen, ivRefresh, ivShare, llBg,
          llTopLayout, myText, rvList, tvButton, tvTitle, viewLine);
    }
    // Only a break reaches this point, so id still names the failed lookup; with rv_list absent it
    // would be R.id.rv_list, turned into its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return promise, and the message names
    // only the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
