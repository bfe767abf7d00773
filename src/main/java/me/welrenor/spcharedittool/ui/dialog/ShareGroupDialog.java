/*
 * A bottom sheet that lists chat rooms and reports the tapped one. The list lives in one adapter
 * made with the dialog, so setDateList can fill it before or after the sheet is built. onCreate
 * attaches that adapter to the layout's RecyclerView and makes the cancel text close the sheet.
 */
package me.welrenor.spcharedittool.ui.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.adapter.ChatRoomListAdapter;
import me.welrenor.spcharedittool.bean.ChatRoomListBean;

/**
 * 分享到聊天室: lists the rooms and calls back with the one picked.
 */
public class ShareGroupDialog extends BottomPopupView {

    public interface OnBack {
        void onBack(ChatRoomListBean bean, int position);
    }

    private final ChatRoomListAdapter adapter = new ChatRoomListAdapter();

    public ShareGroupDialog(Context context, OnBack onBack) {
        super(context);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The sheet closes before the callback runs, so the callback may open another screen
            // or popup without this one still on top.
            dismiss();
            onBack.onBack(adapter.getItem(position), position);
        });
    }

    public void setDateList(List<ChatRoomListBean> list) {
        adapter.setList(list);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_share_group;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
