/*
 * Binds a header layout rooted at a ConstraintLayout to its twenty required child views, which
 * include a RecyclerView, a ShapeableImageView and two plain Views. Callers either inflate it,
 * optionally attaching it to a parent, or pass an existing view to bind, where all lookups happen.
 * Each child id is resolved in order. Success builds a holder whose fields never change, and the
 * first failure ends in a NullPointerException naming that id.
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

import com.google.android.material.imageview.ShapeableImageView;

import me.welrenor.spcharedittool.R;

public final class HeadForumDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentLayout;

  @NonNull
  public final ConstraintLayout clUserLayout;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final ShapeableImageView sivUserHead;

  @NonNull
  public final TextView tvAllReply;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIsTop;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Declared as a plain View, so a view of any class with the v_line_look id satisfies the lookup.
   * Only its presence is checked, not its type.
   */
  @NonNull
  public final View vLineLook;

  @NonNull
  public final View vLineReply;

  /**
   * Only bind calls this. The argument order must match the call in bind, since eleven TextView
   * parameters sit next to each other and a swap would compile yet bind the wrong views.
   */
  private HeadForumDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentLayout, @NonNull ConstraintLayout clUserLayout,
      @NonNull ImageView ivSort, @NonNull LinearLayout llSort, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvImg, @NonNull ShapeableImageView sivUserHead,
      @NonNull TextView tvAllReply, @NonNull TextView tvComment, @NonNull TextView tvContent,
      @NonNull TextView tvIsTop, @NonNull TextView tvLook, @NonNull TextView tvScan,
      @NonNull TextView tvSort, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvUpTime, @NonNull TextView tvUserName, @NonNull View vLineLook,
      @NonNull View vLineReply) {
    this.rootView = rootView;
    this.clContentLayout = clContentLayout;
    this.clUserLayout = clUserLayout;
    this.ivSort = ivSort;
    this.llSort = llSort;
    this.llTitle = llTitle;
    this.rvImg = rvImg;
    this.sivUserHead = sivUserHead;
    this.tvAllReply = tvAllReply;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvIsTop = tvIsTop;
    this.tvLook = tvLook;
    this.tvScan = tvScan;
    this.tvSort = tvSort;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUpTime = tvUpTime;
    this.tvUserName = tvUserName;
    this.vLineLook = vLineLook;
    this.vLineReply = vLineReply;
  }

  /**
   * Returns the ConstraintLayout type, so callers get the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the root's XML layout params have no container to be
   * generated for.
   */
  @NonNull
  public static HeadForumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadForumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater and the view is attached manually afterwards, so bind
    // gets this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.head_forum_details, parent, false);
    if (attachToParent) {
      // This runs before bind, so the view stays in parent even if bind then throws. A null parent
      // with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadForumDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The twenty lookups run in a fixed order. For example, with tv_comment and v_line_reply both
    // absent, only tv_comment is reported.
    missingId: {
      id = R.id.cl_content_layout;
      // Each lookup searches only below rootView. A view found with the id but of a different
      // class throws ClassCastException instead of being reported as missing.
      ConstraintLayout clContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clContentLayout == null) {
        break missingId;
      }

      id = R.id.cl_user_layout;
      ConstraintLayout clUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (clUserLayout == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.siv_user_head;
      ShapeableImageView sivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (sivUserHead == null) {
        break missingId;
      }

      id = R.id.tv_all_reply;
      TextView tvAllReply = ViewBindings.findChildViewById(rootView, id);
      if (tvAllReply == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_is_top;
      TextView tvIsTop = ViewBindings.findChildViewById(rootView, id);
      if (tvIsTop == null) {
        break missingId;
      }

      id = R.id.tv_look;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_up_time;
      TextView tvUpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_line_look;
      // Unlike the typed lookups above, this one can fail only on absence, never on class.
      View vLineLook = ViewBindings.findChildViewById(rootView, id);
      if (vLineLook == null) {
        break missingId;
      }

      id = R.id.v_line_reply;
      View vLineReply = ViewBindings.findChildViewById(rootView, id);
      if (vLineReply == null) {
        break missingId;
      }

      // Reached only if all twenty children were found. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new HeadForumDetailsBinding((ConstraintLayout) rootView, clContentLayout, clUserLayout,
          ivSort, llSort, llTitle, rvImg, sivUserHead, tvAllReply, tvComment, tvContent, tvIsTop,
          tvLook, tvScan, tvSort, tvTime, tvTitle, tvUpTime, tvUserName, vLineLook, vLineReply);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
