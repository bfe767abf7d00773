/*
 * Gives typed access to the signature input, the included top bar and the length counter of an
 * inflated activity_his_remarks layout. inflate always ends in bind, which looks the three
 * children up in id order. If a child is missing, bind throws a NullPointerException that names
 * it. Otherwise it builds the binding around the LinearLayout root, so no field of a returned
 * binding is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

/**
 * Binding for activity_his_remarks: the signature input and its length counter.
 */
public final class ActivityHisRemarksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ViewTopLayoutBinding include;

  @NonNull
  public final TextView tvLimit;

  private ActivityHisRemarksBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput,
      @NonNull ViewTopLayoutBinding include, @NonNull TextView tvLimit) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.include = include;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHisRemarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHisRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which therefore returns the layout's root
    // rather than parent; the add below is what attaches it.
    View root = inflater.inflate(R.layout.activity_his_remarks, parent, false);
    if (attachToParent) {
      // This add needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHisRemarksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order et_input, include, tv_limit, and the first absent id ends bind;
      // ids after it are never checked.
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
      // The nested binding is built before tv_limit is looked up, so any exception from that call
      // leaves bind before tv_limit is checked.
      ViewTopLayoutBinding binding_include = ViewTopLayoutBinding.bind(include);

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityHisRemarksBinding((LinearLayout) rootView, etInput, binding_include,
          tvLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
