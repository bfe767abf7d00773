/*
 * Inflates the activity_sign_in layout and binds its containers, the two lists, the profile image
 * and the labels to typed public fields. The inflate overloads build the view tree and delegate to
 * bind. bind walks the required ids in field order and stops at the first one that is not found,
 * throwing a NullPointerException that names it. When all are found, the private constructor
 * stores them, including a ViewTopLayoutBinding made from the top_layout subtree. bind only
 * locates the views. Nothing here sets adapters, text or images, so that setup is left to the code
 * that receives the binding.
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

public final class ActivitySignInBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; clSign is a different view, since lookups never match
   * the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id among the root's descendants, separate from the root even
   * though both share a type.
   */
  @NonNull
  public final ConstraintLayout clSign;

  @NonNull
  public final ImageView ivIconAward;

  @NonNull
  public final LinearLayout llDh;

  @NonNull
  public final LinearLayout llDuihuan1;

  @NonNull
  public final LinearLayout llLiushui;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final LinearLayout llTop;

  /**
   * Found and stored only; no adapter or layout manager is assigned in this class.
   */
  @NonNull
  public final RecyclerView rvSignIn;

  /**
   * Likewise only located here; any list setup happens in the code that uses this binding.
   */
  @NonNull
  public final RecyclerView rvTask;

  /**
   * Type comes from the Material components library, so the layout must declare that exact class
   * for the typed field to match.
   */
  @NonNull
  public final ShapeableImageView sivUserImg;

  /**
   * A ViewTopLayoutBinding built from the top_layout subtree; the header's own widgets are reached
   * through it.
   */
  @NonNull
  public final ViewTopLayoutBinding topLayout;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvDuihuan;

  @NonNull
  public final TextView tvFrozenGold;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvSignInAward;

  @NonNull
  public final TextView tvSignInTitle;

  @NonNull
  public final TextView tvUserCoin;

  /**
   * Private, so a half-filled instance cannot exist; bind supplies every argument only after
   * checking it.
   */
  private ActivitySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSign, @NonNull ImageView ivIconAward,
      @NonNull LinearLayout llDh, @NonNull LinearLayout llDuihuan1,
      @NonNull LinearLayout llLiushui, @NonNull LinearLayout llSign, @NonNull LinearLayout llTask,
      @NonNull LinearLayout llTop, @NonNull RecyclerView rvSignIn, @NonNull RecyclerView rvTask,
      @NonNull ShapeableImageView sivUserImg, @NonNull ViewTopLayoutBinding topLayout,
      @NonNull TextView tvAward, @NonNull TextView tvDuihuan, @NonNull TextView tvFrozenGold,
      @NonNull TextView tvGold, @NonNull TextView tvSignInAward, @NonNull TextView tvSignInTitle,
      @NonNull TextView tvUserCoin) {
    this.rootView = rootView;
    this.clSign = clSign;
    this.ivIconAward = ivIconAward;
    this.llDh = llDh;
    this.llDuihuan1 = llDuihuan1;
    this.llLiushui = llLiushui;
    this.llSign = llSign;
    this.llTask = llTask;
    this.llTop = llTop;
    this.rvSignIn = rvSignIn;
    this.rvTask = rvTask;
    this.sivUserImg = sivUserImg;
    this.topLayout = topLayout;
    this.tvAward = tvAward;
    this.tvDuihuan = tvDuihuan;
    this.tvFrozenGold = tvFrozenGold;
    this.tvGold = tvGold;
    this.tvSignInAward = tvSignInAward;
    this.tvSignInTitle = tvSignInTitle;
    this.tvUserCoin = tvUserCoin;
  }

  /**
   * Returns the root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind receives the layout root rather than the parent; a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure path can report which id was missing; since lookups
    // stop at the first null, later missing ids go unreported.
    int id;
    missingId: {
      id = R.id.cl_sign;
      // findChildViewById returns null for a missing id. The generic result is typed by the
      // assignment, so a view of another class under this id fails with a ClassCastException
      // rather than a null.
      ConstraintLayout clSign = ViewBindings.findChildViewById(rootView, id);
      if (clSign == null) {
        break missingId;
      }

      id = R.id.iv_icon_award;
      ImageView ivIconAward = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAward == null) {
        break missingId;
      }

      id = R.id.ll_dh;
      LinearLayout llDh = ViewBindings.findChildViewById(rootView, id);
      if (llDh == null) {
        break missingId;
      }

      id = R.id.ll_duihuan1;
      LinearLayout llDuihuan1 = ViewBindings.findChildViewById(rootView, id);
      if (llDuihuan1 == null) {
        break missingId;
      }

      id = R.id.ll_liushui;
      LinearLayout llLiushui = ViewBindings.findChildViewById(rootView, id);
      if (llLiushui == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = ViewBindings.findChildViewById(rootView, id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv_sign_in;
      RecyclerView rvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (rvSignIn == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.siv_user_img;
      ShapeableImageView sivUserImg = ViewBindings.findChildViewById(rootView, id);
      if (sivUserImg == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Found as a plain View, because only the wrapper built from it is kept.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      ViewTopLayoutBinding binding_topLayout = ViewTopLayoutBinding.bind(topLayout);

      id = R.id.tv_award;
      TextView tvAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tv_duihuan;
      TextView tvDuihuan = ViewBindings.findChildViewById(rootView, id);
      if (tvDuihuan == null) {
        break missingId;
      }

      id = R.id.tv_frozen_gold;
      TextView tvFrozenGold = ViewBindings.findChildViewById(rootView, id);
      if (tvFrozenGold == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_award;
      TextView tvSignInAward = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInAward == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_title;
      TextView tvSignInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_coin;
      TextView tvUserCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCoin == null) {
        break missingId;
      }

      // Only reached after every lookup succeeds; the unchecked cast means the layout root must be
      // a ConstraintLayout.
      return new ActivitySignInBinding((ConstraintLayout) rootView, clSign, ivIconAward, llDh,
          llDuihuan1, llLiushui, llSign, llTask, llTop, rvSignIn, rvTask, sivUserImg,
          binding_topLayout, tvAward, tvDuihuan, tvFrozenGold, tvGold, tvSignInAward, tvSignInTitle,
          tvUserCoin);
    }
    // Turns the last id tried into its package:type/entry name. For example, a missing tv_gold
    // yields a message ending in id/tv_gold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
