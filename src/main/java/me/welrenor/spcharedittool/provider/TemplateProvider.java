/*
 * Shared base for the template rows. convert parses the item's JSON as a TemplateBean, then sets
 * the background, the head and tail lines and the separator. It then rebuilds the cell area from
 * scratch on every bind. Subclasses supply only the view type and getColumn. Image cells load
 * through Glide and open their event when they have a URL type; every other cell becomes a padded
 * MySpXTextView.
 */
package me.welrenor.spcharedittool.provider;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.HomeBaseEntityBean;
import me.welrenor.spcharedittool.bean.RichTxtBean;
import me.welrenor.spcharedittool.bean.TemplateBean;
import me.welrenor.spcharedittool.util.DataProcessingUtils;
import me.welrenor.spcharedittool.util.DisplayUtils;
import me.welrenor.spcharedittool.util.EventUtils;
import me.welrenor.spcharedittool.util.GlideLoadImageUtils;
import me.welrenor.spcharedittool.util.JsonUtils;
import me.welrenor.spcharedittool.view.MySpXTextView;
import me.welrenor.spcharedittool.view.SeperatorView;

/**
 * A template of cells (TemplateBean): its cells are laid out getColumn to a line, each as wide as
 * its ratio (1 when missing) among the cells of its line.
 */
public abstract class TemplateProvider extends BaseItemProvider<HomeBaseEntityBean> {

    protected abstract int getColumn(TemplateBean bean);

    @Override
    public int getLayoutId() {
        return R.layout.view_template;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeBaseEntityBean item) {
        TemplateBean bean = JsonUtils.fromJson(item.getJson(), TemplateBean.class);
        if (bean == null) {
            return;
        }
        DataProcessingUtils.setImageOrBg(getContext(), holder.getView(R.id.iv_bg), holder.getView(R.id.ll_layout), bean.getBg());
        setLine(holder.getView(R.id.tv_title), bean.getHead());
        setLine(holder.getView(R.id.tv_subhead), bean.getTail());
        ((SeperatorView) holder.getView(R.id.seperator_view)).setBeans(bean.getSeperator());

        LinearLayout llNode = holder.getView(R.id.ll_node);
        // The cells are cleared before the null check, so a recycled holder never keeps cells from
        // the item it showed before.
        llNode.removeAllViews();
        if (bean.getNode() == null) {
            return;
        }
        // A column count of zero or less becomes one, which also keeps the modulo below from
        // dividing by zero.
        int column = Math.max(1, getColumn(bean));
        LinearLayout row = null;
        for (int i = 0; i < bean.getNode().size(); i++) {
            RichTxtBean cell = bean.getNode().get(i);
            // With three columns and seven cells, indexes 0, 3 and 6 start new lines, giving lines
            // of 3, 3 and 1 cells. Weights are shared only within a line, so the last cell fills
            // its line alone.
            if (i % column == 0) {
                row = new LinearLayout(getContext());
                llNode.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            row.addView(getCellView(cell), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, getWeight(cell)));
        }
    }

    private void setLine(MySpXTextView textView, RichTxtBean bean) {
        textView.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean != null) {
            textView.setBean(bean);
        }
    }

    private View getCellView(RichTxtBean cell) {
        if (RichTxtBean.image.equalsIgnoreCase(cell.getType()) || RichTxtBean.IMG.equalsIgnoreCase(cell.getType())) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            GlideLoadImageUtils.showImage(getContext(), cell.getImg(), R.mipmap.placeholder, imageView);
            if (!TextUtils.isEmpty(cell.getUrlType())) {
                imageView.setOnClickListener(v -> EventUtils.eventSkip(getContext(), cell.getEvent(), cell.getUrlType()));
            }
            return imageView;
        }
        MySpXTextView textView = new MySpXTextView(getContext());
        int padding = DisplayUtils.dp2px(getContext(), 4);
        textView.setPadding(padding, padding, padding, padding);
        return textView.setBean(cell);
    }

    private float getWeight(RichTxtBean cell) {
        try {
            // Weights below one, including zero and negatives, become one. A null or non-numeric
            // ratio lands in the catch, so a ratio of "2" next to a missing ratio gives widths of
            // 2:1.
            return Math.max(1, Integer.parseInt(cell.getRatio()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
