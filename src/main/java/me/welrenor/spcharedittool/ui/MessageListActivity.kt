/*
 * Lists past text notices in a plain one-line-per-item list. initData fetches the whole history in
 * a single request, with no paging. Pull-to-refresh simply runs initData again. A success replaces
 * the list and shows the empty view when nothing came back. A failure only stops the spinner and
 * shows the error, so the rows already on screen stay.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.base.BaseViewBindingActivity
import me.welrenor.spcharedittool.bean.NoticeBean
import me.welrenor.spcharedittool.databinding.FragmentMoreListBinding
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import me.welrenor.spcharedittool.util.ToastUtils

/**
 * 公告: the past text notices that the home marquee rolls.
 */
class MessageListActivity : BaseViewBindingActivity<FragmentMoreListBinding>() {

    private val mAdapter by lazy {
        object : BaseQuickAdapter<NoticeBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            /**
             * Uses the platform's simple_list_item_1 layout, so only the notice content is shown,
             * in its text1 view.
             */
            override fun convert(holder: BaseViewHolder, item: NoticeBean) {
                holder.setText(android.R.id.text1, item.content)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.topLayout.tvTitle.text = "公告"
        binding.topLayout.ivBack.setOnClickListener { finish() }
        binding.llNull.tvTitle.text = "暂无公告"
        binding.srlLayout.setOnRefreshListener { initData() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = mAdapter
    }

    override fun initData() {
        // Type 1 is the text notice, as in MainActivity2's notice query.
        ApiClient.requestService.noticeHistory(1)
            .compose(RxSchedulerUtils.normalSchedulersTransformer())
            .subscribe(object : BaseSubscriber<BaseResult<List<NoticeBean>>>() {
                override fun onSuccess(result: BaseResult<List<NoticeBean>>?) {
                    binding.srlLayout.isRefreshing = false
                    // Replaces the whole list on every success, so a refresh never duplicates
                    // rows.
                    mAdapter.setList(result?.data)
                    binding.llNull.llNullLayout.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
                }

                // The empty view is not touched here, so it keeps whatever state the last success
                // left it in.
                override fun onFailure(result: BaseResult<List<NoticeBean>>?, errCode: Int, errMsg: String?) {
                    binding.srlLayout.isRefreshing = false
                    showToastMsg(errMsg)
                }
            })
    }

    override fun showToastMsg(msg: String?) {
        ToastUtils.showToast(this, msg)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, MessageListActivity::class.java))
        }
    }
}
