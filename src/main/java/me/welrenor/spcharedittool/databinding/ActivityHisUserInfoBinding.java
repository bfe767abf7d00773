/*
 * Holds typed references to every view of the activity_his_user_info layout, so callers need no
 * findViewById of their own. A caller either inflates the layout through an inflate overload,
 * which ends in bind, or passes an already inflated root straight to bind. bind looks up each
 * required child by id and wraps the nested top layout in its own ViewTopLayoutBinding. Only when
 * every lookup succeeds does it call the private constructor, so each public field of a returned
 * instance is non-null. A failed lookup ends in a NullPointerException that names the missing id,
 * never in a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import me.welrenor.spcharedittool.R;

/**
 * Instances cannot change: every field is final and assigned once, and the constructor is private,
 * so bind is the only way to get one.
 */
public final class ActivityHisUserInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; this is the view a caller adds to
   * a window or parent to show the layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAttention;

  @NonNull
  public final ConstraintLayout clInvitation;

  @NonNull
  public final ConstraintLayout clMessage;

  /**
   * Binding for the nested top layout rather than the raw included view, so that layout's children
   * are reached as fields of this object.
   */
  @NonNull
  public final ViewTopLayoutBinding include;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivInvitation;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final LinearLayout llExperience;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llTopLayout;

  @NonNull
  public final ShapeableImageView sivUserHead;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvAttentionHis;

  @NonNull
  public final TextView tvAttentionTitle;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvExperienceTitle;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansTitle;

  @NonNull
  public final TextView tvInvitation;

  @NonNull
  public final TextView tvInvitationTitle;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvUserContent;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vLineInvitation;

  @NonNull
  public final View vLineMessage;

  @NonNull
  public final View viewRead;

  /**
   * Only stores references; every null check has already happened in bind, and the argument order
   * here must match the order bind passes them in.
   */
  private ActivityHisUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAttention, @NonNull ConstraintLayout clInvitation,
      @NonNull ConstraintLayout clMessage, @NonNull ViewTopLayoutBinding include,
      @NonNull ImageView ivAttention, @NonNull ImageView ivInvitation, @NonNull ImageView ivMessage,
      @NonNull LinearLayout llExperience, @NonNull LinearLayout llFans,
      @NonNull LinearLayout llTopLayout, @NonNull ShapeableImageView sivUserHead,
      @NonNull TextView tvAttention, @NonNull TextView tvAttentionHis,
      @NonNull TextView tvAttentionTitle, @NonNull TextView tvExperience,
      @NonNull TextView tvExperienceTitle, @NonNull TextView tvFans, @NonNull TextView tvFansTitle,
      @NonNull TextView tvInvitation, @NonNull TextView tvInvitationTitle, @NonNull TextView tvLike,
      @NonNull TextView tvMessage, @NonNull TextView tvMessageTitle,
      @NonNull TextView tvUserContent, @NonNull TextView tvUserName,
      @NonNull View vLineInvitation, @NonNull View vLineMessage, @NonNull View viewRead) {
    this.rootView = rootView;
    this.clAttention = clAttention;
    this.clInvitation = clInvitation;
    this.clMessage = clMessage;
    this.include = include;
    this.ivAttention = ivAttention;
    this.ivInvitation = ivInvitation;
    this.ivMessage = ivMessage;
    this.llExperience = llExperience;
    this.llFans = llFans;
    this.llTopLayout = llTopLayout;
    this.sivUserHead = sivUserHead;
    this.tvAttention = tvAttention;
    this.tvAttentionHis = tvAttentionHis;
    this.tvAttentionTitle = tvAttentionTitle;
    this.tvExperience = tvExperience;
    this.tvExperienceTitle = tvExperienceTitle;
    this.tvFans = tvFans;
    this.tvFansTitle = tvFansTitle;
    this.tvInvitation = tvInvitation;
    this.tvInvitationTitle = tvInvitationTitle;
    this.tvLike = tvLike;
    this.tvMessage = tvMessage;
    this.tvMessageTitle = tvMessageTitle;
    this.tvUserContent = tvUserContent;
    this.tvUserName = tvUserName;
    this.vLineInvitation = vLineInvitation;
    this.vLineMessage = vLineMessage;
    this.viewRead = viewRead;
  }

  /**
   * Returns the same object bind received, already narrowed from View by the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached, so the XML root's layout_ attributes are not
   * turned into LayoutParams until some parent is chosen later.
   */
  @NonNull
  public static ActivityHisUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies LayoutParams during inflation; attachToRoot stays false
   * so inflate returns the layout root itself, which bind needs, rather than the parent.
   */
  @NonNull
  public static ActivityHisUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_his_user_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already inside the parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches below rootView and never
   * matches rootView itself. The lookups run in a fixed order and stop at the first null, so if
   * both tv_fans and tv_like were absent, only tv_fans would be reported.
   */
  @NonNull
  public static ActivityHisUserInfoBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block; id then names it.
    int id;
    // id is declared outside the labeled block so the code after the block can still read it; the
    // label gives every check one shared exit without nesting.
    missingId: {
      id = R.id.cl_attention;
      // The declared type of the local picks the type parameter of findChildViewById, so the cast
      // happens at this assignment: a view of another class under this id throws
      // ClassCastException, not the missing-view message.
      ConstraintLayout clAttention = ViewBindings.findChildViewById(rootView, id);
      if (clAttention == null) {
        break missingId;
      }

      id = R.id.cl_invitation;
      ConstraintLayout clInvitation = ViewBindings.findChildViewById(rootView, id);
      if (clInvitation == null) {
        break missingId;
      }

      id = R.id.cl_message;
      ConstraintLayout clMessage = ViewBindings.findChildViewById(rootView, id);
      if (clMessage == null) {
        break missingId;
      }

      // Looked up as a plain View; here it only has to exist before it is handed on.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Anything thrown inside ViewTopLayoutBinding.bind is not caught here, so it leaves this
      // method directly and skips the missing-id message below.
      ViewTopLayoutBinding binding_include = ViewTopLayoutBinding.bind(include);

      id = R.id.iv_attention;
      ImageView ivAttention = ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_invitation;
      ImageView ivInvitation = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitation == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ll_experience;
      LinearLayout llExperience = ViewBindings.findChildViewById(rootView, id);
      if (llExperience == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.siv_user_head;
      ShapeableImageView sivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (sivUserHead == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_attention_his;
      TextView tvAttentionHis = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionHis == null) {
        break missingId;
      }

      id = R.id.tv_attention_title;
      TextView tvAttentionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTitle == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_experience_title;
      TextView tvExperienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExperienceTitle == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_title;
      TextView tvFansTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFansTitle == null) {
        break missingId;
      }

      id = R.id.tv_invitation;
      TextView tvInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitation == null) {
        break missingId;
      }

      id = R.id.tv_invitation_title;
      TextView tvInvitationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationTitle == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_content;
      TextView tvUserContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUserContent == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_line_invitation;
      View vLineInvitation = ViewBindings.findChildViewById(rootView, id);
      if (vLineInvitation == null) {
        break missingId;
      }

      id = R.id.v_line_message;
      View vLineMessage = ViewBindings.findChildViewById(rootView, id);
      if (vLineMessage == null) {
        break missingId;
      }

      // Last of 28 lookups; falling through this check means every required reference is in hand.
      id = R.id.view_read;
      View viewRead = ViewBindings.findChildViewById(rootView, id);
      if (viewRead == null) {
        break missingId;
      }

      // rootView is cast only now, after every child was found, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view message.
      return new ActivityHisUserInfoBinding((ConstraintLayout) rootView, clAttention, clInvitation,
          clMessage, binding_include, ivAttention, ivInvitation, ivMessage, llExperience, llFans,
          llTopLayout, sivUserHead, tvAttention, tvAttentionHis, tvAttentionTitle, tvExperience,
          tvExperienceTitle, tvFans, tvFansTitle, tvInvitation, tvInvitationTitle, tvLike,
          tvMessage, tvMessageTitle, tvUserContent, tvUserName, vLineInvitation, vLineMessage,
          viewRead);
    }
    // Reached only through a break, so id still holds the value set just before the failed lookup.
    // getResourceName turns it into a readable form such as me.welrenor.spcharedittool:id/tv_like
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return promise, since no null binding is ever returned; the
    // message carries the full resource name of the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
