/*
 * Binds menu entries as square images with titles. Each image is sized at bind time from the
 * screen width, the column count imgSize and the padding pd in dp.
 */
package me.welrenor.spcharedittool.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.util.DisplayUtils;
import me.welrenor.spcharedittool.util.GlideLoadImageUtils;

public class StaffAdapter extends BaseQuickAdapter<SiteBean.MenusDTO, BaseViewHolder> implements LoadMoreModule {
    /**
     * Column count used in the width division. Zero makes convert throw ArithmeticException, and a
     * change applies only to items bound after it.
     */
    private int imgSize = 4;
    /**
     * Padding in dp, applied as the top, start and end margin around each image.
     */
    private int pd = 5;

    public StaffAdapter(List<SiteBean.MenusDTO> data) {
        super(R.layout.item_image_staff, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SiteBean.MenusDTO bean) {
        ImageView iv_image = holder.getView(R.id.iv_image);
        int pad = DisplayUtils.dp2px(getContext(), pd);
        // Screen width minus 30dp of fixed space and a start and end margin per column, split
        // evenly. With a 1080px width, 30dp as 90px, pad as 15px and 4 columns, (1080 - 90 - 120)
        // / 4 = 217 after integer truncation.
        int imageSize = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 20 + 10) - imgSize * 2 * pad) / imgSize;
        // The cast requires iv_image's parent in item_image_staff to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_image.getLayoutParams();
        layoutParams.height = imageSize;
        layoutParams.width = imageSize;
        layoutParams.topMargin = pad;
        layoutParams.setMarginEnd(pad);
        layoutParams.setMarginStart(pad);
        // Handing the mutated params back makes the view request a new layout with the changed
        // size and margins.
        iv_image.setLayoutParams(iv_image.getLayoutParams());
        GlideLoadImageUtils.showImage(getContext(), bean.getImg(), R.mipmap.default_empty, holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title, bean.getTitle());
    }

    public int getImgSize() {
        return imgSize;
    }

    public void setImgSize(int imgSize) {
        this.imgSize = imgSize;
    }

    public int getPd() {
        return pd;
    }

    public void setPd(int pd) {
        this.pd = pd;
    }
}
