/*
 * Binds DiscoverBean items to item_discover cards and supports paged loading through
 * LoadMoreModule. The text padding is kept in dp and converted again on every bind.
 */
package me.welrenor.spcharedittool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.DiscoverBean;
import me.welrenor.spcharedittool.util.DisplayUtils;
import me.welrenor.spcharedittool.util.GlideLoadImageUtils;

/**
 * Discover items as cards: first picture, title, author, like count. The collect toggle shows only
 * where the host listens for it (addChildClickViewIds(R.id.ll_collect)). pd is the text padding in dp.
 */
public class DiscoverItemAdapter extends BaseQuickAdapter<DiscoverBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Held in dp, not px, and 8 unless setPadding changes it.
     */
    private int pd = 8;

    public DiscoverItemAdapter(List<DiscoverBean> data) {
        super(R.layout.item_discover, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DiscoverBean bean) {
        // Converted on every bind, so a setPadding call takes effect on rows bound after it.
        int pad = DisplayUtils.dp2px(getContext(), pd);
        holder.getView(R.id.ll_text).setPadding(pad, pad, pad, pad);
        // Only the first resource's picture is used. A null or empty resource list passes null as
        // the URL.
        String img = bean.getResourceList() == null || bean.getResourceList().isEmpty() ? null : bean.getResourceList().get(0).getImgUrl();
        GlideLoadImageUtils.showImage(getContext(), img, R.mipmap.placeholder, holder.getView(R.id.iv_img));
        GlideLoadImageUtils.showImage(getContext(), bean.getAvatar(), R.mipmap.placeholder, holder.getView(R.id.siv_user_head));
        // getChildClickViewIds is read at bind time, so R.id.ll_collect must be registered before
        // rows are bound. Rows bound earlier keep their old visibility until they are rebound.
        holder.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_user_name, bean.getUsername())
                .setText(R.id.tv_like, String.valueOf(bean.getThumbUp()))
                .setImageResource(R.id.iv_like, bean.isIsThumbUp() ? R.mipmap.user_info_ic_like2 : R.mipmap.user_info_ic_like)
                .setImageResource(R.id.iv_collect, bean.isIsCollect() ? R.mipmap.icon_collect_1 : R.mipmap.icon_collect)
                .setGone(R.id.ll_collect, !getChildClickViewIds().contains(R.id.ll_collect));
    }

    /**
     * Takes dp. Rows that are already bound keep their old padding until something such as
     * notifyDataSetChanged rebinds them.
     */
    public void setPadding(int pd) {
        this.pd = pd;
    }
}
