/*
 * Shows an about screen. The layout is inflated through view binding, and the back arrow in the
 * included header closes the screen. The header title and a version label are filled in, and
 * tapping the version label shows a fixed text in a long toast.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.databinding.ActivityAboutBinding
import me.welrenor.spcharedittool.util.AppUtils
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.ToastUtils

class AboutActivity : BaseViewBindingActivity2<ActivityAboutBinding>() {

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        CommonUtils.fullScreen(this, true, false, -1, null)
    }

    override fun showToastMsg(msg: String) {
        ToastUtils.showLongToast(this, msg)
    }

    override fun initViewBinding() {
        binding = ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {
        binding.run {
            included.ivBack.setOnClickListener {
                finish()
            }
            included.tvTitle.text = "关于我们"
            // The label is the letter V followed by whatever AppUtils.getVersion returns, so a
            // version of 1.2.0 reads V1.2.0.
            aboutTv.text = "V" + AppUtils.getVersion(mContext)

            aboutTv.setOnClickListener {
                showToastMsg("2024/09/30/  22:54:15")
            }
        }
    }

    override fun initData() {
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
