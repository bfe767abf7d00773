/*
 * bind checks the activity_his_comment tree for five views in declaration order, et_input first
 * and tv_signature last. It binds the included top bar separately and wraps everything with the
 * ConstraintLayout root. The first missing view stops it with a NullPointerException naming that
 * id. Both inflate overloads end in bind, so every instance has non-null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

/**
 * Binding for activity_his_comment: a user's signature, the messages left for them and the input
 * row.
 */
public final class ActivityHisCommentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; bind's cast fails with a ClassCastException if the layout's root is
   * anything else.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ViewTopLayoutBinding include;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSignature;

  private ActivityHisCommentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull ViewTopLayoutBinding include, @NonNull ImageView ivSend,
      @NonNull RecyclerView rvList, @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.include = include;
    this.ivSend = ivSend;
    this.rvList = rvList;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHisCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHisCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the view itself, so the returned view is always the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.activity_his_comment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHisCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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
      // Bound as soon as it is found; if a later lookup fails, this nested binding is thrown away
      // with the rest.
      ViewTopLayoutBinding binding_include = ViewTopLayoutBinding.bind(include);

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

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      return new ActivityHisCommentBinding((ConstraintLayout) rootView, etInput, binding_include,
          ivSend, rvList, tvSignature);
    }
    // Only breaks reach this line, and id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
