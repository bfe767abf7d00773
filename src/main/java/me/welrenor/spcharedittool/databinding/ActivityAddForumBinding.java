/*
 * Holds typed references to the views of the activity_add_forum layout, whose root is a
 * LinearLayout. Either inflate overload inflates the layout and hands the root to bind, which
 * finds each required child by id in a fixed order, wraps the included top bar in its own
 * ViewTopLayoutBinding, and builds the instance; the first missing child stops the search and
 * raises a NullPointerException naming its resource. The public fields are final and set once in
 * the private constructor, so a binding always reflects the view tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

public final class ActivityAddForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clInputLayout;

  @NonNull
  public final EditText etInputContent;

  @NonNull
  public final EditText etTitle;

  /**
   * Not a raw view: the included top-bar layout, bound through ViewTopLayoutBinding.bind so its
   * own children are reachable as fields there.
   */
  @NonNull
  public final ViewTopLayoutBinding include;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvAddForum;

  @NonNull
  public final TextView tvAddImg;

  @NonNull
  public final TextView tvTabTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAddForumBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInputLayout, @NonNull EditText etInputContent,
      @NonNull EditText etTitle, @NonNull ViewTopLayoutBinding include,
      @NonNull RecyclerView rvImg, @NonNull RecyclerView rvTab, @NonNull TextView tvAddForum,
      @NonNull TextView tvAddImg, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.clInputLayout = clInputLayout;
    this.etInputContent = etInputContent;
    this.etTitle = etTitle;
    this.include = include;
    this.rvImg = rvImg;
    this.rvTab = rvTab;
    this.tvAddForum = tvAddForum;
    this.tvAddImg = tvAddImg;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddForumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, then adds the root itself, so
    // the returned root is always the layout's own view and not the parent; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddForumBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.cl_input_layout;
      ConstraintLayout clInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (clInputLayout == null) {
        break missingId;
      }

      id = R.id.et_input_content;
      EditText etInputContent = ViewBindings.findChildViewById(rootView, id);
      if (etInputContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewTopLayoutBinding binding_include = ViewTopLayoutBinding.bind(include);

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_add_forum;
      TextView tvAddForum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddForum == null) {
        break missingId;
      }

      id = R.id.tv_add_img;
      TextView tvAddImg = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImg == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root; any other view type fails
      // with ClassCastException here, after all children were already found.
      return new ActivityAddForumBinding((LinearLayout) rootView, clInputLayout, etInputContent,
          etTitle, binding_include, rvImg, rvTab, tvAddForum, tvAddImg, tvTabTitle);
    }
    // Turns the numeric id into its package:type/entry name for the message; only reached through
    // break missingId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
