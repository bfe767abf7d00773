/*
 * inflate creates activity_chat_room, and bind collects its eight named children plus the root.
 * bind checks the children in declaration order and stops at the first one missing, putting its
 * resource name into a NullPointerException. The top_layout child is wrapped in its own
 * ViewTopLayoutBinding, so that bar's views are reached through topLayout. A successful bind
 * always yields non-null fields.
 */
package me.welrenor.spcharedittool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.welrenor.spcharedittool.R;

/**
 * Binding for activity_chat_room: the message list, the input row and the hidden menu grid under
 * it.
 */
public final class ActivityChatRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind casts the root itself rather than looking up a child, so changes
   * made through this field affect the whole screen.
   */
  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView ivTopItem;

  @NonNull
  public final RecyclerView rvMenus;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final ViewTopLayoutBinding topLayout;

  @NonNull
  public final TextView tvMentionItem;

  @NonNull
  public final TextView tvSend;

  private ActivityChatRoomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLayout,
      @NonNull EditText etInput, @NonNull ImageView ivMenu, @NonNull TextView ivTopItem,
      @NonNull RecyclerView rvMenus, @NonNull RecyclerView rvMessage,
      @NonNull ViewTopLayoutBinding topLayout, @NonNull TextView tvMentionItem,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.etInput = etInput;
    this.ivMenu = ivMenu;
    this.ivTopItem = ivTopItem;
    this.rvMenus = rvMenus;
    this.rvMessage = rvMessage;
    this.topLayout = topLayout;
    this.tvMentionItem = tvMentionItem;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root itself, which bind and its
    // LinearLayout cast require.
    View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws here, before any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup and no null check here: a root of any type other than LinearLayout fails at this
      // line with a ClassCastException.
      LinearLayout llLayout = (LinearLayout) rootView;

      // id is overwritten before every lookup, so whichever break fires, id names the view that
      // was not found.
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_top_item;
      TextView ivTopItem = ViewBindings.findChildViewById(rootView, id);
      if (ivTopItem == null) {
        break missingId;
      }

      id = R.id.rv_menus;
      RecyclerView rvMenus = ViewBindings.findChildViewById(rootView, id);
      if (rvMenus == null) {
        break missingId;
      }

      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Wrapped at once, so the nested binding is ready before the remaining lookups run. If a
      // later id is missing, this nested binding is discarded with everything else.
      ViewTopLayoutBinding binding_topLayout = ViewTopLayoutBinding.bind(topLayout);

      id = R.id.tv_mention_item;
      TextView tvMentionItem = ViewBindings.findChildViewById(rootView, id);
      if (tvMentionItem == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new ActivityChatRoomBinding((LinearLayout) rootView, llLayout, etInput, ivMenu,
          ivTopItem, rvMenus, rvMessage, binding_topLayout, tvMentionItem, tvSend);
    }
    // Reached only through a break, so id is the lookup that failed. Resolving its name can itself
    // throw if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
