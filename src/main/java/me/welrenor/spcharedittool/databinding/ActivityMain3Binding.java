/*
 * Gives typed access to every required child of an inflated activity_main3 layout. These are eight
 * ConstraintLayouts, a search field, two ImageViews, a LinearLayout, a MarqueeView, six
 * RecyclerViews, a SwipeRefreshLayout, three TableLayouts, a Group and twenty-four TextViews.
 * inflate always funnels into bind, which checks the ids one at a time in alphabetical order. It
 * stops at the first absent id and throws a NullPointerException that names it. Only when all
 * forty-nine lookups succeed is the constructor called, so a returned binding never holds a null
 * field and its root is always a ConstraintLayout.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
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
import me.welrenor.spcharedittool.util.marquee.MarqueeView;

/**
 * Binding for activity_main3, the whole-network home: search bar, latest draw, menus,
 * classification and the three tables.
 */
public final class ActivityMain3Binding implements ViewBinding {
  /**
   * This is the root handed to bind, kept private and exposed only through getRoot; every field
   * below was searched for beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first of all; if cl_classification is absent, bind stops before any other id is
   * checked.
   */
  @NonNull
  public final ConstraintLayout clClassification;

  /**
   * clNumber1 to clNumber7 come from seven separate ids, cl_number1 to cl_number7. None is derived
   * from another, so dropping any one from the layout makes bind fail on that id.
   */
  @NonNull
  public final ConstraintLayout clNumber1;

  @NonNull
  public final ConstraintLayout clNumber2;

  @NonNull
  public final ConstraintLayout clNumber3;

  @NonNull
  public final ConstraintLayout clNumber4;

  @NonNull
  public final ConstraintLayout clNumber5;

  @NonNull
  public final ConstraintLayout clNumber6;

  @NonNull
  public final ConstraintLayout clNumber7;

  @NonNull
  public final EditText etSearch;

  /**
   * A ConstraintLayout Group is itself a view found by id; the views it refers to are named in the
   * layout, not in this class.
   */
  @NonNull
  public final Group gpPromote;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llMv;

  /**
   * Typed as the project's MarqueeView, so the view inflated under id mv must be that class or a
   * subclass. Otherwise bind fails with a ClassCastException at the assignment rather than with
   * the missing-id exception.
   */
  @NonNull
  public final MarqueeView mv;

  /**
   * The six RecyclerView fields are only found, never configured; bind sets no adapter or layout
   * manager on them.
   */
  @NonNull
  public final RecyclerView rvAdList;

  @NonNull
  public final RecyclerView rvClassificationDetails;

  @NonNull
  public final RecyclerView rvClassificationPromote;

  @NonNull
  public final RecyclerView rvClassificationTab;

  @NonNull
  public final RecyclerView rvMenusTab;

  @NonNull
  public final RecyclerView rvTap;

  @NonNull
  public final SwipeRefreshLayout srlLayout;

  /**
   * The three tables are declared in the order One, Three, Tow because the fields follow the
   * alphabetical order of their ids.
   */
  @NonNull
  public final TableLayout tabDataOne;

  @NonNull
  public final TableLayout tabDataThree;

  @NonNull
  public final TableLayout tabDataTow;

  @NonNull
  public final TextView tvAssistant;

  @NonNull
  public final TextView tvClassificationNumber;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvContent6;

  @NonNull
  public final TextView tvContent7;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvMore;

  /**
   * The seven tvNumber fields map one to one onto tv_number1 to tv_number7, and each is checked
   * separately.
   */
  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvNumber3;

  @NonNull
  public final TextView tvNumber4;

  @NonNull
  public final TextView tvNumber5;

  @NonNull
  public final TextView tvNumber6;

  @NonNull
  public final TextView tvNumber7;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSecondLevelTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTvClassificationContent;

  /**
   * A TextView like the fields before it, and the last id bind checks.
   */
  @NonNull
  public final TextView vGuaGua;

