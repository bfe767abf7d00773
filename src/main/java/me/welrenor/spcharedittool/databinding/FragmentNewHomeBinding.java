/*
 * Binds the fragment_new_home layout to thirteen typed references: the root, twelve of its
 * descendants, and the root again as clDesk. inflate creates the tree and passes its root to bind.
 * bind reads clDesk from the root itself and then finds eleven children by id in a fixed order.
 * The first missing child stops the lookup and raises an exception naming it. One child is a
 * MyLinearLayout typed with SiteBean.SiteInformation, which callers receive already parameterized.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.view.MyLinearLayout;

public final class FragmentNewHomeBinding implements ViewBinding {
  /**
   * The same object as clDesk. It is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not to a descendant, so layout or visibility changes on it
   * affect the whole fragment view.
   */
  @NonNull
  public final ConstraintLayout clDesk;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final LinearLayout llTopTap;

  /**
   * The type argument is not checked at runtime because of erasure. Only the MyLinearLayout class
   * of the found view matters when it is assigned.
   */
  @NonNull
  public final MyLinearLayout<SiteBean.SiteInformation> mllTabList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlLayout;

  /**
   * Typed ImageView despite its prefix. Callers must treat it as an image, and a TextView at this
   * id would fail when assigned in bind.
   */
  @NonNull
  public final ImageView tvLogin;

  @NonNull
  public final TextView tvSearch;

  /**
   * Also an ImageView, like tvLogin. Only tvSearch and tvTime are TextViews.
   */
  @NonNull
  public final ImageView tvShare;

  @NonNull
  public final TextView tvTime;

  private FragmentNewHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDesk, @NonNull ConstraintLayout clSearch,
      @NonNull EditText etInput, @NonNull ImageView ivChat, @NonNull LinearLayout llTopTap,
      @NonNull MyLinearLayout<SiteBean.SiteInformation> mllTabList, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srlLayout, @NonNull ImageView tvLogin, @NonNull TextView tvSearch,
      @NonNull ImageView tvShare, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clDesk = clDesk;
    this.clSearch = clSearch;
    this.etInput = etInput;
    this.ivChat = ivChat;
    this.llTopTap = llTopTap;
    this.mllTabList = mllTabList;
    this.rvList = rvList;
    this.srlLayout = srlLayout;
    this.tvLogin = tvLogin;
    this.tvSearch = tvSearch;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. Attaching, when asked for, happens
    // through addView, so the root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById searches only below the view it is given. The root must therefore be
      // cast directly, and this cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout clDesk = (ConstraintLayout) rootView;

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ll_top_tap;
      LinearLayout llTopTap = ViewBindings.findChildViewById(rootView, id);
      if (llTopTap == null) {
        break missingId;
      }

      id = R.id.mll_tab_list;
      // findChildViewById is generic in its return type, so the result is assigned to the
      // parameterized type without an explicit cast.
      MyLinearLayout<SiteBean.SiteInformation> mllTabList =
          ViewBindings.findChildViewById(rootView, id);
      if (mllTabList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      SwipeRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      id = R.id.tv_login;
      // The assignment casts the found view to ImageView, so a different widget type at tv_login
      // throws ClassCastException, not the missing-view exception.
      ImageView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_share;
      ImageView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView appears twice in this call, once as the root and once through clDesk. Both fields
      // hold the same object.
      return new FragmentNewHomeBinding((ConstraintLayout) rootView, clDesk, clSearch, etInput,
          ivChat, llTopTap, mllTabList, rvList, srlLayout, tvLogin, tvSearch, tvShare, tvTime);
    }
    // id was last set to the lookup that came back null. For example, if only tv_time is absent,
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
