/*
 * Lays out buttons, each TextView widened to an equal share of the screen. Each button is colored
 * from its bean as either a top-to-bottom gradient or a solid background.
 */
package me.welrenor.spcharedittool.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.TopBean;
import me.welrenor.spcharedittool.util.DataProcessingUtils;
import me.welrenor.spcharedittool.util.DisplayUtils;

public class SuspensionButtonAdapter extends BaseQuickAdapter<TopBean.ButtonBean.NodeDTO.ContentDTO, BaseViewHolder> {
    private int itemSize;

    public SuspensionButtonAdapter(List<TopBean.ButtonBean.NodeDTO.ContentDTO> data, int itemSize) {
        super(R.layout.item_suspension_button, data);
        // Caps the share count at 4. A value of 0 is kept and makes the width division in convert
        // throw ArithmeticException.
        this.itemSize = Math.min(itemSize, 4);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, TopBean.ButtonBean.NodeDTO.ContentDTO bean) {
        // Leaves itemSize + 1 gaps of 10dp. On a 1080px screen with 10dp as 30px and itemSize 3,
        // (1080 - 4 * 30) / 3 = 320, and 20px is then added.
        int itemWidth = (DisplayUtils.getScreenWidth(getContext()) - (itemSize + 1) * DisplayUtils.dp2px(getContext(), 10)) / itemSize;
        TextView tv_button = holder.getView(R.id.tv_button);
        holder.setText(R.id.tv_button, bean.getTitle());
        // The width is changed in place and the same params are set back so the new width gets
        // laid out.
        tv_button.getLayoutParams().width = itemWidth + 20;
        tv_button.setLayoutParams(tv_button.getLayoutParams());
        tv_button.setTextColor(DataProcessingUtils.hex2ARGB(bean.getColor()));
        if (bean.isGradient()) {
            // The first color is drawn at the top of the gradient and the second at the bottom.
            int[] colors = {DataProcessingUtils.hex2ARGB(bean.getGradientColorUp()), DataProcessingUtils.hex2ARGB(bean.getGradientColorDown())};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            tv_button.setBackgroundDrawable(gradientDrawable);
        } else {
            tv_button.setBackgroundColor(DataProcessingUtils.hex2ARGB(bean.getBackgroundColor()));
        }
    }
}
