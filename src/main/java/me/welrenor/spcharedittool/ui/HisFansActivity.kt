/*
 * Shows a paged list of the fans of the user whose id arrives in the intent extra, and lets the
 * viewer follow or unfollow each one. initView reads that id and wires the back button, the list
 * and pull-to-refresh. initData checks the id against the cached signed-in user and asks the
 * presenter for the first page. The presenter reports pages through forumUserFollowsResult, which
 * keeps the shared page counter in step with the adapter and its load-more state, and reports
 * follow toggles through forumUserFollowResult, which flips the matching row.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.adapter.HisAttentionAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.HisAttentionBean
import me.welrenor.spcharedittool.bean.event.ForumUserInfoEvent
import me.welrenor.spcharedittool.contract.HisAttentionContract
import me.welrenor.spcharedittool.databinding.ActivityHisAttentionBinding
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.presenter.HisAttentionPresenter
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.UsersCache
import me.welrenor.spcharedittool.util.isLogin

import org.greenrobot.eventbus.EventBus

class HisFansActivity : BaseViewBindingActivity2<ActivityHisAttentionBinding>(),
    HisAttentionContract.View {

    /**
     * Becomes true only in initData, when the viewed uid equals the cached signed-in user's id.
     */
    private var isMY: Boolean = false
    private val mPresenter: HisAttentionPresenter by lazy {
        HisAttentionPresenter(this)
    }
    /**
     * Falls back to an empty string when the extra is missing, which is also the default id that
     * launch sends.
     */
    private var uid: String = ""

    private val mAdapter by lazy {
        HisAttentionAdapter(ArrayList()).apply {
            setOnItemClickListener { adapter, view, position ->
                getMContext()?.let { HisUserInfoActivity.launch(it, getItem(position).uid.toString()) }
            }
            // Only views registered here reach the child click listener below.
            addChildClickViewIds(R.id.tv_attention)
            setOnItemChildClickListener { adapter, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.tv_attention -> {
                        // Requests the opposite of the row's current follow state. The row itself
                        // changes only once forumUserFollowResult reports success.
                        isLogin {
                            mPresenter.forumUserFollow(
                                item.uid.toString(), !item.isIsFollow
                            )
                        }
                    }
                }
            }
            loadMoreModule.setOnLoadMoreListener {
                // Sends the current page value, which forumUserFollowsResult has already moved one
                // past the last page it loaded.
                mPresenter.forumUserFans(false, uid, page, size)
            }
        }
    }
    /**
     * Holds the next page to request and starts at 1.
     */
    private var page = 1
    private val size = 30

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {

        CommonUtils.fullScreen(this, true, false, -1, null)
        uid = intent.getStringExtra(uidString) ?: ""

        binding.include.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text="Ta的粉丝"
            clTopLayout.setBackgroundColor(Color.WHITE)
        }

        binding.rvList.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@HisFansActivity)
        }

        binding.srlLayout.setOnRefreshListener {
            // Resetting page to 1 makes the next result replace the list instead of being appended
            // to it.
            page = 1
            mPresenter.forumUserFans(false, uid, page, size)
        }

    }

    override fun initData() {
        UsersCache.getInstance().userInfoBean?.let {
            if (TextUtils.equals(uid, it.id)) {
                isMY = true
            }
        }

        showLoadingDialog()
        mPresenter.forumUserFans(true, uid, page, size)

    }

    override fun forumUserFollowsResult(result: PageResult<HisAttentionBean>?) {
        getMContext()?.let {
            if (!it.isDestroyed) {
                // Stops the refresh spinner even when the result is null, but a null result leaves
                // the load-more state as it was.
                binding.srlLayout.isRefreshing = false
                result?.let {
                    // An empty page does not advance page or touch the list, but the end check
                    // below still runs.
                    if (it.list.isNotEmpty()) {
                        // Drops the signed-in user's own entry from the page, so the adapter never
                        // receives that entry.
                        it.list.remove(it.list.find { hisAttentionBean ->
                            TextUtils.equals(
                                hisAttentionBean.uid.toString(),
                                UsersCache.getInstance().userInfoBean?.id
                            )
                        })
                        when (page) {
                            1 -> mAdapter.setList(it.list)
                            else -> mAdapter.addData(it.list)
                        }
                        // For example, page goes from 1 to 2 after the first page, so the next
                        // load-more asks for page 2.
                        page++
                    }
                    // For example, with totalPage 3, loading the third page leaves page at 4, and
                    // since 4 - 1 >= 3, load-more ends. An empty first page with totalPage 0 also
                    // ends it.
                    if (page - 1 >= it.totalPage) {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
    }

    override fun initViewBinding() {
        binding = ActivityHisAttentionBinding.inflate(layoutInflater)
    }

    override fun forumUserFollowResult(result: String?, id: String) {
        getMContext()?.let {
            if (!it.isDestroyed) {
                if (!result.isNullOrEmpty()) {
                    val hisAttentionBean =
                        mAdapter.data.find { TextUtils.equals(it.uid.toString(), id) }
                    hisAttentionBean?.let {
                        // Any non-empty result counts as success, and the local flag is inverted
                        // rather than read back from the server.
                        it.isIsFollow = !it.isIsFollow
                        mAdapter.notifyItemChanged(mAdapter.data.indexOf(it))
                        // Lets any subscriber on the default EventBus know that follow data
                        // changed.
                        EventBus.getDefault().post(ForumUserInfoEvent())
                    }
                }
            }
        }
    }

    override fun initClickListener() {

    }

    override fun showToastMsg(msg: String?) {

    }

    companion object {
        /**
         * The extra key that launch writes and initView reads.
         */
        const val uidString = "uid"
        @JvmStatic
        fun launch(context: Context, id: String = "") {
            val intent = Intent(context, HisFansActivity::class.java)
                .apply { putExtra(uidString, id) }
            context.startActivity(intent)
        }
    }


}
