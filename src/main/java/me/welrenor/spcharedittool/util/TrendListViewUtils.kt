/*
 * Looks up ball data per year and paints it into ball and title views. A year's list is read once
 * from the settings store as JSON, parsed, and kept in ballMap until init clears it. getBall,
 * setBallBean and setBallContent all go through that cache. getBall passes no context, so before a
 * year is cached it depends on the context that init stored.
 */
package me.welrenor.spcharedittool.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.AppConstants
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.BallBean

/**
 * Number balls of a year: colour, zodiac and element, read from the "<year>-BallBean" list that
 * MainActivity2/3 cache after getDefaultList.
 */
object TrendListViewUtils {

    /**
     * Application context saved by init and used when a caller passes none; it stays null until
     * init gets a context.
     */
    private var mContext: Context? = null
    /**
     * Parsed lists by year. A year whose JSON was missing or could not be parsed is not stored, so
     * it is read again on the next call.
     */
    private val ballMap = HashMap<String, List<BallBean>>()

    /**
     * Parallel to titleIds: slot i pairs ballIds[i] with titleIds[i], and their length caps
     * setBallContent at seven numbers.
     */
    private val ballIds = intArrayOf(R.id.tv_ball1, R.id.tv_ball2, R.id.tv_ball3, R.id.tv_ball4, R.id.tv_ball5, R.id.tv_ball6, R.id.tv_ball7)
    private val titleIds = intArrayOf(R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4, R.id.tv_title5, R.id.tv_title6, R.id.tv_title7)

    /**
     * Drops what was read before, so lists cached since then are read again.
     */
    fun init(context: Context?) {
        context?.let { mContext = it.applicationContext }
        ballMap.clear()
    }

    fun getBallList(context: Context?, year: String): List<BallBean>? {
        ballMap[year]?.let { return it }
        // Reads the year's key through the given context, else mContext; with neither, json is
        // null and the method returns null.
        val json = (context ?: mContext)?.let { SPUtil.newInstance(it).getString(year + AppConstants.VERSION_TIME_KEY) }
        if (json.isNullOrEmpty()) return null
        val list: List<BallBean> = JsonUtils.fromList(json, BallBean::class.java) ?: return null
        ballMap[year] = list
        return list
    }

    /**
     * The ball whose number equals the given text as an integer, so "07" and "7" give the same ball.
     */
    fun getBall(year: String, number: String): BallBean? {
        // Text that does not parse, such as "x" or "", gives null instead of throwing.
        val value = number.trim().toIntOrNull() ?: return null
        return getBallList(null, year)?.firstOrNull { it.number == value }
    }

    /**
     * The cached ball list of the year as JSON, "[]" when none is cached.
     */
    fun getZodiacJson(context: Context?, year: String): String {
        val json = (context ?: mContext)?.let { SPUtil.newInstance(it).getString(year + AppConstants.VERSION_TIME_KEY) }
        return if (json.isNullOrEmpty()) "[]" else json
    }

    fun getStringsData(strings: Array<String>, index: Int): String? = strings.getOrNull(index)

    /**
     * Ball on a round background of its colour, title "zodiac/element". A number with no ball
     * keeps its text on green; an empty number clears the slot.
     */
    fun setBallBean(context: Context?, ball: TextView, title: TextView?, year: String, number: String) {
        if (number.isEmpty()) {
            ball.text = ""
            ball.background = null
            title?.text = ""
            return
        }
        val bean = getBall(year, number)
        if (bean != null) {
            ball.text = String.format("%02d", bean.number)
            ball.background = ballBackground(ballColor(bean))
            title?.text = bean.zodiacAbbreviate + "/" + bean.numberMaterial
        } else {
            ball.text = number
            ball.background = ballBackground(Color.parseColor("#26C61A"))
            title?.text = ""
        }
    }

    /**
     * The scratch card's number: the text itself takes the ball colour.
     */
    fun setBallBean2(context: Context?, ball: TextView, title: TextView, year: String, number: String) {
        val bean = getBall(year, number)
        if (bean != null) {
            ball.text = String.format("%02d", bean.number)
            ball.setTextColor(ballColor(bean))
            title.text = bean.zodiacAbbreviate + "/" + bean.numberMaterial
        } else {
            ball.text = number
            title.text = ""
        }
    }

    /**
     * Fills the seven balls of an included item_ui_view_ball from a comma list such as "1,2,3".
     */
    fun setBallContent(context: Context?, holder: BaseViewHolder, year: String, data: String?, isShowGuaGua: Boolean) {
        holder.getView<View>(R.id.v_gua_gua).visibility = if (isShowGuaGua) View.VISIBLE else View.GONE
        if (data.isNullOrEmpty()) return
        // Spaces are stripped before splitting, so "1, 2,x" yields "1", "2" and "x".
        val split = data.replace(" ", "").split(",").toTypedArray()
        for (index in ballIds.indices) {
            // Stops at the first slot with no data; later slots keep whatever they showed before.
            val number = getStringsData(split, index) ?: break
            val ball = holder.getView<TextView>(ballIds[index])
            // Digit-only entries get white text on the coloured ball and anything else black; "x"
            // then gets the green fallback in setBallBean.
            ball.setTextColor(if (number.matches(Regex("\\d+"))) Color.WHITE else Color.BLACK)
            setBallBean(context, ball, holder.getView(titleIds[index]), year, number)
        }
    }

    /**
     * numberRenderColor is used when set; otherwise numberColor is used.
     */
    private fun ballColor(bean: BallBean): Int = DataProcessingUtils.hex2ARGB(
        if (bean.numberRenderColor.isNullOrEmpty()) bean.numberColor else bean.numberRenderColor
    )

    private fun ballBackground(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }
}
