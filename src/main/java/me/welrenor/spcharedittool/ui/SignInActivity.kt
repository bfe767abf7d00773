/*
 * Runs the daily sign-in screen. initData asks the presenter for the sign info and the user's coin
 * info. The presenter then calls back into signInfoResult, signResult and myBaseInfoResult, which
 * fill the streak grid, the task list and the coin labels. Both the sign-info path and the sign
 * path go through setSignUi, which sets the shared isIsSign flag. The grid item clicks and the
 * header card read that flag to decide whether to call sign or show the already-signed toast.
 * signResult also asks for the base info again so the coin labels are refreshed. The other
 * contract callbacks do nothing here.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.adapter.SignItemAdapter
import me.welrenor.spcharedittool.adapter.SignTaskAdapter
import me.welrenor.spcharedittool.base.BaseViewBindingActivity
import me.welrenor.spcharedittool.bean.CoinBillBean
import me.welrenor.spcharedittool.bean.DuiHuanBean
import me.welrenor.spcharedittool.bean.SignInfoBean
import me.welrenor.spcharedittool.bean.UserCenterBean
import me.welrenor.spcharedittool.contract.SignContract
import me.welrenor.spcharedittool.databinding.ActivitySignInBinding
import me.welrenor.spcharedittool.http.bean.PageResult
import me.welrenor.spcharedittool.presenter.SignPresenter
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.UsersCache
import me.welrenor.spcharedittool.util.dpToPx

class SignInActivity : BaseViewBindingActivity<ActivitySignInBinding>(), SignContract.View {


    /**
     * Grid of streak days. Tapping any day signs in unless today is already signed, the same rule
     * the header card follows.
     */
    private val signAdapter by lazy {
        SignItemAdapter(mutableListOf())
            .apply {
                setOnItemClickListener { _, _, _ ->
                    if (isIsSign) {
                        ToastUtils.showToast(mContext, "今日已签到")
                    } else {
                        mPresenter.sign()
                    }
                }
            }
    }
    private val signTaskAdapter by lazy {
        SignTaskAdapter(mutableListOf())
    }

    /**
     * Tells whether today is already signed. It is copied from the server in setSignUi and read by
     * both sign click handlers and by upSignTv.
     */
    private var isIsSign = false

    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        CommonUtils.fullScreen(this, true, false, 0, binding.llTop)
        binding.topLayout.ivBack.setOnClickListener { finish() }
        binding.topLayout.ivBack.setImageResource(R.mipmap.back_white)

        binding.topLayout.tvRight.apply {
            text = "领取记录"
            visibility = View.VISIBLE
            setTextColor(Color.WHITE)
            setOnClickListener {
                SignInListActivity.launch(this@SignInActivity)
            }
        }

        binding.clSign.setOnClickListener {
            if (isIsSign) {
                ToastUtils.showToast(mContext, "今日已签到")
            } else {
                mPresenter.sign()
            }
        }

        binding.llLiushui.setOnClickListener {
            LiushuiListActivity.launch(this)
        }
        binding.tvDuihuan.setOnClickListener {
            DuiHuanActivity.launch(this)
        }
        binding.llDuihuan1.setOnClickListener {
            DuiHuanActivity.launch(this)
        }
        binding.rvSignIn.apply {
            adapter = signAdapter
            // Four columns, and the last item spans two. Example: with 7 days, positions 0 to 5
            // take one column each and position 6 takes two, so the second row is filled by days 5
            // to 7.
            layoutManager = GridLayoutManager(this@SignInActivity, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // the last item takes two columns
                        return if (signAdapter.data.size - 1 == position) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Each cell gets 4.5dp on the left and right and 9dp below, converted to
                    // pixels for this activity.
                    outRect.left = 4.5f.dpToPx(this@SignInActivity)
                    outRect.right = 4.5f.dpToPx(this@SignInActivity)
                    outRect.bottom = 4.5f.dpToPx(this@SignInActivity) * 2
                }
            })
        }

        binding.rvTask.apply {
            adapter = signTaskAdapter
            layoutManager = LinearLayoutManager(this@SignInActivity)
        }

        GlideLoadImageUtils.showImage(mContext, UsersCache.instance.userInfoBean.avatar, R.mipmap.placeholder, binding.sivUserImg)
    }

    override fun initData() {
        mPresenter.signInfo()
        mPresenter.myBaseInfo()
    }

    /**
     * 签到信息
     */
    override fun signInfoResult(result: SignInfoBean?) {
        result ?: return
        setSignUi(result)
    }

    /**
     * 签到结果
     */
    override fun signResult(result: SignInfoBean?) {
        result ?: return
        setSignUi(result)
        // Signing changes the coin balance, so the base info is fetched again to update the three
        // coin labels.
        mPresenter.myBaseInfo()
    }


    private fun setSignUi(result: SignInfoBean) {
        // With an empty streak config, the grid, the award labels and isIsSign all keep their old
        // values.
        if (result.configContinueSign.isNotEmpty()) {
            val list = convertStringToList(result.sign, result.configContinueSign)
            signAdapter.setList(list)
            // The award shown is the coin of the first day not yet signed. If every day is signed,
            // these labels are left as they were.
            list.firstOrNull { !it.isSign }?.let { item ->
                binding.tvAward.text = "${item.coin}"
                binding.tvSignInAward.text = "签到可获得${item.coin}金币"
            }
            isIsSign = result.isIsSign
            // Must run after the award text is set, because it overwrites tvAward with the signed
            // label.
            upSignTv()
        }
        if (result.configTask.isNotEmpty()) {
            signTaskAdapter.setList(result.configTask)
        }
    }

    private fun upSignTv() {
        if (isIsSign) {
            binding.tvAward.text = "已签到"
        }
    }

    /**
     * Marks config i as signed when character i of input is 1, and counts those characters for the
     * streak title. Example: input "1100" with four configs marks items 0 and 1 and shows a streak
     * of 2. The configs are changed in place and the same list is returned. A 1 past the end of
     * the list still adds to the count.
     */
    private fun convertStringToList(
        input: String, list: List<SignInfoBean.SignConfig>,
    ): List<SignInfoBean.SignConfig> {
        var count = 0
        for (i in input.indices) {
            val c = input[i]
            // Each character must be a decimal digit, because any other character makes toInt
            // throw NumberFormatException.
            val num = c.toString().toInt() // 将字符转换为整数
            if (num == 1) {
                list.getOrNull(i)?.let { item ->
                    item.isSign = true
                }
                count++
            }
        }
        binding.tvSignInTitle.text = "已经连续签到${count}天"
        return list
    }

    /**
     * 我的基础信息
     */
    override fun myBaseInfoResult(result: UserCenterBean?) {
        // A null result leaves the coins as they are.
        result ?: return
        binding.tvUserCoin.text = "当前拥有${result.coin}金币"
        binding.tvGold.text = result.coin.toString()
        binding.tvFrozenGold.text = result.frozenCoin.toString()
    }

    override fun showToastMsg(msg: String) {
    }

    override fun userCoinBillResult(result: PageResult<CoinBillBean>?) {
    }

    override fun userRecordsResult(result: DuiHuanBean?) {
    }

    /**
     * Lazy, so the presenter is built on first use in initData or in a click handler.
     */
    private val mPresenter by lazy { SignPresenter(this) }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            Intent(context, SignInActivity::class.java).run {
                context.startActivity(this)
            }
        }
    }
}
