/*
 * Binds image URLs to square or free-height image tiles whose width is derived from the real
 * screen width, the count per row and the spacing step.
 */
package me.welrenor.spcharedittool.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.util.DisplayUtils;
import me.welrenor.spcharedittool.util.GlideLoadImageUtils;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    boolean isWH;
    int row;
    int step;

    /**
     * row must be non-zero, because convert divides the screen width by it.
     */
    public ImageAdapter(List<String> data, int row, int step, boolean isWH) {
        super(R.layout.item_ad, data);
        this.row = row;
        this.step = step;
        this.isWH = isWH;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Worked case: real width 1080, row 3, step 10 gives 1080 / 3 − 10·3 = 330 px.
        int width = (DisplayUtils.getScreenRealWidth(getContext()) / this.row) - (this.step * this.row);
        // With a single image per row, step is ignored and the width is the screen width minus 160
        // converted by dp2px.
        if (this.row == 1) {
            width = DisplayUtils.getScreenRealWidth(getContext()) - DisplayUtils.dp2px(getContext(), 160.0f);
        }
        ImageView iv_ad_image = helper.getView(R.id.iv_ad_image);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_ad_image.getLayoutParams();
        layoutParams.width = width;
        // When isWH is set, the height equals the width and the image is stretched to fill the
        // square. Otherwise the layout's own height is kept and the image is fitted inside.
        if (this.isWH) {
            layoutParams.height = width;
            iv_ad_image.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            iv_ad_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        iv_ad_image.setLayoutParams(layoutParams);
        GlideLoadImageUtils.showImage(getContext(), item, R.mipmap.placeholder, iv_ad_image);
    }
}
