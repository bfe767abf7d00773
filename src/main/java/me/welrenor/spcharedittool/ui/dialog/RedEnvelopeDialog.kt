/*
 * Centre popup showing whose envelope it is and the amount in bean.amount, beside the sender's
 * avatar. As in the details popup, setBean draws only once the views exist, and onCreate draws any
 * bean stored earlier. The details button closes this popup and then calls onBack.back.
 */
package me.welrenor.spcharedittool.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ItemRedEnvelopeBean
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import java.util.Locale

/**
 * 红包弹窗: whose envelope it is and what the grab gave; "查看领取详情" calls back.
 */
class RedEnvelopeDialog(context: Context, private val onBack: OnBack) : CenterPopupView(context) {

    interface OnBack {
        fun back()
    }

    private var redBean: ItemRedEnvelopeBean? = null

    fun setBean(bean: ItemRedEnvelopeBean) {
        redBean = bean
        // The money view exists only after onCreate, so an earlier call just stores the bean.
        if (findViewById<View>(R.id.tv_money) != null) {
            showBean()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_red_envelope

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_details).setOnClickListener {
            // Dismissed before the callback, so the caller can open the details popup without this
            // one still showing.
            dismiss()
            onBack.back()
        }
        showBean()
    }

    private fun showBean() {
        val bean = redBean ?: return
        findViewById<TextView>(R.id.tv_name).text = "${bean.base.userName}的红包"
        // Two decimals with the Chinese locale, e.g. 1.5 shows as "1.50".
        findViewById<TextView>(R.id.tv_money).text = String.format(Locale.CHINA, "%.2f", bean.amount)
        GlideLoadImageUtils.showImage(context, bean.base.avatar, R.mipmap.placeholder, findViewById(R.id.siv_head))
    }
}
