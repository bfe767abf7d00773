/*
 * Popup listing two entries, chat rooms and customer service, each built in code as a padded
 * TextView. Tapping an entry first dismisses the menu, then opens that screen. Every call to
 * dismiss, from an entry or from anywhere else, ends by calling onBack.
 */
package me.welrenor.spcharedittool.ui.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.ui.ChatRoomListActivity;
import me.welrenor.spcharedittool.ui.CustomerActivity;
import me.welrenor.spcharedittool.util.DisplayUtils;

/**
 * The home page's chat menu: chat rooms and customer service. onBack is told whenever the menu
 * closes.
 */
public class MenuDialog extends BasePopupView {
    private final OnBack onBack;

    public interface OnBack {
        void onBack();
    }

    public MenuDialog(@NonNull Context context, OnBack onBack) {
        super(context);
        this.onBack = onBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_menu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout llMenu = findViewById(R.id.ll_menu);
        addItem(llMenu, "聊天室", () -> ChatRoomListActivity.launch(getContext()));
        addItem(llMenu, "客服", () -> CustomerActivity.launch(getContext()));
    }

    private void addItem(LinearLayout llMenu, String title, Runnable action) {
        // 12 dp converted to pixels; entries get this vertically and twice it, 24 dp,
        // horizontally.
        int padding = DisplayUtils.dp2px(getContext(), 12);
        TextView item = new TextView(getContext());
        item.setText(title);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setOnClickListener(v -> {
            // Dismissing first means onBack runs before the target screen is launched.
            dismiss();
            action.run();
        });
        llMenu.addView(item);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the popup's own dismiss, on each call, so the owner may be notified more than
        // once if dismiss is called again.
        onBack.onBack();
    }
}
