/*
 * Binds each AdDTO to an item_ad row by loading its img into the row's image view, with
 * R.mipmap.placeholder as the fallback picture.
 */
package me.welrenor.spcharedittool.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.util.GlideLoadImageUtils;

/**
 * The home page's ads, one full-width image a row.
 */
public class AdAdapter extends BaseQuickAdapter<SiteBean.AdDTO, BaseViewHolder> {
    public AdAdapter(List<SiteBean.AdDTO> data) {
        super(R.layout.item_ad, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SiteBean.AdDTO item) {
        // The image is the only bound field, so this one call fully rebinds a recycled holder.
        GlideLoadImageUtils.showImage(getContext(), item.getImg(), R.mipmap.placeholder, holder.getView(R.id.iv_ad_image));
    }
}