  /**
   * Takes all fifty views by position, and many parameters share a type. The argument list in bind
   * must therefore match this order exactly, because swapping two TextView arguments would still
   * compile and silently cross the fields.
   */
  private ActivityMain3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClassification, @NonNull ConstraintLayout clNumber1,
      @NonNull ConstraintLayout clNumber2, @NonNull ConstraintLayout clNumber3,
      @NonNull ConstraintLayout clNumber4, @NonNull ConstraintLayout clNumber5,
      @NonNull ConstraintLayout clNumber6, @NonNull ConstraintLayout clNumber7,
      @NonNull EditText etSearch, @NonNull Group gpPromote, @NonNull ImageView ivMore,
      @NonNull ImageView ivUser, @NonNull LinearLayout llMv, @NonNull MarqueeView mv,
      @NonNull RecyclerView rvAdList, @NonNull RecyclerView rvClassificationDetails,
      @NonNull RecyclerView rvClassificationPromote, @NonNull RecyclerView rvClassificationTab,
      @NonNull RecyclerView rvMenusTab, @NonNull RecyclerView rvTap,
      @NonNull SwipeRefreshLayout srlLayout, @NonNull TableLayout tabDataOne,
      @NonNull TableLayout tabDataThree, @NonNull TableLayout tabDataTow,
      @NonNull TextView tvAssistant, @NonNull TextView tvClassificationNumber,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvContent3,
      @NonNull TextView tvContent4, @NonNull TextView tvContent5, @NonNull TextView tvContent6,
      @NonNull TextView tvContent7, @NonNull TextView tvHistory, @NonNull TextView tvLive,
      @NonNull TextView tvMore, @NonNull TextView tvNumber1, @NonNull TextView tvNumber2,
      @NonNull TextView tvNumber3, @NonNull TextView tvNumber4, @NonNull TextView tvNumber5,
      @NonNull TextView tvNumber6, @NonNull TextView tvNumber7, @NonNull TextView tvSearch,
      @NonNull TextView tvSecondLevelTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTvClassificationContent, @NonNull TextView vGuaGua) {
    // Each field is assigned once here and, being final, cannot be rebound, though the views
    // themselves stay mutable.
    this.rootView = rootView;
    this.clClassification = clClassification;
    this.clNumber1 = clNumber1;
    this.clNumber2 = clNumber2;
    this.clNumber3 = clNumber3;
    this.clNumber4 = clNumber4;
    this.clNumber5 = clNumber5;
    this.clNumber6 = clNumber6;
    this.clNumber7 = clNumber7;
    this.etSearch = etSearch;
    this.gpPromote = gpPromote;
    this.ivMore = ivMore;
    this.ivUser = ivUser;
    this.llMv = llMv;
    this.mv = mv;
    this.rvAdList = rvAdList;
    this.rvClassificationDetails = rvClassificationDetails;
    this.rvClassificationPromote = rvClassificationPromote;
    this.rvClassificationTab = rvClassificationTab;
    this.rvMenusTab = rvMenusTab;
    this.rvTap = rvTap;
    this.srlLayout = srlLayout;
    this.tabDataOne = tabDataOne;
    this.tabDataThree = tabDataThree;
    this.tabDataTow = tabDataTow;
    this.tvAssistant = tvAssistant;
    this.tvClassificationNumber = tvClassificationNumber;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvContent6 = tvContent6;
    this.tvContent7 = tvContent7;
    this.tvHistory = tvHistory;
    this.tvLive = tvLive;
    this.tvMore = tvMore;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvNumber5 = tvNumber5;
    this.tvNumber6 = tvNumber6;
    this.tvNumber7 = tvNumber7;
    this.tvSearch = tvSearch;
    this.tvSecondLevelTitle = tvSecondLevelTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTvClassificationContent = tvTvClassificationContent;
    this.vGuaGua = vGuaGua;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when the caller asked to attach, so it returns the layout's
    // root rather than parent. The explicit addView below does the attaching, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if an id is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMain3Binding bind(@NonNull View rootView) {
    // id holds the id being checked. It is set before each lookup so that, after a break, it still
    // names the view that was absent.
    int id;
    // The labeled block stands in for forty-nine nested ifs: any break skips the constructor call
    // and falls through to the throw after the block.
    missingId: {
      // Lookups run in alphabetical id order, and when several ids are absent only the first is
      // reported. For example, with tv_live and tv_time both gone, the message names tv_live.
      id = R.id.cl_classification;
      // findChildViewById searches below rootView and returns a generic result. The compiler casts
      // that result to the declared type at this assignment, so a view of the wrong class throws
      // ClassCastException here instead of breaking out.
      ConstraintLayout clClassification = ViewBindings.findChildViewById(rootView, id);
      if (clClassification == null) {
        break missingId;
      }

      id = R.id.cl_number1;
      ConstraintLayout clNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (clNumber1 == null) {
        break missingId;
      }

      id = R.id.cl_number2;
      ConstraintLayout clNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (clNumber2 == null) {
        break missingId;
      }

      id = R.id.cl_number3;
      ConstraintLayout clNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (clNumber3 == null) {
        break missingId;
      }

      id = R.id.cl_number4;
      ConstraintLayout clNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (clNumber4 == null) {
        break missingId;
      }

      id = R.id.cl_number5;
      ConstraintLayout clNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (clNumber5 == null) {
        break missingId;
      }

      id = R.id.cl_number6;
      ConstraintLayout clNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (clNumber6 == null) {
        break missingId;
      }

      id = R.id.cl_number7;
      ConstraintLayout clNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (clNumber7 == null) {
        break missingId;
      }

      // et_search is checked ahead of tv_search because of id order, not because one depends on
      // the other.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.gp_promote;
      Group gpPromote = ViewBindings.findChildViewById(rootView, id);
      if (gpPromote == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_mv;
      LinearLayout llMv = ViewBindings.findChildViewById(rootView, id);
      if (llMv == null) {
        break missingId;
      }

      id = R.id.mv;
      MarqueeView mv = ViewBindings.findChildViewById(rootView, id);
      if (mv == null) {
        break missingId;
      }

      id = R.id.rv_ad_list;
      RecyclerView rvAdList = ViewBindings.findChildViewById(rootView, id);
      if (rvAdList == null) {
        break missingId;
      }

      id = R.id.rv_classification_details;
      RecyclerView rvClassificationDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvClassificationDetails == null) {
        break missingId;
      }

      id = R.id.rv_classification_promote;
      RecyclerView rvClassificationPromote = ViewBindings.findChildViewById(rootView, id);
      if (rvClassificationPromote == null) {
        break missingId;
      }

      id = R.id.rv_classification_tab;
      RecyclerView rvClassificationTab = ViewBindings.findChildViewById(rootView, id);
      if (rvClassificationTab == null) {
        break missingId;
      }

      id = R.id.rv_menus_tab;
      RecyclerView rvMenusTab = ViewBindings.findChildViewById(rootView, id);
      if (rvMenusTab == null) {
        break missingId;
      }

      id = R.id.rv_tap;
      RecyclerView rvTap = ViewBindings.findChildViewById(rootView, id);
      if (rvTap == null) {
        break missingId;
      }

      // The lookup is by id anywhere below the root, so whether other found views sit inside this
      // SwipeRefreshLayout makes no difference to bind.
      id = R.id.srl_layout;
      SwipeRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      id = R.id.tab_data_one;
      TableLayout tabDataOne = ViewBindings.findChildViewById(rootView, id);
      if (tabDataOne == null) {
        break missingId;
      }

      id = R.id.tab_data_three;
      TableLayout tabDataThree = ViewBindings.findChildViewById(rootView, id);
      if (tabDataThree == null) {
        break missingId;
      }

      // tab_data_tow sorts after tab_data_three, which is why it is checked last of the three
      // tables.
      id = R.id.tab_data_tow;
      TableLayout tabDataTow = ViewBindings.findChildViewById(rootView, id);
      if (tabDataTow == null) {
        break missingId;
      }

      id = R.id.tv_assistant;
      TextView tvAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistant == null) {
        break missingId;
      }

      id = R.id.tv_classification_number;
      TextView tvClassificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvClassificationNumber == null) {
        break missingId;
      }

      // The tv_content ids are checked 1 to 7 in a row, before tv_history; the tv_number ids come
      // later, after tv_more.
      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content5;
      TextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_content6;
      TextView tvContent6 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent6 == null) {
        break missingId;
      }

      id = R.id.tv_content7;
      TextView tvContent7 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent7 == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_number1;
      TextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number2;
      TextView tvNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_number3;
      TextView tvNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_number4;
      TextView tvNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_number5;
      TextView tvNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber5 == null) {
        break missingId;
      }

      id = R.id.tv_number6;
      TextView tvNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber6 == null) {
        break missingId;
      }

      id = R.id.tv_number7;
      TextView tvNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber7 == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_second_level_title;
      TextView tvSecondLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLevelTitle == null) {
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

      id = R.id.tv_tv_classification_content;
      TextView tvTvClassificationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTvClassificationContent == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all forty-nine views were found.
      id = R.id.v_gua_gua;
      TextView vGuaGua = ViewBindings.findChildViewById(rootView, id);
      if (vGuaGua == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root passed to bind is
      // another kind of view. The arguments must keep the constructor's parameter order.
      return new ActivityMain3Binding((ConstraintLayout) rootView, clClassification, clNumber1,
          clNumber2, clNumber3, clNumber4, clNumber5, clNumber6, clNumber7, etSearch, gpPromote,
          ivMore, ivUser, llMv, mv, rvAdList, rvClassificationDetails, rvClassificationPromote,
          rvClassificationTab, rvMenusTab, rvTap, srlLayout, tabDataOne, tabDataThree, tabDataTow,
          tvAssistant, tvClassificationNumber, tvContent1, tvContent2, tvContent3, tvContent4,
          tvContent5, tvContent6, tvContent7, tvHistory, tvLive, tvMore, tvNumber1, tvNumber2,
          tvNumber3, tvNumber4, tvNumber5, tvNumber6, tvNumber7, tvSearch, tvSecondLevelTitle,
          tvTime, tvTitle, tvTvClassificationContent, vGuaGua);
    }
    // getResourceName turns the int id into its full resource name of the form package:id/entry.
    // The message therefore reads like Missing required view with ID: <package>:id/tv_live.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than by returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
