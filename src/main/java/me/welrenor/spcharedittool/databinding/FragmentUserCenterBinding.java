/*
 * Wraps an inflated user-center layout whose root is a SwipeRefreshLayout and holds a typed
 * reference to each of its required child views, so callers need no repeated lookups. Both inflate
 * overloads end in bind. bind looks up every child id in a fixed order and calls the private
 * constructor only once all of them are found. The first absent id stops the lookups and is
 * reported by resource name in a NullPointerException, so a partly filled binding is never
 * returned. Every reference is final and set once.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import me.welrenor.spcharedittool.R;

public final class FragmentUserCenterBinding implements ViewBinding {
  /**
   * This is the same object as srlLayout. It is kept private and handed out through getRoot to
   * meet the ViewBinding contract.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout clCommonFunctions;

  @NonNull
  public final ConstraintLayout clHelp;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivOut;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llDh;

  @NonNull
  public final LinearLayout llDuihuan1;

  @NonNull
  public final LinearLayout llFive;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llLiked;

  @NonNull
  public final LinearLayout llLiushui;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llRelease;

  @NonNull
  public final LinearLayout llThree;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final RecyclerView rvFunction;

  @NonNull
  public final ShapeableImageView sivUserImg;

  /**
   * This is not looked up by id. It is the root view itself, cast in bind, so srlLayout and
   * getRoot() always refer to one object and any refresh state set through either is shared.
   */
  @NonNull
  public final SwipeRefreshLayout srlLayout;

  @NonNull
  public final TextView tvCollectQuantity;

  @NonNull
  public final TextView tvCommonFunctionsTitle;

  @NonNull
  public final TextView tvDuihuan;

  @NonNull
  public final TextView tvFocusQuantity;

  @NonNull
  public final TextView tvFrozenGold;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvHelpTitle;

  @NonNull
  public final TextView tvLikedQuantity;

  @NonNull
  public final TextView tvReleaseQuantity;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUserName;

  /**
   * Only bind calls this, after every argument has been checked non-null. The parameter order must
   * match the call in bind, because many neighbouring parameters share a type and a swap would
   * compile yet bind the wrong views.
   */
  private FragmentUserCenterBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout clCommonFunctions, @NonNull ConstraintLayout clHelp,
      @NonNull ImageView ivBg, @NonNull ImageView ivOut, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llDh, @NonNull LinearLayout llDuihuan1, @NonNull LinearLayout llFive,
      @NonNull LinearLayout llFocus, @NonNull LinearLayout llFour, @NonNull LinearLayout llFunction,
      @NonNull LinearLayout llLiked, @NonNull LinearLayout llLiushui, @NonNull LinearLayout llOne,
      @NonNull LinearLayout llRelease, @NonNull LinearLayout llThree, @NonNull LinearLayout llTwo,
      @NonNull RecyclerView rvFunction, @NonNull ShapeableImageView sivUserImg,
      @NonNull SwipeRefreshLayout srlLayout, @NonNull TextView tvCollectQuantity,
      @NonNull TextView tvCommonFunctionsTitle, @NonNull TextView tvDuihuan,
      @NonNull TextView tvFocusQuantity, @NonNull TextView tvFrozenGold, @NonNull TextView tvGold,
      @NonNull TextView tvHelpTitle, @NonNull TextView tvLikedQuantity,
      @NonNull TextView tvReleaseQuantity, @NonNull TextView tvSign, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clCommonFunctions = clCommonFunctions;
    this.clHelp = clHelp;
    this.ivBg = ivBg;
    this.ivOut = ivOut;
    this.llCollect = llCollect;
    this.llDh = llDh;
    this.llDuihuan1 = llDuihuan1;
    this.llFive = llFive;
    this.llFocus = llFocus;
    this.llFour = llFour;
    this.llFunction = llFunction;
    this.llLiked = llLiked;
    this.llLiushui = llLiushui;
    this.llOne = llOne;
    this.llRelease = llRelease;
    this.llThree = llThree;
    this.llTwo = llTwo;
    this.rvFunction = rvFunction;
    this.sivUserImg = sivUserImg;
    this.srlLayout = srlLayout;
    this.tvCollectQuantity = tvCollectQuantity;
    this.tvCommonFunctionsTitle = tvCommonFunctionsTitle;
    this.tvDuihuan = tvDuihuan;
    this.tvFocusQuantity = tvFocusQuantity;
    this.tvFrozenGold = tvFrozenGold;
    this.tvGold = tvGold;
    this.tvHelpTitle = tvHelpTitle;
    this.tvLikedQuantity = tvLikedQuantity;
    this.tvReleaseQuantity = tvReleaseQuantity;
    this.tvSign = tvSign;
    this.tvUserName = tvUserName;
  }

  /**
   * The return type is narrowed to SwipeRefreshLayout, so callers can reach refresh methods on the
   * root without casting.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout params from the XML have no container to be
   * generated for.
   */
  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, even when attaching, and the view is added
    // afterwards. This way bind always receives this layout's own root rather than the parent that
    // inflating with true would return. The parent is still passed so the root's layout params are
    // generated for that parent type.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException before any
      // binding. Because the view is added before bind runs, a missing id still leaves the view
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a SwipeRefreshLayout. Otherwise the cast below throws ClassCastException, but
   * only after the first nineteen child lookups have succeeded, so a missing earlier child is
   * reported first.
   */
  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks decides which id is reported. For example, if both cl_help and
    // tv_gold are absent, cl_help is found missing first and only its name appears in the message.
    missingId: {
      id = R.id.cl_common_functions;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the id. A view found with the id but of the wrong class fails here with
      // ClassCastException instead of being reported as missing.
      ConstraintLayout clCommonFunctions = ViewBindings.findChildViewById(rootView, id);
      if (clCommonFunctions == null) {
        break missingId;
      }

      id = R.id.cl_help;
      ConstraintLayout clHelp = ViewBindings.findChildViewById(rootView, id);
      if (clHelp == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_out;
      ImageView ivOut = ViewBindings.findChildViewById(rootView, id);
      if (ivOut == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_dh;
      LinearLayout llDh = ViewBindings.findChildViewById(rootView, id);
      if (llDh == null) {
        break missingId;
      }

      id = R.id.ll_duihuan1;
      LinearLayout llDuihuan1 = ViewBindings.findChildViewById(rootView, id);
      if (llDuihuan1 == null) {
        break missingId;
      }

      id = R.id.ll_five;
      LinearLayout llFive = ViewBindings.findChildViewById(rootView, id);
      if (llFive == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = ViewBindings.findChildViewById(rootView, id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.ll_four;
      LinearLayout llFour = ViewBindings.findChildViewById(rootView, id);
      if (llFour == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = ViewBindings.findChildViewById(rootView, id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.ll_liked;
      LinearLayout llLiked = ViewBindings.findChildViewById(rootView, id);
      if (llLiked == null) {
        break missingId;
      }

      id = R.id.ll_liushui;
      LinearLayout llLiushui = ViewBindings.findChildViewById(rootView, id);
      if (llLiushui == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_release;
      LinearLayout llRelease = ViewBindings.findChildViewById(rootView, id);
      if (llRelease == null) {
        break missingId;
      }

      id = R.id.ll_three;
      LinearLayout llThree = ViewBindings.findChildViewById(rootView, id);
      if (llThree == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.rv_function;
      RecyclerView rvFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvFunction == null) {
        break missingId;
      }

      id = R.id.siv_user_img;
      ShapeableImageView sivUserImg = ViewBindings.findChildViewById(rootView, id);
      if (sivUserImg == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, because findChildViewById looks only
      // below the root.
      SwipeRefreshLayout srlLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_collect_quantity;
      TextView tvCollectQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectQuantity == null) {
        break missingId;
      }

      id = R.id.tv_common_functions_title;
      TextView tvCommonFunctionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonFunctionsTitle == null) {
        break missingId;
      }

      id = R.id.tv_duihuan;
      TextView tvDuihuan = ViewBindings.findChildViewById(rootView, id);
      if (tvDuihuan == null) {
        break missingId;
      }

      id = R.id.tv_focus_quantity;
      TextView tvFocusQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvFocusQuantity == null) {
        break missingId;
      }

      id = R.id.tv_frozen_gold;
      TextView tvFrozenGold = ViewBindings.findChildViewById(rootView, id);
      if (tvFrozenGold == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_help_title;
      TextView tvHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTitle == null) {
        break missingId;
      }

      id = R.id.tv_liked_quantity;
      TextView tvLikedQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvLikedQuantity == null) {
        break missingId;
      }

      id = R.id.tv_release_quantity;
      TextView tvReleaseQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseQuantity == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private root
      // field, which gives the same object as srlLayout.
      return new FragmentUserCenterBinding((SwipeRefreshLayout) rootView, clCommonFunctions, clHelp,
          ivBg, ivOut, llCollect, llDh, llDuihuan1, llFive, llFocus, llFour, llFunction, llLiked,
          llLiushui, llOne, llRelease, llThree, llTwo, rvFunction, sivUserImg, srlLayout,
          tvCollectQuantity, tvCommonFunctionsTitle, tvDuihuan, tvFocusQuantity, tvFrozenGold,
          tvGold, tvHelpTitle, tvLikedQuantity, tvReleaseQuantity, tvSign, tvUserName);
    }
    // id still holds the last value assigned before the break, which is the first missing one.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this local variable can share the name missingId because Java keeps labels and
    // variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
