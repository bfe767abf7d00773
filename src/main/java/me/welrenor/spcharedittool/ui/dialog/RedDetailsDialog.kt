/*
 * Centre popup showing a red envelope's claim summary and the list of who took how much. The bean
 * can be set before or after the popup builds its views. setBean draws at once only when the views
 * exist; otherwise onCreate draws the stored bean.
 */
package me.welrenor.spcharedittool.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.CenterPopupView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ItemRedEnvelopeBean
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import java.util.Locale

/**
 * 红包详情弹窗: how much of the envelope is taken, and who took what.
 */
class RedDetailsDialog(context: Context) : CenterPopupView(context) {

    private var redBean: ItemRedEnvelopeBean? = null

    private val mAdapter = object : BaseQuickAdapter<ItemRedEnvelopeBean.RecordDTO, BaseViewHolder>(R.layout.item_chat_member) {
        override fun convert(holder: BaseViewHolder, item: ItemRedEnvelopeBean.RecordDTO) {
            holder.setText(R.id.tv_user_name, item.userName)
                .setText(R.id.tv_money, String.format(Locale.CHINA, "%.2f元", item.amount))
            GlideLoadImageUtils.showImage(context, item.avatar, R.mipmap.placeholder, holder.getView(R.id.siv_user_head))
        }
    }

    fun setBean(bean: ItemRedEnvelopeBean) {
        redBean = bean
        // The list view exists only after onCreate; before that the bean is just stored, for
        // onCreate to show.
        if (findViewById<View>(R.id.rv_list) != null) {
            showBean()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_red_details

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
        showBean()
    }

    private fun showBean() {
        // With no bean set yet, the views are left as the layout defines them.
        val bean = redBean ?: return
        val records = bean.records.orEmpty()
        findViewById<TextView>(R.id.tv_name).text = "${bean.base.userName}的红包"
        // The count is the number of records and the total is their sum. For example, 3 records of
        // 1.50, 2.00 and 0.50 from 5 envelopes worth 10.00 give "已领取3/5个，共4.00/10.00元".
        findViewById<TextView>(R.id.tv_count).text = String.format(
            Locale.CHINA, "已领取%d/%d个，共%.2f/%.2f元",
            records.size, bean.base.number, records.sumOf { it.amount }, bean.base.amount
        )
        mAdapter.setList(records)
    }
}
