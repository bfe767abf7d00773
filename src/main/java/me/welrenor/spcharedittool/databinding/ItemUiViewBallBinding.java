/*
 * Binds the views of the item_ui_view_ball layout to typed public fields so callers reach them
 * without their own lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each required child by id in a fixed order, uses the root itself as llLayoutAll,
 * and hands everything to the private constructor. If any listed id has no view, bind throws
 * instead of returning a partial binding, so every field of an existing instance is non-null.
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

import me.welrenor.spcharedittool.R;

public final class ItemUiViewBallBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind also stores this same object in
   * llLayoutAll.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  /**
   * Unlike ll1 to ll6 this container is a ConstraintLayout, so the view with id ll7 must be a
   * ConstraintLayout or subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ll7;

  @NonNull
  public final LinearLayout llAdd;

  /**
   * Not looked up among the children: bind sets this to the root view itself, so it is the same
   * instance getRoot returns.
   */
  @NonNull
  public final LinearLayout llLayoutAll;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBall1;

  @NonNull
  public final TextView tvBall2;

  @NonNull
  public final TextView tvBall3;

  @NonNull
  public final TextView tvBall4;

  @NonNull
  public final TextView tvBall5;

  @NonNull
  public final TextView tvBall6;

  @NonNull
  public final TextView tvBall7;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvTitle6;

  @NonNull
  public final TextView tvTitle7;

  @NonNull
  public final ImageView vGuaGua;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  @NonNull
  public final View viewLine5;

  @NonNull
  public final View viewLine6;

  @NonNull
  public final View viewLine7;

  @NonNull
  public final View viewLineAdd;

  /**
   * Only bind calls this, and only after all 33 lookups and the root cast have succeeded, so it
   * stores the arguments without checking them.
   */
  private ItemUiViewBallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull LinearLayout ll4, @NonNull LinearLayout ll5, @NonNull LinearLayout ll6,
      @NonNull ConstraintLayout ll7, @NonNull LinearLayout llAdd,
      @NonNull LinearLayout llLayoutAll, @NonNull TextView tvAdd, @NonNull TextView tvBall1,
      @NonNull TextView tvBall2, @NonNull TextView tvBall3, @NonNull TextView tvBall4,
      @NonNull TextView tvBall5, @NonNull TextView tvBall6, @NonNull TextView tvBall7,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4, @NonNull TextView tvTitle5, @NonNull TextView tvTitle6,
      @NonNull TextView tvTitle7, @NonNull ImageView vGuaGua, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3, @NonNull View viewLine4,
      @NonNull View viewLine5, @NonNull View viewLine6, @NonNull View viewLine7,
      @NonNull View viewLineAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.llAdd = llAdd;
    this.llLayoutAll = llLayoutAll;
    this.tvAdd = tvAdd;
    this.tvBall1 = tvBall1;
    this.tvBall2 = tvBall2;
    this.tvBall3 = tvBall3;
    this.tvBall4 = tvBall4;
    this.tvBall5 = tvBall5;
    this.tvBall6 = tvBall6;
    this.tvBall7 = tvBall7;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvTitle7 = tvTitle7;
    this.vGuaGua = vGuaGua;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
    this.viewLine5 = viewLine5;
    this.viewLine6 = viewLine6;
    this.viewLine7 = viewLine7;
    this.viewLineAdd = viewLineAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent;
   * equivalent to the three-argument overload with null and false.
   */
  @NonNull
  public static ItemUiViewBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and the root is added to it
   * afterwards when attachToParent is true; that case needs a non-null parent, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ItemUiViewBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below means inflate returns the layout root rather
    // than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.item_ui_view_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves 33 child views in declaration order and stops at the first id with no view. For
   * example, if tv_ball3 is absent, the lookups after it are skipped, id still holds
   * R.id.tv_ball3, and the exception names that entry. The root must be a LinearLayout or the
   * casts throw ClassCastException.
   */
  @NonNull
  public static ItemUiViewBallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup so that on a break it still holds the id that failed; a
    // full pass returns from inside the block and never reaches the lines after it.
    missingId: {
      id = R.id.iv_add;
      // findChildViewById is generic, so the declared type of the local sets the cast; a view of
      // another class under this id throws ClassCastException here instead of breaking out.
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll6;
      LinearLayout ll6 = ViewBindings.findChildViewById(rootView, id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll7;
      ConstraintLayout ll7 = ViewBindings.findChildViewById(rootView, id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      // The root is taken directly rather than found by id. This cast runs before the remaining
      // lookups, so a root that is not a LinearLayout fails here even if later ids are also
      // missing.
      LinearLayout llLayoutAll = (LinearLayout) rootView;

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_ball1;
      TextView tvBall1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBall1 == null) {
        break missingId;
      }

      id = R.id.tv_ball2;
      TextView tvBall2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBall2 == null) {
        break missingId;
      }

      id = R.id.tv_ball3;
      TextView tvBall3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBall3 == null) {
        break missingId;
      }

      id = R.id.tv_ball4;
      TextView tvBall4 = ViewBindings.findChildViewById(rootView, id);
      if (tvBall4 == null) {
        break missingId;
      }

      id = R.id.tv_ball5;
      TextView tvBall5 = ViewBindings.findChildViewById(rootView, id);
      if (tvBall5 == null) {
        break missingId;
      }

      id = R.id.tv_ball6;
      TextView tvBall6 = ViewBindings.findChildViewById(rootView, id);
      if (tvBall6 == null) {
        break missingId;
      }

      id = R.id.tv_ball7;
      TextView tvBall7 = ViewBindings.findChildViewById(rootView, id);
      if (tvBall7 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_title5;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_title6;
      TextView tvTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle6 == null) {
        break missingId;
      }

      id = R.id.tv_title7;
      TextView tvTitle7 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle7 == null) {
        break missingId;
      }

      id = R.id.v_gua_gua;
      ImageView vGuaGua = ViewBindings.findChildViewById(rootView, id);
      if (vGuaGua == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      id = R.id.view_line5;
      View viewLine5 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine5 == null) {
        break missingId;
      }

      id = R.id.view_line6;
      View viewLine6 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine6 == null) {
        break missingId;
      }

      id = R.id.view_line7;
      View viewLine7 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine7 == null) {
        break missingId;
      }

      id = R.id.view_line_add;
      View viewLineAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAdd == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and llLayoutAll receive the
      // same instance.
      return new ItemUiViewBallBinding((LinearLayout) rootView, ivAdd, ll1, ll2, ll3, ll4, ll5, ll6,
          ll7, llAdd, llLayoutAll, tvAdd, tvBall1, tvBall2, tvBall3, tvBall4, tvBall5, tvBall6,
          tvBall7, tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7, vGuaGua,
          viewLine1, viewLine2, viewLine3, viewLine4, viewLine5, viewLine6, viewLine7, viewLineAdd);
    }
    // Reached only by a break, so id is the first missing one; getResourceName turns the int back
    // into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return; a caller that must cope with a
    // missing view has to catch this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
