/*
 * Binds the activity_duihuan layout: a LinearLayout root with a LinearLayout, a RecyclerView, an
 * included top bar and a TextView among its descendants. Either inflate path ends in bind, which
 * looks up the four children by id in order, wraps the include in ViewTopLayoutBinding, and throws
 * a NullPointerException naming the first child it cannot find.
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

import me.welrenor.spcharedittool.R;

public final class ActivityDuihuanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final RecyclerView rvDuihuanList;

  /**
   * The included top bar, exposed as its own binding so its children are typed fields there.
   */
  @NonNull
  public final ViewTopLayoutBinding topLayout;

  @NonNull
  public final TextView tvRatio;

  private ActivityDuihuanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSign,
      @NonNull RecyclerView rvDuihuanList, @NonNull ViewTopLayoutBinding topLayout,
      @NonNull TextView tvRatio) {
    this.rootView = rootView;
    this.llSign = llSign;
    this.rvDuihuanList = rvDuihuanList;
    this.topLayout = topLayout;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuihuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuihuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the optional addView afterwards keeps the returned root
    // the layout's own LinearLayout. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_duihuan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuihuanBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.ll_sign;
      LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.rv_duihuan_list;
      RecyclerView rvDuihuanList = ViewBindings.findChildViewById(rootView, id);
      if (rvDuihuanList == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the include was found, and before tvRatio is looked up.
      ViewTopLayoutBinding binding_topLayout = ViewTopLayoutBinding.bind(topLayout);

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      // Builds the binding only when every lookup succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ActivityDuihuanBinding((LinearLayout) rootView, llSign, rvDuihuanList,
          binding_topLayout, tvRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
