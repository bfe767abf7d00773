/*
 * Binds item_open_main, whose LinearLayout root contains an include with id included plus a
 * LinearLayout, a SwitchCompat and four text views. bind first resolves the include and wraps it
 * in an ItemUiViewBallBinding, then checks the remaining ids in order. The first absent id aborts
 * with a NullPointerException naming it. ItemHouseTopBinding calls bind here with the view it
 * found under open_main, so in that case this layout's root is the root of that include.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

/**
 * Binding for item_open_main, the latest-draw block of the home header with its balls and scratch-
 * card switch.
 */
public final class ItemOpenMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding of the included layout rather than a view; its root is the view found under
   * R.id.included.
   */
  @NonNull
  public final ItemUiViewBallBinding included;

  @NonNull
  public final LinearLayout llGuaGua;

  @NonNull
  public final SwitchCompat scLayout;

  @NonNull
  public final TextView tvOpenRecord;

  @NonNull
  public final TextView tvOpenTitle;

  @NonNull
  public final TextView tvOpenVideo;

  @NonNull
  public final TextView tvPeriods;

  /**
   * Private; bind is the only caller and passes the nested binding, not the included view.
   */
  private ItemOpenMainBinding(@NonNull LinearLayout rootView,
      @NonNull ItemUiViewBallBinding included, @NonNull LinearLayout llGuaGua,
      @NonNull SwitchCompat scLayout, @NonNull TextView tvOpenRecord, @NonNull TextView tvOpenTitle,
      @NonNull TextView tvOpenVideo, @NonNull TextView tvPeriods) {
    this.rootView = rootView;
    this.included = included;
    this.llGuaGua = llGuaGua;
    this.scLayout = scLayout;
    this.tvOpenRecord = tvOpenRecord;
    this.tvOpenTitle = tvOpenTitle;
    this.tvOpenVideo = tvOpenVideo;
    this.tvPeriods = tvPeriods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_open_main, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.included;
      // Taken as a plain View and passed whole to ItemUiViewBallBinding.bind, which builds the
      // nested binding before ll_gua_gua and the rest are looked up.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      ItemUiViewBallBinding binding_included = ItemUiViewBallBinding.bind(included);

      id = R.id.ll_gua_gua;
      LinearLayout llGuaGua = ViewBindings.findChildViewById(rootView, id);
      if (llGuaGua == null) {
        break missingId;
      }

      id = R.id.sc_layout;
      SwitchCompat scLayout = ViewBindings.findChildViewById(rootView, id);
      if (scLayout == null) {
        break missingId;
      }

      id = R.id.tv_open_record;
      TextView tvOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenRecord == null) {
        break missingId;
      }

      id = R.id.tv_open_title;
      TextView tvOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_video;
      TextView tvOpenVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVideo == null) {
        break missingId;
      }

      id = R.id.tv_periods;
      TextView tvPeriods = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriods == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast throws ClassCastException otherwise.
      return new ItemOpenMainBinding((LinearLayout) rootView, binding_included, llGuaGua, scLayout,
          tvOpenRecord, tvOpenTitle, tvOpenVideo, tvPeriods);
    }
    // id still holds the failed lookup, for example R.id.sc_layout when only the switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
