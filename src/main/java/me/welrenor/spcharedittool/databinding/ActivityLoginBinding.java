/*
 * Binds the activity_login layout: inflate, or an existing root passed to bind, leads to one
 * lookup pass that resolves every required child by id and builds a holder of typed references
 * that cannot change. The root ConstraintLayout appears twice, as the private rootView behind
 * getRoot and as the public container field. The nested top layout is exposed as a
 * ViewTopLayoutBinding instead of a plain view. A missing child stops binding with a
 * NullPointerException that names its id.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText captchaEt;

  @NonNull
  public final ImageView captchaIv;

  @NonNull
  public final LinearLayout captchaLl;

  /**
   * Not a separate child: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView cvLayout;

  /**
   * Binding for the included top layout, so its children are reached through this field's own
   * fields.
   */
  @NonNull
  public final ViewTopLayoutBinding included;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button login;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText username;

  /**
   * bind passes the same object for rootView and container, so changes made through either field
   * affect one view.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText captchaEt,
      @NonNull ImageView captchaIv, @NonNull LinearLayout captchaLl,
      @NonNull ConstraintLayout container, @NonNull CardView cvLayout,
      @NonNull ViewTopLayoutBinding included, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llTop, @NonNull ProgressBar loading, @NonNull Button login,
      @NonNull EditText passwordEt, @NonNull TextView register, @NonNull TextView tvAppName,
      @NonNull TextView tvTitle, @NonNull EditText username) {
    this.rootView = rootView;
    this.captchaEt = captchaEt;
    this.captchaIv = captchaIv;
    this.captchaLl = captchaLl;
    this.container = container;
    this.cvLayout = cvLayout;
    this.included = included;
    this.ivLogo = ivLogo;
    this.llTop = llTop;
    this.loading = loading;
    this.login = login;
    this.passwordEt = passwordEt;
    this.register = register;
    this.tvAppName = tvAppName;
    this.tvTitle = tvTitle;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes wait for whatever parent the view is added to
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent; the parent, if
    // any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which skips rootView itself, and run in a
   * fixed order; only the first missing id is reported.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block; id then names it.
    int id;
    missingId: {
      id = R.id.captcha_et;
      EditText captchaEt = ViewBindings.findChildViewById(rootView, id);
      if (captchaEt == null) {
        break missingId;
      }

      id = R.id.captcha_iv;
      ImageView captchaIv = ViewBindings.findChildViewById(rootView, id);
      if (captchaIv == null) {
        break missingId;
      }

      id = R.id.captcha_ll;
      LinearLayout captchaLl = ViewBindings.findChildViewById(rootView, id);
      if (captchaLl == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById never matches the root itself; this
      // cast runs before the later lookups, so a root of another type throws ClassCastException
      // here even if later views are also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.cv_layout;
      CardView cvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvLayout == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Anything thrown by ViewTopLayoutBinding.bind is not caught and leaves this method without
      // the missing-id message.
      ViewTopLayoutBinding binding_included = ViewTopLayoutBinding.bind(included);

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password_et;
      EditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each field of the new binding is non-null.
      return new ActivityLoginBinding((ConstraintLayout) rootView, captchaEt, captchaIv, captchaLl,
          container, cvLayout, binding_included, ivLogo, llTop, loading, login, passwordEt,
          register, tvAppName, tvTitle, username);
    }
    // If captcha_iv were absent, id would still hold R.id.captcha_iv at this point, and
    // getResourceName would turn it into the readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
