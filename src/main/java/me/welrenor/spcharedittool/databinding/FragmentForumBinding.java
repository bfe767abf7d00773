/*
 * Binds the fragment_forum layout to eight typed fields: two CardViews, an ImageView, a
 * LinearLayout, two RecyclerViews, a SwipeRefreshLayout and a TextView. inflate builds the tree
 * and hands the root to bind. bind looks up each child by id in a fixed order and builds the
 * binding only after all eight lookups succeed. If any lookup fails, it throws with that view's
 * resource name. The fields are final, so a binding always refers to the one tree it was built
 * from.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

public final class FragmentForumBinding implements ViewBinding {
  /**
   * The same object that getRoot returns, kept as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvRefresh;

  @NonNull
  public final CardView cvUp;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LinearLayout llTopLayout;

  /**
   * Two separate RecyclerView fields. Each is tied to its own id, rv_list and rv_top_tab, so a
   * layout change that merges or renames either id breaks bind.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvTopTab;

  @NonNull
  public final SwipeRefreshLayout srlLayout;

  @NonNull
  public final TextView tvFeature;

  private FragmentForumBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvRefresh,
      @NonNull CardView cvUp, @NonNull ImageView ivBg, @NonNull LinearLayout llTopLayout,
      @NonNull RecyclerView rvList, @NonNull RecyclerView rvTopTab,
      @NonNull SwipeRefreshLayout srlLayout, @NonNull TextView tvFeature) {
    this.rootView = rootView;
    this.cvRefresh = cvRefresh;
    this.cvUp = cvUp;
    this.ivBg = ivBg;
    this.llTopLayout = llTopLayout;
    this.rvList = rvList;
    this.rvTopTab = rvTopTab;
    this.srlLayout = srlLayout;
    this.tvFeature = tvFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent. The root view is returned detached, and it
    // is not given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, even when attachToParent is true. addView then
    // attaches the root, so bind receives the layout root and not the parent. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every check follows one pattern: set id, search below rootView, and break out on null. The
    // break skips the constructor and goes straight to the error path, where id still names the
    // failed lookup.
    missingId: {
      id = R.id.cv_refresh;
      // findChildViewById searches the root's descendants but not the root itself. The generic
      // return type lets the result be assigned to CardView without a cast.
      CardView cvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (cvRefresh == null) {
        break missingId;
      }

      id = R.id.cv_up;
      CardView cvUp = ViewBindings.findChildViewById(rootView, id);
      if (cvUp == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_top_layout;
      LinearLayout llTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTopLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_top_tab;
      RecyclerView rvTopTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTopTab == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      SwipeRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      id = R.id.tv_feature;
      TextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. Casting rootView fails with
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentForumBinding((ConstraintLayout) rootView, cvRefresh, cvUp, ivBg,
          llTopLayout, rvList, rvTopTab, srlLayout, tvFeature);
    }
    // Turns the int id back into its resource name, for example package:id/tv_feature if only
    // tv_feature is missing, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
