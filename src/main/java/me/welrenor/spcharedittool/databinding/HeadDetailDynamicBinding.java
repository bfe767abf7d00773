/*
 * Holds typed references to the views of the head_detail_dynamic layout, whose root must be a
 * LinearLayout. Both inflate overloads end in bind. bind walks the required ids in a fixed order
 * and either builds the binding from all nine views or throws on the first one it cannot find. The
 * fields are final and set once in the private constructor, so a binding keeps pointing at the
 * views of the tree it was built from. Another tree needs a fresh bind call.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import me.welrenor.spcharedittool.R;

public final class HeadDetailDynamicBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView sivUserHead;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  private HeadDetailDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView sivUserHead, @NonNull RecyclerView rvImg,
      @NonNull TextView tvAttention, @NonNull TextView tvCollect, @NonNull TextView tvContent,
      @NonNull TextView tvLike, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.sivUserHead = sivUserHead;
    this.rvImg = rvImg;
    this.tvAttention = tvAttention;
    this.tvCollect = tvCollect;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadDetailDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's XML layout attributes have no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadDetailDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return the parent rather than
    // the layout's root, and bind would search the wrong tree. The parent is still passed so the
    // root gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.head_detail_dynamic, parent, false);
    if (attachToParent) {
      // The view is attached by hand after inflation, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadDetailDynamicBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in field order, and findChildViewById searches the views below rootView, not
      // rootView itself.
      id = R.id.siv_user_head;
      ShapeableImageView sivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (sivUserHead == null) {
        break missingId;
      }

      id = R.id.rv_img;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new HeadDetailDynamicBinding((LinearLayout) rootView, sivUserHead, rvImg,
          tvAttention, tvCollect, tvContent, tvLike, tvTime, tvTitle, tvUserName);
    }
    // Example: if tv_time is absent, the six earlier lookups succeed, id still holds R.id.tv_time,
    // and the message ends with its full resource name; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
