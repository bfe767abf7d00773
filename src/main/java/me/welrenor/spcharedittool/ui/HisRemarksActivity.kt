/*
 * Edits the user's personal signature: the current text arrives in the "remarks" extra and fills
 * an input with a live length counter. The header's right button sends the input to
 * HisRemarksPresenter. When forumUserMessageResult gets a non-null result and the activity is
 * still alive, it shows a toast, posts a ForumUserInfoEvent on the default EventBus for
 * subscribers and closes.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import kotlin.jvm.JvmStatic
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.event.ForumUserInfoEvent
import me.welrenor.spcharedittool.contract.HisRemarksContract
import me.welrenor.spcharedittool.databinding.ActivityHisRemarksBinding
import me.welrenor.spcharedittool.presenter.HisRemarksPresenter
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.DisplayUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.isNotNull
import org.greenrobot.eventbus.EventBus

class HisRemarksActivity : BaseViewBindingActivity2<ActivityHisRemarksBinding>(), HisRemarksContract.View {
    private val mPresenter: HisRemarksPresenter by lazy { HisRemarksPresenter(this) }

    /**
     * Falls back to an empty string when the extra is missing.
     */
    private val remarks: String by lazy { intent.getStringExtra(remarkString) ?: ""}

    override fun initView(bundle: Bundle?, view: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.apply {
            include.apply {
                clTopLayout.setBackgroundColor(Color.WHITE)
                tvTitle.text = "个性签名"
                tvRight.apply {
                    text = "保存"
                    visibility = View.VISIBLE
                    // 12dp on the left and right, converted to pixels for the current screen
                    // density.
                    setPadding(DisplayUtils.dp2px(mContext, 12f), 0, DisplayUtils.dp2px(mContext, 12f), 0)
                }
            }
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Shows the length in UTF-16 chars over 100, e.g. "37/100".
                override fun afterTextChanged(s: Editable?) {
                    s?.also { tvLimit.text = "${it.toString().length}/100" }
                }
            })
            // Prefilled after the watcher is added, so the counter counts the initial text too.
            etInput.setText(remarks)
        }

    }

    override fun initData() {

    }

    override fun showToastMsg(msg: String) {
        ToastUtils.showToast(mContext, msg)
    }

    override fun initViewBinding() {
        binding = ActivityHisRemarksBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {
        binding.apply {
            include.apply {
                ivBack.setOnClickListener {
                    finish()
                }
                // Sends the text as typed, with no length check here.
                tvRight.setOnClickListener {
                    mPresenter.forumUserMessage(etInput.text.toString())
                }
            }
        }
    }

    /**
     * A null result does nothing and leaves the screen open. The isDestroyed check keeps the
     * toast, event and finish from running after the activity is gone.
     */
    override fun forumUserMessageResult(result: String?) {
        mContext?.also {
            if (!it.isDestroyed) {
                if (result.isNotNull()) {
                    showToastMsg("修改成功")
                    EventBus.getDefault().post(ForumUserInfoEvent())
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * Extra key shared by launch and the remarks reader.
         */
        const val remarkString = "remarks"

        @JvmStatic
        fun launch(context: Context, remarks: String) {
            val intent = Intent(context, HisRemarksActivity::class.java)
            intent.putExtra(remarkString, remarks)
            context.startActivity(intent)
        }
    }
}
