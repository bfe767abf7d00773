/*
 * Centered text-input popup, generic over a bean the caller attaches. The left button passes the
 * current text and that bean to OnCertainBack, and the right button is hidden. Set title and hint
 * through the chaining setters before the popup is created, because onCreate reads them only once.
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

class InputDialog<T>(val mContext: Context, val certainBack: OnCertainBack<T>?) :
    CenterPopupView(mContext) {

    /**
     * Context object returned unchanged in onBack.
     */
    var bean: T? = null
    /**
     * Starts empty, so confirming without typing reports "".
     */
    var content: String = ""
    var title: String? = ""
    var hint: String? = ""

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.tv_btn_l).setOnClickListener {
            // The popup does not dismiss itself here; certainBack decides. When certainBack is
            // null, the click does nothing.
            certainBack?.onBack(content, bean)
        }
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = title
        tvTitle.gravity = Gravity.CENTER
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
                // Mirrors the field on every edit; a null Editable resets it to "".
                content = s?.toString() ?: ""
            }
        })
    }

    fun setTitle(title: String): InputDialog<T> {
        this.title = title
        return this
    }

    fun setHint(hint: String): InputDialog<T> {
        this.hint = hint
        return this
    }

    override fun getImplLayoutId() = R.layout.dialog_ad_text

    interface OnCertainBack<T> {
        fun onBack(content: String, bean: T?)
    }
}
