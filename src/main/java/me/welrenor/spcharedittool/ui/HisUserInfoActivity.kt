/*
 * Shows a forum user's profile screen and lets the viewer follow that user, thumb them up, or open
 * lists of their posts, fans, follows and message board. initData asks HisUserInfoPresenter for
 * the profile, and forumUserInfoResult fills the views and copies the follow, like and count
 * values into fields. The follow and thumb-up results do not reload the profile; they flip those
 * fields and adjust the cached counts. A ForumUserInfoEvent only sets isRefresh, and the next
 * onResume reloads the profile. EventBus registration in initView is paired with unregistration in
 * onDestroy.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.HisUserInfoBean
import me.welrenor.spcharedittool.bean.event.ForumUserInfoEvent
import me.welrenor.spcharedittool.contract.HisUserInfoContract
import me.welrenor.spcharedittool.databinding.ActivityHisUserInfoBinding
import me.welrenor.spcharedittool.presenter.HisUserInfoPresenter
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.UsersCache
import me.welrenor.spcharedittool.util.isLogin
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HisUserInfoActivity : BaseViewBindingActivity2<ActivityHisUserInfoBinding>(),
    HisUserInfoContract.View {
    /**
     * Read from the "id" intent extra; if the extra is missing it stays empty and is still sent to
     * the presenter.
     */
    private var id = ""
    /**
     * Mirrors the server's follow state from the last profile load, then flips locally after each
     * successful follow request.
     */
    var isFollow = false
    var isUp = false
    private var isMY = false
    /**
     * thumbUp and fans hold the counts locally, so the toggle results can change the displayed
     * numbers without another request.
     */
    private var thumbUp = 0
    private var fans = 0
    val mPresenter by lazy { HisUserInfoPresenter(this) }
    private var remarks = ""
    /**
     * Set by the event handler and cleared in onResume after the reload, so several events before
     * a resume cause one reload.
     */
    var isRefresh = false
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        id = intent?.getStringExtra("id") ?: ""
        // Paired with the unregister in onDestroy; the subscriber must not outlive the activity.
        EventBus.getDefault().register(this)
        CommonUtils.fullScreen(this, true, false, 0, binding.llTopLayout)
        binding.include.ivBack.setOnClickListener { finish() }
        UsersCache.getInstance().userInfoBean?.let {
            // The profile counts as the viewer's own only when a cached logged-in user exists and
            // their id equals the requested id.
            if (TextUtils.equals(id, it.id)) {
                isMY = true
                // Inside this branch isMY is already true, so the follow button is always hidden
                // on one's own profile.
                binding.tvAttention.visibility = if (isMY) View.GONE else View.VISIBLE
            }
        }

    }

    override fun initData() {
        mPresenter.forumUserInfo(id)

    }

    override fun initViewBinding() {
        binding = ActivityHisUserInfoBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {
        binding.apply {
            clInvitation.setOnClickListener {
                mContext?.let { context ->
                    HisForumActivity.launch(context, id)
                }
            }
            llFans.setOnClickListener {
                mContext?.let { context ->
                    HisFansActivity.launch(context, id)
                }
            }
            clMessage.setOnClickListener {
                mContext?.let { context ->
                    viewRead.visibility = View.GONE
                    HisCommentActivity.launch(context, id, remarks)
                }
            }
            clAttention.setOnClickListener {
                mContext?.let { context ->
                    HisAttentionActivity.launch(context, id)
                }
            }
            tvAttention.setOnClickListener {
                mContext?.let {
                    isLogin {
                        // Sends the wanted state, the opposite of the current one; isFollow itself
                        // only changes in forumUserFollowResult.
                        mPresenter.forumUserFollow(id, !isFollow)
                    }
                }
            }

            // Uses whatever isMY holds when the listeners are attached, so only one of these two
            // handlers is set: own profile edits the signature, others can be thumbed up.
            if (isMY) {
                tvUserContent.setOnClickListener {
                    mContext?.let { context ->
                        HisRemarksActivity.launch(context, remarks)
                    }
                }
            } else {
                tvLike.setOnClickListener {
                    mContext?.let {
                        isLogin {
                            mPresenter.actionThumbUp(8, id, !isUp)
                        }
                    }
                }
            }
        }
    }

    /**
     * A null result or a destroyed activity leaves the screen as it was.
     */
    override fun forumUserInfoResult(result: HisUserInfoBean?) {
        mContext?.let { context ->
            if (!context.isDestroyed) {
                result?.apply {
                    binding.apply {
                        GlideLoadImageUtils.showImage(
                            mContext,
                            avatar,
                            R.mipmap.placeholder,
                            sivUserHead
                        )
                        // Uses result.isFollow explicitly because the activity has a field with
                        // the same name.
                        tvAttention.text = if (result.isFollow) "已关注" else "关注"
                        tvUserName.text = userName
                        tvUserContent.text =
                            if (messageBoard.isNullOrEmpty()) {
                                if (isMY) {
                                    "点击这里，填写个性签名"
                                } else {
                                    ""
                                }
                            } else messageBoard
                        // remarks keeps the raw message board text, so the placeholder prompt is
                        // never passed on to the remarks or comment screens.
                        remarks = messageBoard ?: ""
                        tvExperience.text = "$exp"
                        tvFans.text = "$fans"
                        tvLike.text = thumbUp.toString()
                        // Inside result.apply the bare names refer to the result, so this@ is
                        // needed to write the activity's fields.
                        this@HisUserInfoActivity.thumbUp = thumbUp
                        this@HisUserInfoActivity.fans = fans
                        tvInvitation.text = article.toString()
                        tvAttentionHis.text = follows.toString()
                        tvMessage.text = messageBoardNum.toString()
                        this@HisUserInfoActivity.isFollow = result.isFollow
                        this@HisUserInfoActivity.isUp = result.isThumpUp
                        viewRead.visibility = if (isNewMessageBoardComment) View.VISIBLE else View.GONE
                        mContext?.let {
                            val drawable = if (isUp)
                                ContextCompat.getDrawable(it, R.mipmap.user_info_ic_like2)
                            else ContextCompat.getDrawable(it, R.mipmap.user_info_ic_like)
                            tvLike.setCompoundDrawablesWithIntrinsicBounds(
                                drawable,
                                null,
                                null,
                                null
                            )
                        }
                    }
                }

            }
        }
    }

    override fun forumUserFollowResult(result: String?) {
        mContext?.let { context ->
            if (!context.isDestroyed) {
                // Any non-empty result counts as success. With fans 10, a follow makes isFollow
                // true and shows 11; a later unfollow shows 10 again.
                if (!result.isNullOrEmpty()) {
                    isFollow = !isFollow
                    binding.tvAttention.text = if (isFollow) "已关注" else "关注"
                    binding.tvFans.text = if (isFollow) {
                        ++fans
                    } else {
                        --fans
                    }.toString()
                }
            }
        }
    }

    override fun actionThumbUpResult(result: String?) {
        mContext?.let { context ->
            if (!context.isDestroyed) {
                // Same success rule as following: with thumbUp 5 and isUp false, success sets isUp
                // true, shows 6 and switches to the filled icon.
                if (!result.isNullOrEmpty()) {
                    isUp = !isUp
                    thumbUp = if (isUp) {
                        thumbUp.plus(1)
                    } else {
                        thumbUp.minus(1)
                    }
                    binding.tvLike.text = thumbUp.toString()
                    mContext?.let {
                        val drawable = if (isUp)
                            ContextCompat.getDrawable(it, R.mipmap.user_info_ic_like2)
                        else ContextCompat.getDrawable(it, R.mipmap.user_info_ic_like)
                        binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(
                            drawable,
                            null,
                            null,
                            null
                        )
                    }

                }
            }
        }
    }

    /**
     * Left empty, so messages from the presenter are not shown.
     */
    override fun showToastMsg(msg: String?) {
    }

    @Subscribe
    fun onEventMainThread(event: ForumUserInfoEvent) {
        mContext?.let { context ->
            if (!context.isDestroyed) {
                // Only sets the flag; the reload waits for onResume, when the screen is visible
                // again.
                isRefresh = true

            }

        }
    }

    override fun onResume() {
        super.onResume()
        if (isRefresh) {
            mPresenter.forumUserInfo(id)
            isRefresh = false
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    companion object {
        /**
         * 跳转
         */

        @JvmStatic
        @JvmName("launch")
        fun launch(context: Context, id: String) {
            // The id goes in the "id" extra that initView reads back.
            Intent(context, HisUserInfoActivity::class.java)
                .putExtra("id", id)
                .let { context.startActivity(it) }


        }

    }

}
