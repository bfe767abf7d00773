/*
 * Centered confirmation popup shown after a successful submission. The right button and the close
 * icon both only dismiss it, and its layout is dialog_duihuan_success.
 */
package me.welrenor.spcharedittool.ui.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import me.welrenor.spcharedittool.R

class DuiHuanSuccessDialog(private val context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_btn_r).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

    }

    override fun getImplLayoutId() = R.layout.dialog_duihuan_success
}
