/*
 * Binds each user function entry to a row showing its icon resource, its title and an unread
 * marker.
 */
package me.welrenor.spcharedittool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.UserFunctionBean;

public class UserIconAdapter extends BaseQuickAdapter<UserFunctionBean, BaseViewHolder> {
    public UserIconAdapter(List<UserFunctionBean> data) {
        super(R.layout.item_user_function, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, UserFunctionBean bean) {
        // view_read is visible only when isNewMessageBoardComment is true. Otherwise setVisible
        // makes it INVISIBLE, so its space stays reserved.
        holder.setImageResource(R.id.iv_icon, bean.getIcon())
                .setText(R.id.tv_title, bean.getTitle())
                .setVisible(R.id.view_read, bean.isNewMessageBoardComment());
    }
}
