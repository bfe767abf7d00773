/*
 * Sets up the screen for sending a red packet into a room, whose id comes from the extra that
 * launch puts on the intent. initData asks the presenter for the packet types and the user's coin
 * balance; redEnvelopeBaseInfoResult stores them and picks a default type. Two text watchers keep
 * number and amount in step with the input fields, and allMoney shows the total for the current
 * type. The send click checks the values and the balance inside isLogin, then sends a JSON body
 * through the presenter, and a non-null create result closes the screen.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.base.BaseViewBindingActivity2
import me.welrenor.spcharedittool.bean.RedBaseInfoBean
import me.welrenor.spcharedittool.contract.SendRedContract
import me.welrenor.spcharedittool.databinding.ActivitySendRedBinding
import me.welrenor.spcharedittool.presenter.SendRedPresenter
import me.welrenor.spcharedittool.util.CommonUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.isLogin

/**
 * companion object不只是单例的概念
 * kotlin需要@JvmStatic注解才会生成真正的静态方法
 */
class SendRedActivity : BaseViewBindingActivity2<ActivitySendRedBinding>(), SendRedContract.View {



    /**
     * 运气红包
     * 1；普通红包
     * 2
     */
    var type: Int = 1   //红包类型
    var number: Int = 0//红包数量
    var amount: Double = 0.0//红包金额
    /**
     * Filled by redEnvelopeBaseInfoResult and read only by the two type buttons; until it is
     * filled, tapping either button does nothing.
     */
    private val openList by lazy { ArrayList<RedBaseInfoBean.TypesDTO>() }
    /**
     * Balance copied from the base info result; it stays 0.0 until that result arrives, so any
     * send before then ends in the insufficient-balance toast, since a zero amount is refused
     * first.
     */
    var coin = 0.0
    private val mPresenter by lazy { SendRedPresenter(this) }
    /**
     * A missing extra gives an empty string, which is then sent as roomId unchanged.
     */
    private val roomId by lazy { intent.getStringExtra("roomId") ?: "" }

    companion object {
        @JvmStatic
        fun launch(context: Context, roomId: String) {
            val intent = Intent(context, SendRedActivity::class.java)
            intent.putExtra("roomId", roomId)
            context.startActivity(intent)
        }
    }

    /**
     * Each edit in either field updates number or amount and recomputes the total with whatever
     * type is current at that moment.
     */
    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        CommonUtils.fullScreen(this, true, false, -1, null)
        binding.include.run {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "发红包"
            //背景颜色
            root.setBackgroundColor(Color.WHITE)
        }

