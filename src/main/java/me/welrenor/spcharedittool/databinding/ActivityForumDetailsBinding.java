/*
 * bind resolves nine views under the activity_forum_details root in declaration order and wraps
 * the included top bar in its own binding. It returns an instance only when every lookup succeeds;
 * otherwise the first missing id is named in a NullPointerException. Both inflate overloads end in
 * bind, so every way of creating an instance runs the same checks.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

/**
 * Binding for activity_forum_details: the post with its comments, and an input row that can carry
 * one image.
 */
public final class ActivityForumDetailsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type, and bind's cast fails for any other
   * kind of root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so
   * whichever views the layout lists in it are shown or hidden together.
   */
  @NonNull
  public final Group gAddImg;

  @NonNull
  public final ViewTopLayoutBinding include;

  @NonNull
  public final TextView ivAddImg;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlLayout;

  private ActivityForumDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull Group gAddImg, @NonNull ViewTopLayoutBinding include, @NonNull TextView ivAddImg,
      @NonNull TextView ivClose, @NonNull ImageView ivImg, @NonNull ImageView ivSend,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout srlLayout) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.gAddImg = gAddImg;
    this.include = include;
    this.ivAddImg = ivAddImg;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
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
  public static ActivityForumDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_forum_details, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The block label gives every failed lookup one exit. Falling out of the block normally cannot
    // happen, because it ends in a return.
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.g_add_img;
      // The returned view is cast to Group at this assignment. A view of another type with this id
      // therefore fails here with a ClassCastException rather than a NullPointerException.
      Group gAddImg = ViewBindings.findChildViewById(rootView, id);
      if (gAddImg == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built right after its include is found; the resulting binding is dropped if any later
      // lookup fails.
      ViewTopLayoutBinding binding_include = ViewTopLayoutBinding.bind(include);

      id = R.id.iv_add_img;
      TextView ivAddImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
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

      return new ActivityForumDetailsBinding((ConstraintLayout) rootView, etInput, gAddImg,
          binding_include, ivAddImg, ivClose, ivImg, ivSend, rvList, srlLayout);
    }
    // Only a failed lookup reaches here, and id then names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
