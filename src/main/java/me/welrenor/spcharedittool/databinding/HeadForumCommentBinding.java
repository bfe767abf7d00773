/*
 * Binds a header layout rooted at a ConstraintLayout to six typed child views, following the same
 * inflate-then-bind path as the other bindings here. bind checks each child id in declaration
 * order. It either returns a fully populated instance or throws NullPointerException naming the
 * first absent id.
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

import com.google.android.material.imageview.ShapeableImageView;

import me.welrenor.spcharedittool.R;

public final class HeadForumCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUserLayout;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ShapeableImageView sivUserHead;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private HeadForumCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUserLayout, @NonNull ImageView ivImg,
      @NonNull ShapeableImageView sivUserHead, @NonNull TextView tvContent,
      @NonNull TextView tvTime, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clUserLayout = clUserLayout;
    this.ivImg = ivImg;
    this.sivUserHead = sivUserHead;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadForumCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadForumCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches the view manually, so bind receives this layout's root. With
    // attachToParent true and a null parent, addView throws NullPointerException before any
    // lookup.
    View root = inflater.inflate(R.layout.head_forum_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadForumCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The six lookups run in a fixed order. For example, if iv_img and tv_time are both absent,
    // the message names iv_img.
    missingId: {
      id = R.id.cl_user_layout;
      ConstraintLayout clUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (clUserLayout == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.siv_user_head;
      ShapeableImageView sivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (sivUserHead == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root other than a ConstraintLayout fails here
      // with ClassCastException, but only after all six children were found.
      return new HeadForumCommentBinding((ConstraintLayout) rootView, clUserLayout, ivImg,
          sivUserHead, tvContent, tvTime, tvUserName);
    }
    // At this point id holds the id whose lookup failed, so the resource name in the message
    // matches that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
