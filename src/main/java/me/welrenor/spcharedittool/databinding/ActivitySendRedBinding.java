/*
 * Inflates the activity_send_red layout and exposes its text fields, row containers and labels as
 * typed, non-null public fields. Either inflate overload creates the root and passes it to bind,
 * while bind can also wrap a root that was inflated elsewhere. bind checks the ids one after
 * another inside a labeled block. On the first miss it leaves the block and throws with that id's
 * resource name. Otherwise it passes every view, plus a ViewTopLayoutBinding built from the
 * include subtree, to the private constructor. No public field points at the root itself; getRoot
 * is the only way to reach it.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

public final class ActivitySendRedBinding implements ViewBinding {
  /**
   * Held only for getRoot; unlike some other layouts, no named field refers to this same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etRedMoney;

  @NonNull
  public final EditText etRedSize;

  /**
   * A ViewTopLayoutBinding over the included subtree, not the include view itself; header widgets
   * come through it.
   */
  @NonNull
  public final ViewTopLayoutBinding include;

  @NonNull
  public final LinearLayout llRedMoney;

  @NonNull
  public final LinearLayout llRedSize;

  @NonNull
  public final LinearLayout llRedType;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final TextView tvGroupSize;

  @NonNull
  public final TextView tvLuck;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyFirst;

  @NonNull
  public final TextView tvRedMoneyTitle;

  @NonNull
  public final TextView tvRedSizeTitle;

  @NonNull
  public final TextView tvSendRed;

  @NonNull
  public final TextView tvTypeTitle;

  /**
   * Private; bind is the only caller, and it runs only after every lookup has returned a view.
   */
  private ActivitySendRedBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etRedMoney,
      @NonNull EditText etRedSize, @NonNull ViewTopLayoutBinding include,
      @NonNull LinearLayout llRedMoney, @NonNull LinearLayout llRedSize,
      @NonNull LinearLayout llRedType, @NonNull TextView tvCommon, @NonNull TextView tvGroupSize,
      @NonNull TextView tvLuck, @NonNull TextView tvMoney, @NonNull TextView tvMoneyFirst,
      @NonNull TextView tvRedMoneyTitle, @NonNull TextView tvRedSizeTitle,
      @NonNull TextView tvSendRed, @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.etRedMoney = etRedMoney;
    this.etRedSize = etRedSize;
    this.include = include;
    this.llRedMoney = llRedMoney;
    this.llRedSize = llRedSize;
    this.llRedType = llRedType;
    this.tvCommon = tvCommon;
    this.tvGroupSize = tvGroupSize;
    this.tvLuck = tvLuck;
    this.tvMoney = tvMoney;
    this.tvMoneyFirst = tvMoneyFirst;
    this.tvRedMoneyTitle = tvRedMoneyTitle;
    this.tvRedSizeTitle = tvRedSizeTitle;
    this.tvSendRed = tvSendRed;
    this.tvTypeTitle = tvTypeTitle;
  }

  /**
   * Returns the ConstraintLayout type so callers avoid a cast when they hand the root to
   * setContentView or a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendRedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach, so bind always sees the layout's own root.
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_send_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendRedBinding bind(@NonNull View rootView) {
    // Updated before each search, so it always names the view being looked up when a null result
    // breaks out of the block.
    int id;
    missingId: {
      id = R.id.et_red_money;
      EditText etRedMoney = ViewBindings.findChildViewById(rootView, id);
      if (etRedMoney == null) {
        break missingId;
      }

      id = R.id.et_red_size;
      EditText etRedSize = ViewBindings.findChildViewById(rootView, id);
      if (etRedSize == null) {
        break missingId;
      }

      id = R.id.include;
      // Kept as a plain View because only its binding wrapper is stored.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wrapped immediately, before the remaining lookups; a later missing id still aborts the
      // whole bind.
      ViewTopLayoutBinding binding_include = ViewTopLayoutBinding.bind(include);

      id = R.id.ll_red_money;
      LinearLayout llRedMoney = ViewBindings.findChildViewById(rootView, id);
      if (llRedMoney == null) {
        break missingId;
      }

      id = R.id.ll_red_size;
      LinearLayout llRedSize = ViewBindings.findChildViewById(rootView, id);
      if (llRedSize == null) {
        break missingId;
      }

      id = R.id.ll_red_type;
      LinearLayout llRedType = ViewBindings.findChildViewById(rootView, id);
      if (llRedType == null) {
        break missingId;
      }

      id = R.id.tv_common;
      TextView tvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.tv_group_size;
      TextView tvGroupSize = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSize == null) {
        break missingId;
      }

      id = R.id.tv_luck;
      TextView tvLuck = ViewBindings.findChildViewById(rootView, id);
      if (tvLuck == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_first;
      TextView tvMoneyFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyFirst == null) {
        break missingId;
      }

      id = R.id.tv_red_money_title;
      TextView tvRedMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_red_size_title;
      TextView tvRedSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_red;
      TextView tvSendRed = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRed == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivitySendRedBinding((ConstraintLayout) rootView, etRedMoney, etRedSize,
          binding_include, llRedMoney, llRedSize, llRedType, tvCommon, tvGroupSize, tvLuck, tvMoney,
          tvMoneyFirst, tvRedMoneyTitle, tvRedSizeTitle, tvSendRed, tvTypeTitle);
    }
    // Runs only after a break. For example, if et_red_money exists but et_red_size does not, id
    // holds R.id.et_red_size and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
