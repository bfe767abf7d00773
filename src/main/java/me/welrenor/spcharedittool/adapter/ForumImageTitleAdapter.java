/*
 * Binds each ForumMenuImgBean to a row that shows its icon and title.
 */
package me.welrenor.spcharedittool.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.ForumMenuImgBean;

public class ForumImageTitleAdapter extends BaseQuickAdapter<ForumMenuImgBean, BaseViewHolder> {
    public ForumImageTitleAdapter(List<ForumMenuImgBean> data) {
        super(R.layout.item_forum_image_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumMenuImgBean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        // getIcon is used as a drawable resource id, not an image URL.
        iv_img.setImageResource(item.getIcon());
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
