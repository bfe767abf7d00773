/*
 * Lists the users that a given uid follows, 30 per page, with pull-to-refresh, load-more and a
 * per-row follow toggle. The activity asks HisAttentionPresenter for pages and follow changes. The
 * presenter answers through forumUserFollowsResult and forumUserFollowResult, which update the
 * adapter. The page field is shared: refresh resets it to 1, each non-empty result advances it,
 * and load-more requests its current value. When uid equals the logged-in user's id, unfollowing
 * removes the row and posts a ForumUserInfoEvent instead of flipping the row's state.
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

class HisAttentionActivity : BaseViewBindingActivity2<ActivityHisAttentionBinding>(),
    HisAttentionContract.View {

    companion object {
        const val uidString = "uid"
        @JvmStatic
        fun launch(context: Context, id: String = "") {
            val intent = Intent(context, HisAttentionActivity::class.java)
            intent.putExtra(uidString, id)
            context.startActivity(intent)
        }
    }

    /**
     * Next page to request. A value of 1 makes the next result replace the list instead of
     * appending to it.
     */
    private var page = 1
    private val size = 30
    private var uid = ""
    /**
     * True when the list shown belongs to the logged-in user; set in initData.
     */
    private var isMY = false

    private val mPresenter by lazy { HisAttentionPresenter(this) }
    /**
     * Created on first access, when initView assigns it to the RecyclerView, so its listeners are
     * wired before any data arrives.
     */
    private val mAdapter by lazy {
        HisAttentionAdapter(ArrayList<HisAttentionBean>()).apply {
            addChildClickViewIds(R.id.tv_attention)
            setOnItemClickListener { _, _, position ->
                mContext?.run {
                    val item = getItem(position)
                    HisUserInfoActivity.launch(this, item.uid.toString())
                }
            }
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.tv_attention -> { // 操作关注或者取消关注
                        (this@HisAttentionActivity).isLogin {
                            // Requests the opposite of the row's current follow flag. The row
                            // itself changes only when forumUserFollowResult reports success.
                            mPresenter.forumUserFollow(item.uid.toString(), !item.isIsFollow)
                        }
                    }
                }
            }
            loadMoreModule.setOnLoadMoreListener {
                // Uses the page already advanced by the previous result, so after page 1 loads
                // this asks for page 2.
                mPresenter.forumUserFollows(false, uid, page, size)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        uid = intent.getStringExtra(uidString) ?: ""
        binding.include.ivBack.setOnClickListener { this.finish() }
        binding.include.tvTitle.text = "Ta的关注"
        binding.include.clTopLayout.setBackgroundColor(Color.WHITE)
        binding.rvList.adapter = mAdapter
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.srlLayout.setOnRefreshListener {
            page = 1
            mPresenter.forumUserFollows(false, uid, page, size)
        }
    }

    override fun initData() {
        // If no user is cached, or the ids differ, isMY stays false.
        UsersCache.getInstance().userInfoBean?.apply {
            if (TextUtils.equals(uid, this.id)) {
                isMY = true
            }
        }
        showLoadingDialog()
        // Only this first load passes true; refresh and load-more pass false.
        mPresenter.forumUserFollows(true, uid, page, size)
    }

    override fun initViewBinding() {
        binding = ActivityHisAttentionBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {
    }

    override fun showToastMsg(msg: String?) {

    }

    override fun forumUserFollowsResult(result: PageResult<HisAttentionBean>?) {
        // Results that arrive after the context is gone or the activity is destroyed are dropped.
        mContext ?: return
        if (mContext?.isDestroyed == true) return
        binding.srlLayout.isRefreshing = false
        // A null result stops the refresh spinner but leaves the list and load-more state
        // unchanged.
        result?.run {
            // An empty page leaves the list and page untouched and only updates the load-more
            // state below.
            if(this.list.isNotEmpty()){
                //过滤自己
                this.list.find {
                    TextUtils.equals(
                        it.uid.toString(),
                        UsersCache.getInstance().userInfoBean?.id
                    )
                }?.apply {
                    this@run.list.remove(this)
                }

                if (this@HisAttentionActivity.page == 1) {
                    mAdapter.setList(this.list)
                } else {
                    mAdapter.addData(this.list)
                }
                this@HisAttentionActivity.page++
            }

            // page - 1 is the last page loaded. For example, after page 3 of 3 loads, page is 4,
            // and 3 >= 3 ends load-more. An empty first page with totalPage 0 gives 0 >= 0, which
            // also ends load-more.
            if (this@HisAttentionActivity.page - 1 >= this.totalPage) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun forumUserFollowResult(result: String?, id: String) {
        mContext ?: return
        if (mContext?.isDestroyed == true) return
        // A null or empty result counts as failure and changes nothing.
        if(!result.isNullOrEmpty()){//操作成功
           mAdapter.data.find {
                TextUtils.equals(
                    it.uid.toString(),
                    id
                )
            }?.apply {
                if(isMY){//从我的关注里面取消关注,删掉这个item
                    mAdapter.remove(this)
                    EventBus.getDefault().post(ForumUserInfoEvent())
                }else{
                    this.isIsFollow = !this.isIsFollow
                    mAdapter.notifyItemChanged(mAdapter.data.indexOf(this))
                }
            }
        }

    }

}
