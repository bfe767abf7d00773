/*
 * Binds each HelpBean to an item_color row. The row shows the bean's title and a group of numbered
 * balls, one TextView for each BallBean. Each ball's background image is picked from the ball's
 * colour string.
 */
package me.welrenor.spcharedittool.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import me.welrenor.spcharedittool.R;
import me.welrenor.spcharedittool.bean.BallBean;
import me.welrenor.spcharedittool.bean.HelpBean;
import me.welrenor.spcharedittool.view.AutoItemLayout;

public class ColorAdapter extends BaseQuickAdapter<HelpBean, BaseViewHolder> {
    public ColorAdapter(List<HelpBean> data) {
        super(R.layout.item_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean item) {
        // Holders are recycled, so the balls from the previously bound item are cleared first;
        // without this, balls would pile up across binds.
        AutoItemLayout screenBallGroup = helper.getView(R.id.screenBallGroup);
        screenBallGroup.removeAllViews();
        List<BallBean> itemBalls = item.getBallBeans();
        for (BallBean itemBall : itemBalls) {
            TextView textView = new TextView(getContext());
            String numberColor = itemBall.getNumberColor();
            // A String switch matches the exact, case-sensitive upper-case hex text, so "#ff0000"
            // gets no background. A null colour throws NullPointerException here.
            switch (numberColor) {
                case "#FF0000":
                    textView.setBackgroundResource(R.mipmap.new_red);
                    break;
                case "#00FF00":
                    textView.setBackgroundResource(R.mipmap.new_green);
                    break;
                case "#0000FF":
                    textView.setBackgroundResource(R.mipmap.new_blue);
                    break;
                default:
                    break;
            }
            textView.setTextSize(12.0f);
            textView.setTextColor(Color.BLACK);
            // Sizes and margins are raw pixels, not dp, so each ball is 55 px on every screen
            // density.
            textView.setHeight(55);
            int size = 55;
            textView.setWidth(55);
            textView.setPadding(0, 0, 5, 5);
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.leftMargin = 10;
            layoutParams.bottomMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.topMargin = 10;
            layoutParams.gravity = Gravity.CENTER;
            textView.setLayoutParams(layoutParams);
            // The number is turned into text first; an int passed straight to setText would be
            // read as a string resource id.
            textView.setText(String.valueOf(itemBall.getNumber()));
            screenBallGroup.addView(textView);
        }
        screenBallGroup.setGravity(Gravity.CENTER);
        helper.setText(R.id.tv_top, item.getTitle());
    }
}