        binding.etRedSize.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // An empty count field counts as 1, not 0. A count too large for an Int counts as 0,
                // which the send click refuses.
                number = if (editable.isNullOrEmpty()) 1 else editable.toString().toIntOrNull() ?: 0
                //切换数量，总金额要变化
                allMoney()
            }

        })
        binding.etRedMoney.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // An empty amount field, or a lone ".", gives 0.0, and the send click then refuses it.
                amount = if (editable.isNullOrEmpty()) 0.00 else editable.toString().toDoubleOrNull() ?: 0.00
                //切换金额，总金额要变化
                allMoney()
            }

        })
    }

    /**
     * For type 1, amount is already the total, so it is shown as is. For type 2, amount is per
     * packet, so the total is amount × number in decimal, e.g. 2.5 × 4 = 10.0, 0.1 × 3 = 0.3. Any
     * other type leaves tvMoney unchanged.
     */
    private fun allMoney() {
        binding.run {
            when (type) {
                1 -> {
                    //拼手气，看看数量是否为零，不为零才算
                    tvMoney.text = if (number == 0) "0.00" else "$amount"
                }
                2 -> {
                    // Double.toBigDecimal goes through the double's string form, so 0.1 becomes
                    // exactly 0.1 and the product avoids the 0.30000000000000004 that plain Double
                    // multiplication gives.
                    val total = (amount.toBigDecimal() * number.toBigDecimal()).toDouble()
                    // A zero total, from amount 0 or number 0, shows "0.00"; any other total shows
                    // the plain Double string, such as "10.0", not padded to two decimals.
                    tvMoney.text = if (total == 0.0) "0.00" else "$total"
                }
            }
        }
    }

    /**
     * The reply arrives later in redEnvelopeBaseInfoResult.
     */
    override fun initData() {
        //查询红包item基础信息
        mPresenter.redEnvelopeBaseInfo()
    }

    /**
     * Any non-null result counts as success whatever its content; a null result leaves the screen
     * open with no message.
     */
    override fun redEnvelopeCreateResult(result: String?) {
        //发红包
        result?.let {
            showToastMsg("红包发送成功")
            finish()
        }
    }

    /**
     * The first type flagged open becomes the default only if it is 1 or 2; otherwise cutType is
     * not called and type stays 1 without the selected styling. coin is copied even when types is
     * empty.
     */
    override fun redEnvelopeBaseInfoResult(result: RedBaseInfoBean?) {
        //查询红包item基础信息
        result?.run {
            if (types.isNotEmpty()) {
                //判断当前默认是哪一个
                types.firstOrNull { it.isIsOpen }?.let {
                    if (it.type == 1 || it.type == 2) {
                        cutType(it.type)
                    }
                }
                // Entries are appended, not replaced, so a second result adds to the list and
                // firstOrNull keeps finding the earlier entries.
                openList.addAll(types)

            }

            // The label is needed because inside run the bean's own coin shadows the activity
            // field.
            this@SendRedActivity.coin = coin
        }
    }

    /**
     * A null message shows nothing.
     */
    override fun showToastMsg(msg: String?) {
        msg?.let { ToastUtils.showToast(mContext, it) }
    }


    override fun initViewBinding() {
        binding = ActivitySendRedBinding.inflate(layoutInflater)
    }

    override fun initClickListener() {
            binding.run {
                //发红包
                tvSendRed.setOnClickListener {
                        isLogin {
                            // number starts at 0 and only returns to 0 when "0" or a count too
                            // large for an Int is typed, since an empty count field gives 1.
                            if (number == 0 || amount == 0.0) {
                                showToastMsg("金额必须大于0")
                                // Leaves only the isLogin block, so no request is made.
                                return@isLogin
                            }
                            when (type) {
                                1 -> {
                                    // For type 1 amount already is the total, so it is compared
                                    // directly: coin 10.0 with amount 10.0 passes.
                                    if (coin >= amount) {
                                        val jsonObject = JSONObject()
                                        jsonObject["type"] = type
                                        jsonObject["amount"] = amount
                                        jsonObject["number"] = number
                                        jsonObject["roomId"] = roomId
                                        mPresenter.redEnvelopeCreate(jsonObject.toString())
                                    } else {
                                        showToastMsg("余额不足，当前余额剩余：${coin}元")
                                    }
                                }

                                else -> {
                                    // Any type other than 1 sends the product as amount, so the
                                    // body always carries a total: 2.5 per packet × 4 sends 10.0
                                    // and needs a balance of at least 10.0.
                                    val total = (amount.toBigDecimal() * number.toBigDecimal()).toDouble()
                                    if (coin >= total) {
                                        val jsonObject = JSONObject()
                                        jsonObject["type"] = type
                                        jsonObject["amount"] = total
                                        jsonObject["number"] = number
                                        jsonObject["roomId"] = roomId
                                        mPresenter.redEnvelopeCreate(jsonObject.toString())
                                    } else {
                                        showToastMsg("余额不足，当前余额剩余：${coin}元")
                                    }
                                }
                            }
                        }

                }
                //运气
                tvLuck.setOnClickListener {
                    // A type that is listed but not open shows a toast; a type missing from
                    // openList is ignored silently.
                    openList.firstOrNull { it.type == 1 }?.let {
                        if (it.isIsOpen) {
                            cutType(1)
                        } else {
                            showToastMsg("暂未开放，无法使用")
                        }
                    }
                }
                //普通
                tvCommon.setOnClickListener {
                    // Same rule as the luck button, for type 2.
                    openList.firstOrNull { it.type == 2 }?.let {
                        if (it.isIsOpen) {
                            cutType(2)
                        } else {
                            showToastMsg("未开放，无法使用")
                        }
                    }
                }
            }
        }

    /**
     * Sets type and styles, and recomputes tvMoney for the new type.
     */
    private fun cutType(redType: Int) {
        // A value other than 1 or 2 changes neither type nor styling, but allMoney still runs
        // below.
        when (redType) {
            1 -> {
                //红包类型
                type = 1
                binding.run {
                    tvTypeTitle.text = "拼手气红包，每人抢到的红包金额随机不等。"
                    tvRedMoneyTitle.text = "总金额"
                    //选中状态
                    tvLuck.setTextColor(Color.WHITE)
                    tvCommon.setTextColor(ContextCompat.getColor(this@SendRedActivity, R.color.color_fb632c))
                    //背景
                    tvLuck.setBackgroundResource(R.drawable.shape_bg_color_fb632c_l_r18)
                    tvCommon.setBackgroundColor(Color.TRANSPARENT)
                }
            }

            2 -> {
                //红包类型
                type = 2
                binding.run {
                    tvTypeTitle.text = "普通红包，每人抢到的红包金额相同。"
                    tvRedMoneyTitle.text = "单个金额"
                    //选中状态
                    tvLuck.setTextColor(ContextCompat.getColor(this@SendRedActivity, R.color.color_fb632c))
                    tvCommon.setTextColor(Color.WHITE)
                    //背景
                    tvLuck.setBackgroundColor(Color.TRANSPARENT)
                    tvCommon.setBackgroundResource(R.drawable.shape_bg_color_fb632c_r_r18)
                }
            }
        }
        // Switching type changes what amount means, so the total shown must be recomputed: amount
        // 2.5 with number 4 shows 2.5 as type 1 and 10.0 as type 2.
        allMoney()
    }
}
