/*
 * Binds site menu entries to image tiles with titles. The tile size depends on the CHANNEL app
 * key, which is checked on every bind. imgSize (tiles per row) and pd (margin) are read during
 * each bind, so setter changes apply only to rows bound afterwards.
 */
package me.welrenor.spcharedittool.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.util.AppUtils;
import me.welrenor.spcharedittool.util.DisplayUtils;
import me.welrenor.spcharedittool.util.GlideLoadImageUtils;

public class MenusAdapter extends BaseQuickAdapter<SiteBean.MenusDTO, BaseViewHolder> {
    private int imgSize = 4;
    private int pd = 5;

    public MenusAdapter(List<SiteBean.MenusDTO> data) {
        super(R.layout.item_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteBean.MenusDTO item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        // margin is pd (5 by default) converted by dp2px.
        int margin = DisplayUtils.dp2px(getContext(), this.pd);
        int rowWidth = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 30.0f)) - ((margin * 2) * this.imgSize);
        int itemWidth = rowWidth / this.imgSize;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_image.getLayoutParams();
        if (TextUtils.equals(AppUtils.getAppKey(getContext(), "CHANNEL"), "kj49")) {
            // Integer division happens before the multiply, so itemWidth 97 gives height 97 / 3 ·
            // 2 = 64, not 65.
            layoutParams.height = (itemWidth / 3) * 2;
            layoutParams.width = itemWidth;
            layoutParams.topMargin = margin;
        } else if (TextUtils.equals(AppUtils.getAppKey(getContext(), "CHANNEL"), "kj491")) {
            int screenWidth = DisplayUtils.getScreenWidth(getContext());
            int gap = DisplayUtils.dp2px(getContext(), 5.0f);
            int tileWidth = ((screenWidth - (gap * (this.imgSize - 1))) - ((margin * 2) * this.imgSize)) / this.imgSize;
            layoutParams.height = (tileWidth / 3) * 2;
            layoutParams.width = tileWidth;
        } else {
            // Any other channel gets square tiles.
            layoutParams.height = itemWidth;
            layoutParams.width = itemWidth;
            layoutParams.topMargin = margin;
        }
        layoutParams.setMarginEnd(margin);
        layoutParams.setMarginStart(margin);
        // The params object was changed in place; setting it again requests a layout pass so the
        // new size applies.
        iv_image.setLayoutParams(iv_image.getLayoutParams());
        GlideLoadImageUtils.showImage(getContext(), item.getImg(), R.mipmap.default_empty, helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_title, item.getTitle());
    }

    public int getImgSize() {
        return this.imgSize;
    }

    /**
     * imgSize must be non-zero, since convert divides by it. Rows already bound keep their old
     * size until they are rebound.
     */
    public void setImgSize(int imgSize) {
        this.imgSize = imgSize;
    }

    public int getPd() {
        return this.pd;
    }

    public void setPd(int pd) {
        this.pd = pd;
    }
}
