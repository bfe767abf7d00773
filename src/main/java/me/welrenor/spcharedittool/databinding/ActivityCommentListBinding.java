/*
 * Binds the activity_comment_list layout, whose root is a ConstraintLayout with a
 * SwipeRefreshLayout, a RecyclerView, a ConstraintLayout, an EditText, two ImageViews and an
 * included top bar among its descendants. inflate hands the fresh tree to bind, which resolves
 * seven children by id in a fixed order, binds the include through ViewTopLayoutBinding, and
 * throws NullPointerException naming the first id not found. Fields are final and assigned once,
 * so a binding stays tied to one inflated tree.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

public final class ActivityCommentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInputLayout;

  @NonNull
  public final EditText etInput;

  /**
   * Wraps the included top bar; its child views are reached through this nested binding rather
   * than directly on this class.
   */
  @NonNull
  public final ViewTopLayoutBinding include;

  @NonNull
  public final ImageView ivAddImg;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlLayout;

  private ActivityCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInputLayout, @NonNull EditText etInput,
      @NonNull ViewTopLayoutBinding include, @NonNull ImageView ivAddImg, @NonNull ImageView ivSend,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.clInputLayout = clInputLayout;
    this.etInput = etInput;
    this.include = include;
    this.ivAddImg = ivAddImg;
    this.ivSend = ivSend;
    this.rvList = rvList;
    this.srlLayout = srlLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to resolve the root's layout params; attachment is deferred to the
    // explicit addView so bind always receives the inflated root. Passing attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order and stop at the first null, so if several views are absent the
   * message names only the earliest in this sequence.
   */
  @NonNull
  public static ActivityCommentListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.cl_input_layout;
      ConstraintLayout clInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (clInputLayout == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewTopLayoutBinding binding_include = ViewTopLayoutBinding.bind(include);

      id = R.id.iv_add_img;
      ImageView ivAddImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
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

      // Casts to ConstraintLayout, matching the type getRoot returns; a root of another type fails
      // here.
      return new ActivityCommentListBinding((ConstraintLayout) rootView, clInputLayout, etInput,
          binding_include, ivAddImg, ivSend, rvList, srlLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
