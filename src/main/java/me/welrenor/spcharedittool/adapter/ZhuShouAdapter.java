/*
 * Renders each help entry as a title plus a centered group of numbered balls. One TextView is
 * built per BallBean at bind time and added to an AutoItemLayout that is cleared first. The ball
 * image is picked from the ball's color string, and every size is a fixed value.
 */
package me.welrenor.spcharedittool.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.BallBean;
import me.welrenor.spcharedittool.bean.HelpBean;
import me.welrenor.spcharedittool.view.AutoItemLayout;

public class ZhuShouAdapter extends BaseQuickAdapter<HelpBean, BaseViewHolder> {

    public ZhuShouAdapter(List<HelpBean> data) {
        super(R.layout.item_zhushou_shengxiao, data);
    }

    @Override
    protected void convert(final @NotNull BaseViewHolder holder, final HelpBean bean) {
        final AutoItemLayout screenBallGroup = holder.getView(R.id.screenBallGroup);
        // a recycled holder still carries the balls of its previous item
        screenBallGroup.removeAllViews();
        for (BallBean ballBean : bean.getBallBeans()) {
            TextView textView = new TextView(getContext());
            // Matching is exact and case-sensitive. "#ff0000" or any other unlisted string leaves
            // the TextView without a background, and a null color makes the switch throw
            // NullPointerException.
            switch (ballBean.getNumberColor()) {
                case "#FF0000":
                    textView.setBackgroundResource(R.mipmap.new_red);
                    break;
                case "#0000FF":
                    textView.setBackgroundResource(R.mipmap.new_blue);
                    break;
                case "#00FF00":
                    textView.setBackgroundResource(R.mipmap.new_green);
                    break;
            }
            textView.setTextSize(12);
            textView.setTextColor(Color.BLACK);
            // setHeight, setWidth, the padding and the params below are in raw pixels, so the
            // ball's physical size varies with screen density. Only setTextSize above is in sp.
            textView.setHeight(55);
            textView.setWidth(55);
            textView.setPadding(0, 0, 5, 5);
            textView.setGravity(Gravity.CENTER);
            // 55 by 55 px with a 10px margin on every side gives each ball a 75px footprint in the
            // group.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(55, 55);
            params.leftMargin = 10;
            params.bottomMargin = 10;
            params.rightMargin = 10;
            params.topMargin = 10;
            params.gravity = Gravity.CENTER;
            textView.setLayoutParams(params);
            textView.setText(String.valueOf(ballBean.getNumber()));
            screenBallGroup.addView(textView);
        }
        screenBallGroup.setGravity(Gravity.CENTER);
        holder.setText(R.id.tv_top, bean.getTitle());
    }
}
