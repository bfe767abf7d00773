/*
 * Binds the item_house_top layout and, through the include with id open_main, the nested
 * item_open_main layout. bind looks up sixteen children of the LinearLayout root in a fixed order.
 * For open_main it hands the found view to ItemOpenMainBinding.bind, so the openMain field is a
 * binding, not a view, and its views are reached as openMain.tvPeriods and so on. Any missing id,
 * in this layout or inside the include, stops binding with a NullPointerException naming that id.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.util.marquee.MarqueeView;
import me.welrenor.spcharedittool.view.MyLinearLayout;

/**
 * Binding for item_house_top, the header of the home feed: site tabs, banner, notices, latest
 * draw, menus and classification.
 */
public final class ItemHouseTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clClassification;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final LinearLayout llMv;

  /**
   * The type argument is not checked at runtime: findChildViewById returns whatever view has the
   * id and only the cast to MyLinearLayout is enforced, so the element type rests on how the view
   * is used. mllTab works the same way.
   */
  @NonNull
  public final MyLinearLayout<SiteBean.SiteInformation> mllLayout;

  @NonNull
  public final MyLinearLayout<SiteBean.SiteInformation> mllTab;

  @NonNull
  public final MarqueeView mv;

  /**
   * Nested binding of the included layout; its root is the view found under R.id.open_main.
   */
  @NonNull
  public final ItemOpenMainBinding openMain;

  @NonNull
  public final RecyclerView rvAd;

  @NonNull
  public final RecyclerView rvClassificationDetails;

  @NonNull
  public final RecyclerView rvClassificationTab;

  @NonNull
  public final RecyclerView rvMenus;

  @NonNull
  public final RecyclerView rvTitle;

  @NonNull
  public final TextView tvClassificationNumber;

  @NonNull
  public final TextView tvSecondLevelTitle;

  @NonNull
  public final TextView tvTvClassificationContent;

  /**
   * Private; the only caller is bind, after every lookup has succeeded.
   */
  private ItemHouseTopBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clClassification, @NonNull CardView cvBanner,
      @NonNull LinearLayout llMv, @NonNull MyLinearLayout<SiteBean.SiteInformation> mllLayout,
      @NonNull MyLinearLayout<SiteBean.SiteInformation> mllTab, @NonNull MarqueeView mv,
      @NonNull ItemOpenMainBinding openMain, @NonNull RecyclerView rvAd,
      @NonNull RecyclerView rvClassificationDetails, @NonNull RecyclerView rvClassificationTab,
      @NonNull RecyclerView rvMenus, @NonNull RecyclerView rvTitle,
      @NonNull TextView tvClassificationNumber, @NonNull TextView tvSecondLevelTitle,
      @NonNull TextView tvTvClassificationContent) {
    this.rootView = rootView;
    this.banner = banner;
    this.clClassification = clClassification;
    this.cvBanner = cvBanner;
    this.llMv = llMv;
    this.mllLayout = mllLayout;
    this.mllTab = mllTab;
    this.mv = mv;
    this.openMain = openMain;
    this.rvAd = rvAd;
    this.rvClassificationDetails = rvClassificationDetails;
    this.rvClassificationTab = rvClassificationTab;
    this.rvMenus = rvMenus;
    this.rvTitle = rvTitle;
    this.tvClassificationNumber = tvClassificationNumber;
    this.tvSecondLevelTitle = tvSecondLevelTitle;
    this.tvTvClassificationContent = tvTvClassificationContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root that bind expects; the
    // parent only supplies the type of layout params.
    View root = inflater.inflate(R.layout.item_house_top, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order, which is alphabetical by id.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_classification;
      ConstraintLayout clClassification = ViewBindings.findChildViewById(rootView, id);
      if (clClassification == null) {
        break missingId;
      }

      id = R.id.cv_banner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.ll_mv;
      LinearLayout llMv = ViewBindings.findChildViewById(rootView, id);
      if (llMv == null) {
        break missingId;
      }

      id = R.id.mll_layout;
      MyLinearLayout<SiteBean.SiteInformation> mllLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (mllLayout == null) {
        break missingId;
      }

      id = R.id.mll_tab;
      MyLinearLayout<SiteBean.SiteInformation> mllTab =
          ViewBindings.findChildViewById(rootView, id);
      if (mllTab == null) {
        break missingId;
      }

      id = R.id.mv;
      MarqueeView mv = ViewBindings.findChildViewById(rootView, id);
      if (mv == null) {
        break missingId;
      }

      id = R.id.open_main;
      // Fetched as a plain View because only the include's root is needed here; its own children
      // are checked by the nested bind below.
      View openMain = ViewBindings.findChildViewById(rootView, id);
      if (openMain == null) {
        break missingId;
      }
      // Runs before rv_ad and the rest are checked. A view missing inside the include therefore
      // throws from ItemOpenMainBinding.bind, naming an id of item_open_main, even if this layout
      // also lacks later ids.
      ItemOpenMainBinding binding_openMain = ItemOpenMainBinding.bind(openMain);

      id = R.id.rv_ad;
      RecyclerView rvAd = ViewBindings.findChildViewById(rootView, id);
      if (rvAd == null) {
        break missingId;
      }

      id = R.id.rv_classification_details;
      RecyclerView rvClassificationDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvClassificationDetails == null) {
        break missingId;
      }

      id = R.id.rv_classification_tab;
      RecyclerView rvClassificationTab = ViewBindings.findChildViewById(rootView, id);
      if (rvClassificationTab == null) {
        break missingId;
      }

      id = R.id.rv_menus;
      RecyclerView rvMenus = ViewBindings.findChildViewById(rootView, id);
      if (rvMenus == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RecyclerView rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.tv_classification_number;
      TextView tvClassificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvClassificationNumber == null) {
        break missingId;
      }

      id = R.id.tv_second_level_title;
      TextView tvSecondLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_tv_classification_content;
      TextView tvTvClassificationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTvClassificationContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the nested binding is passed in place of the
      // open_main view.
      return new ItemHouseTopBinding((LinearLayout) rootView, banner, clClassification, cvBanner,
          llMv, mllLayout, mllTab, mv, binding_openMain, rvAd, rvClassificationDetails,
          rvClassificationTab, rvMenus, rvTitle, tvClassificationNumber, tvSecondLevelTitle,
          tvTvClassificationContent);
    }
    // Example: with mll_tab absent, banner through mll_layout resolve, id holds R.id.mll_tab and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
