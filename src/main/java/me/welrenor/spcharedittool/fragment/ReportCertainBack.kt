/*
 * Checks the typed report text, then closes the fragment's popup and sends the report through the
 * fragment's presenter.
 */
package me.welrenor.spcharedittool.fragment

import android.text.TextUtils
import me.welrenor.spcharedittool.bean.ForumItemBean
import me.welrenor.spcharedittool.ui.dialog.ReportInputDialog

/**
 * 举报 a post from the forum list: empty text asks for it, else the dialog closes and the report is sent (type "1", a post).
 */
class ReportCertainBack(private val fragment: ForumFragment) : ReportInputDialog.OnCertainBack<ForumItemBean?> {

    override fun onBack(content: String, bean: ForumItemBean?) {
        if (TextUtils.isEmpty(content)) {
            // Empty text only shows the toast; the dialog stays open.
            fragment.showToastMsg("请输入举报内容")
        } else {
            // With no post, nothing happens: the dialog stays open and nothing is sent.
            bean?.let {
                fragment.popupView?.dismiss()
                // The post id is sent as a string.
                fragment.mPresenter.actionReport("1", it.id.toString(), content)
            }
        }
    }
}
