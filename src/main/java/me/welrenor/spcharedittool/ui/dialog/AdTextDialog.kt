/*
 * Centre popup showing a text notice's title and content, with null fields shown as empty text.
 * Its close button dismisses it.
 */
package me.welrenor.spcharedittool.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.QueryBean

/**
 * A text notice: its title and content, closed by its button.
 */
class AdTextDialog(context: Context, private val queryBean: QueryBean) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // Views are looked up in onCreate, after the popup has inflated the layout.
        findViewById<TextView>(R.id.tv_title).text = queryBean.title ?: ""
        findViewById<TextView>(R.id.tv_content).text = queryBean.content ?: ""
        findViewById<View>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_notice_text
}
