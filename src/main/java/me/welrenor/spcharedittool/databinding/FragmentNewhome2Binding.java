/*
 * Maps the fragment_newhome2 layout onto twenty typed fields. The root appears twice, as rootView
 * and as clDesk. Eighteen descendants are found by id: several ConstraintLayouts, an EditText, a
 * FrameLayout, ImageViews, LinearLayouts, TextViews and three plain Views. inflate builds the tree
 * from the layout resource and hands the root to bind. bind takes clDesk straight from the root
 * and then checks each descendant in a fixed order, stopping at the first one that is absent. A
 * returned binding therefore always has every field non-null.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

public final class FragmentNewhome2Binding implements ViewBinding {
  /**
   * Identical to clDesk. getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the root itself, so it is the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clDesk;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clTopLayout;

  @NonNull
  public final ConstraintLayout clTopMore;

  @NonNull
  public final EditText etInput;

  /**
   * A FrameLayout, so any view a caller puts into it is laid out by FrameLayout rules.
   */
  @NonNull
  public final FrameLayout fContext;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llDiscover;

  @NonNull
  public final TextView tvAttentionTitle;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvDiscoverTitle;

  @NonNull
  public final TextView tvGuarantee;

  @NonNull
  public final TextView tvKefu;

  /**
   * Declared as ImageView even though it shares the tv prefix with the TextView fields.
   */
  @NonNull
  public final ImageView tvLogin;

  @NonNull
  public final TextView tvSearch;

  /**
   * The three fields vAttentionLine, vDiscoverLine and vTop use the base View type. bind accepts
   * any widget class at their ids, so only View methods are available without a cast.
   */
  @NonNull
  public final View vAttentionLine;

  @NonNull
  public final View vDiscoverLine;

  @NonNull
  public final View vTop;

  private FragmentNewhome2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDesk, @NonNull ConstraintLayout clSearch,
      @NonNull ConstraintLayout clTopLayout, @NonNull ConstraintLayout clTopMore,
      @NonNull EditText etInput, @NonNull FrameLayout fContext, @NonNull ImageView ivAd,
      @NonNull LinearLayout llAttention, @NonNull LinearLayout llDiscover,
      @NonNull TextView tvAttentionTitle, @NonNull TextView tvClear,
      @NonNull TextView tvDiscoverTitle, @NonNull TextView tvGuarantee, @NonNull TextView tvKefu,
      @NonNull ImageView tvLogin, @NonNull TextView tvSearch, @NonNull View vAttentionLine,
      @NonNull View vDiscoverLine, @NonNull View vTop) {
    this.rootView = rootView;
    this.clDesk = clDesk;
    this.clSearch = clSearch;
    this.clTopLayout = clTopLayout;
    this.clTopMore = clTopMore;
    this.etInput = etInput;
    this.fContext = fContext;
    this.ivAd = ivAd;
    this.llAttention = llAttention;
    this.llDiscover = llDiscover;
    this.tvAttentionTitle = tvAttentionTitle;
    this.tvClear = tvClear;
    this.tvDiscoverTitle = tvDiscoverTitle;
    this.tvGuarantee = tvGuarantee;
    this.tvKefu = tvKefu;
    this.tvLogin = tvLogin;
    this.tvSearch = tvSearch;
    this.vAttentionLine = vAttentionLine;
    this.vDiscoverLine = vDiscoverLine;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewhome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent. The returned root is unattached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewhome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. A non-null parent only shapes layout params, and
    // attachToParent adds the root afterward with addView.
    View root = inflater.inflate(R.layout.fragment_newhome2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewhome2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below sets id first. When a break exits the block, id identifies the missing
    // view and the constructor call is skipped.
    missingId: {
      // The root cannot be found with findChildViewById, which looks only at descendants. It is
      // cast here instead and throws ClassCastException if the top element is not a
      // ConstraintLayout.
      ConstraintLayout clDesk = (ConstraintLayout) rootView;

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.cl_top_layout;
      ConstraintLayout clTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (clTopLayout == null) {
        break missingId;
      }

      id = R.id.cl_top_more;
      ConstraintLayout clTopMore = ViewBindings.findChildViewById(rootView, id);
      if (clTopMore == null) {
        break missingId;
      }

      id = R.id.et_input;
      // The generic lookup casts to the declared type on assignment. A widget at et_input that is
      // not an EditText throws ClassCastException here, not the missing-view exception.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.f_context;
      FrameLayout fContext = ViewBindings.findChildViewById(rootView, id);
      if (fContext == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.ll_attention;
      LinearLayout llAttention = ViewBindings.findChildViewById(rootView, id);
      if (llAttention == null) {
        break missingId;
      }

      id = R.id.ll_discover;
      LinearLayout llDiscover = ViewBindings.findChildViewById(rootView, id);
      if (llDiscover == null) {
        break missingId;
      }

      id = R.id.tv_attention_title;
      TextView tvAttentionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTitle == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_discover_title;
      TextView tvDiscoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverTitle == null) {
        break missingId;
      }

      id = R.id.tv_guarantee;
      TextView tvGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (tvGuarantee == null) {
        break missingId;
      }

      id = R.id.tv_kefu;
      TextView tvKefu = ViewBindings.findChildViewById(rootView, id);
      if (tvKefu == null) {
        break missingId;
      }

      id = R.id.tv_login;
      // Typed ImageView, so the layout must put an ImageView or a subclass at tv_login.
      ImageView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.v_attention_line;
      // Found as a plain View, so any widget class at this id passes the check.
      View vAttentionLine = ViewBindings.findChildViewById(rootView, id);
      if (vAttentionLine == null) {
        break missingId;
      }

      id = R.id.v_discover_line;
      View vDiscoverLine = ViewBindings.findChildViewById(rootView, id);
      if (vDiscoverLine == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. rootView is passed both as the root and
      // again as clDesk.
      return new FragmentNewhome2Binding((ConstraintLayout) rootView, clDesk, clSearch,
          clTopLayout, clTopMore, etInput, fContext, ivAd, llAttention, llDiscover, tvAttentionTitle,
          tvClear, tvDiscoverTitle, tvGuarantee, tvKefu, tvLogin, tvSearch, vAttentionLine,
          vDiscoverLine, vTop);
    }
    // getResourceName turns the int id into the full resource name. If v_top alone is missing, the
    // message ends with the resource name of v_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
