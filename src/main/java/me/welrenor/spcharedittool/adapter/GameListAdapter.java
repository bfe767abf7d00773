/*
 * Binds each GameListBean to an image tile with a title. The tile width is computed so that
 * imgSize tiles fit across the screen, and the image is loaded by URL.
 */
package me.welrenor.spcharedittool.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.GameListBean;
import me.welrenor.spcharedittool.util.DisplayUtils;
import me.welrenor.spcharedittool.util.GlideLoadImageUtils;

public class GameListAdapter extends BaseQuickAdapter<GameListBean, BaseViewHolder> {
    private int imgSize = 4;
    private int pd = 5;

    public GameListAdapter(List<GameListBean> data) {
        super(R.layout.item_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameListBean item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        // The margin is pd + 20 = 25, converted by dp2px; it is applied to the top, start and end
        // of each tile.
        int margin = DisplayUtils.dp2px(getContext(), this.pd + 20);
        // Worked case: 1080 px wide, dp2px at 3 px per unit, so margin = 75. Then rowWidth = 1080
        // − 90 − 75·2·4 = 390, and itemWidth = 390 / 4 = 97 after integer division.
        int rowWidth = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 30.0f)) - ((margin * 2) * this.imgSize);
        int itemWidth = rowWidth / this.imgSize;
        ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
        layoutParams.width = itemWidth;
        // The cast requires the iv_image view in item_image to sit inside a LinearLayout; any
        // other parent throws ClassCastException.
        LinearLayout.LayoutParams marginParams = (LinearLayout.LayoutParams) layoutParams;
        marginParams.topMargin = margin;
        marginParams.setMarginEnd(margin);
        marginParams.setMarginStart(margin);
        // The params object was changed in place; setting it again makes the view request a new
        // layout so the new width and margins take effect.
        iv_image.setLayoutParams(iv_image.getLayoutParams());
        GlideLoadImageUtils.showImageView(getContext(), item.getImg(), helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_title, item.getName());
    }
}
