/*
 * Works like InputDialog, plus a counter shown as length/100 that updates on each edit. A dismiss
 * override clears the field and the counter so the same instance reopens empty. The left button
 * hands the text and the attached bean to OnCertainBack.
 */
package me.welrenor.spcharedittool.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import me.welrenor.spcharedittool.R

class ReportInputDialog<T>(val mContext: Context, val certainBack: OnCertainBack<T>?) :
    CenterPopupView(mContext) {

    var bean: T? = null
    var content: String = ""
    var title: String? = ""
    var hint: String? = ""

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.tv_btn_l).setOnClickListener {
            certainBack?.onBack(content, bean)
        }
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        tvTitle.gravity = Gravity.CENTER
        // Only shows the length against 100; nothing in this code caps the input.
        val tvInputSize = findViewById<TextView>(R.id.tv_input_size)
        findViewById<View>(R.id.tv_btn_r).visibility = View.GONE
        val etInput = findViewById<EditText>(R.id.et_input)
        etInput.hint = hint
        etInput.gravity = Gravity.TOP
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                content = if (s != null) {
                    // For example, 12 typed characters show "12/100".
                    tvInputSize.text = "${s.length}/100"
                    s.toString()
                } else {
                    ""
                }
            }
        })
    }

    /**
     * Runs before super.dismiss. setText("") fires the watcher, which sets content to "" and the
     * counter to "0/100" before the reset line repeats it. Any exception from the lookups is
     * ignored so super.dismiss still runs.
     */
    override fun dismiss() {
        try {
            val tvInputSize = findViewById<TextView>(R.id.tv_input_size)
            findViewById<View>(R.id.tv_btn_r).visibility = View.GONE
            val etInput = findViewById<EditText>(R.id.et_input)
            etInput.setText("")
            tvInputSize.text = "0/100"
        } catch (e: Exception) {
        }
        super.dismiss()
    }

    fun setTitle(title: String): ReportInputDialog<T> {
        this.title = title
        return this
    }

    fun setHint(hint: String): ReportInputDialog<T> {
        this.hint = hint
        return this
    }

    override fun getImplLayoutId() = R.layout.dialog_report_text

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface OnCertainBack<T> {
        fun onBack(content: String, bean: T?)
    }
}
