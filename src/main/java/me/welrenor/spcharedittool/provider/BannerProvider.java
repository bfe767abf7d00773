/*
 * Binds a banner row: the "node" array in the item's JSON is parsed into banner entries that feed
 * a Banner carousel with a circle indicator. The first bind of a view holder creates the carousel
 * adapter and indicator. Later binds of the same recycled view only swap the data, so neither is
 * rebuilt. Tapping an image passes its event and URL type to EventUtils.eventSkip.
 */
package me.welrenor.spcharedittool.provider;

import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.base.HomeBaseProviderEntity;
import me.welrenor.spcharedittool.bean.HomeBaseEntityBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.util.EventUtils;
import me.welrenor.spcharedittool.util.GlideLoadImageUtils;
import me.welrenor.spcharedittool.util.JsonUtils;

/**
 * @description Banner: {"node": [banner images]}, each opening its event on click
 */
public class BannerProvider extends BaseItemProvider<HomeBaseEntityBean> {
    @Override
    public int getItemViewType() {
        return HomeBaseProviderEntity.banner;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_banner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void convert(BaseViewHolder holder, HomeBaseEntityBean item) {
        List<SiteBean.BannerDTO> list = JsonUtils.fromList(JsonUtils.getStringValue(item.getJson(), "node"), SiteBean.BannerDTO.class);
        // A null list leaves the view untouched, so a recycled holder keeps whatever banners it
        // last showed.
        if (list == null) {
            return;
        }
        Banner banner = holder.getView(R.id.banner);
        if (banner.getAdapter() == null) {
            banner.setAdapter(new BannerImageAdapter<SiteBean.BannerDTO>(list) {
                @Override
                public void onBindView(BannerImageHolder bannerHolder, SiteBean.BannerDTO data, int position, int size) {
                    bannerHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    GlideLoadImageUtils.showImage(getContext(), data.getImg(), R.mipmap.placeholder, bannerHolder.imageView);
                    bannerHolder.imageView.setOnClickListener(v -> EventUtils.eventSkip(getContext(), data.getEvent(), data.getUrlType()));
                }
            }).setIndicator(new CircleIndicator(getContext()));
        } else {
            // Only the data changes here; onBindView runs again for each page, so each image and
            // its click target follow the new list.
            banner.getAdapter().setDatas(list);
        }
    }
}
