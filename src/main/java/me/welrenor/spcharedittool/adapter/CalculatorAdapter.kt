/*
 * Lays out calculator keys as square cells sized from the screen width, then shows each key's
 * title and selection mark. Number keys whose title parses as an integer get a ball background
 * looked up by the active year, while other keys use the green background.
 */
package me.welrenor.spcharedittool.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.SpApplication
import me.welrenor.spcharedittool.bean.CalculatorBean
import me.welrenor.spcharedittool.bean.CalculatorEnum
import me.welrenor.spcharedittool.util.DisplayUtils
import me.welrenor.spcharedittool.util.TrendListViewUtils

class CalculatorAdapter(data: MutableList<CalculatorBean>) : BaseQuickAdapter<CalculatorBean, BaseViewHolder>(
    R.layout.item_calculator, data) {
    override fun convert(holder: BaseViewHolder, item: CalculatorBean) {

        val screenWidth = DisplayUtils.getScreenWidth(context)
        // Number keys assume nine cells per row with 15 dp of margin each, other keys seven with
        // 20 dp; e.g. a 1080 px screen where 15 dp is 45 px gives (1080 - 405) / 9 = 75 px per
        // side.
        val marginWidth = if (item.type == CalculatorEnum.Number) DisplayUtils.dp2px(context, 15f) * 9 else DisplayUtils.dp2px(context, 20f) * 7
        val count = if (item.type == CalculatorEnum.Number) 9 else 7
        val width = (screenWidth - marginWidth) / count

        // Existing layout params are reused when present, otherwise constraint params are created;
        // either way width equals height, so the cell is square.
        if (holder.getView<TextView>(R.id.tv_title).layoutParams != null) {
            holder.getView<TextView>(R.id.tv_title).layoutParams.height = width
            holder.getView<TextView>(R.id.tv_title).layoutParams.width = width
            // Assigning the params back makes the view request a new layout, so the changed size
            // takes effect.
            holder.getView<TextView>(R.id.tv_title).layoutParams = holder.getView<TextView>(R.id.tv_title).layoutParams
        } else {
            holder.getView<TextView>(R.id.tv_title).layoutParams = ConstraintLayout.LayoutParams(
                width, width)
        }
        holder.setText(R.id.tv_title, item.title)
            .setVisible(R.id.iv_select, item.isSelect)

        // 号码颜色
        val textView = holder.getView<TextView>(R.id.tv_title)
        if (item.type == CalculatorEnum.Number) {

            // Only integer titles are looked up as balls.
            if(!(item.title.toIntOrNull() == null)){
                // The ball is found from the active year as a string plus the key title; when no
                // ball is found, the green background is used.
                val ball = TrendListViewUtils.getBall(SpApplication.instance.getActiveYear().toString(), item.title)
                if (ball != null) {
                    // The ball's color string is matched exactly against three values, each mapped
                    // to its own background image.
                    when(ball.numberColor){
                        "#FF0000" -> textView.setBackgroundResource(R.mipmap.new_red)
                        "#00FF00" -> textView.setBackgroundResource(R.mipmap.new_green)
                        "#0000FF" -> textView.setBackgroundResource(R.mipmap.new_blue)
                    }
                } else {
                    textView.setBackgroundResource(R.mipmap.new_green)
                }
            }
        } else {
            textView.setBackgroundResource(R.mipmap.new_green)
        }


    }
}
