/*
 * Centered popup that collects an amount and a platform account typed twice, checks them, and
 * sends them with the id, name, icon and url of the given BaseDTO through
 * ApiClient.requestService.apply. A valid submit first dismisses the form and shows a progress
 * dialog. The async result then either opens a DuiHuanSuccessDialog or shows a failure toast.
 * onCreate also fills the required-field labels and the optional remark.
 */
package me.welrenor.spcharedittool.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.DuiHuanDetailBean
import me.welrenor.spcharedittool.http.ApiClient
import me.welrenor.spcharedittool.http.bean.BaseResult
import me.welrenor.spcharedittool.http.bean.BaseSubscriber
import me.welrenor.spcharedittool.util.NetworkUtils
import me.welrenor.spcharedittool.util.RxSchedulerUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.view.ProgressDialogBar

class DuiHuanDialog(private val context: Context, private val baseDTO: DuiHuanDetailBean.BaseDTO) :
    CenterPopupView(context) {

    /**
     * Lazy, so the progress dialog is built on the first submit only. showLoadingDialog shows this
     * one instance and both subscriber callbacks dismiss it.
     */
    private val mProgressDialogBar by lazy { ProgressDialogBar.createDialog(context) }

    fun showLoadingDialog() {
        mProgressDialogBar.setProgressMsg("提交中")
        // Cancelable, so the user can close the spinner while the request is still running. The
        // callbacks still call dismiss on it later.
        mProgressDialogBar.setCanceledOnTouchOutside(true)
        mProgressDialogBar.setCancelable(true)
        mProgressDialogBar.show()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tv_btn_l).setOnClickListener {
            dismiss()
        }
        val etAmount = findViewById<EditText>(R.id.et_amount)
        val etPlatformAccount = findViewById<EditText>(R.id.et_platformAccount)
        val etPlatformAccount1 = findViewById<EditText>(R.id.et_platformAccount1)
        findViewById<View>(R.id.tv_btn_r).setOnClickListener {
            // Compared as plain text, so two empty fields count as matching. This check runs
            // before the amount check.
            if (etPlatformAccount.text.toString() != etPlatformAccount1.text.toString()) {
                ToastUtils.showToast(context, "两次输入的账号不一致，请检查！")
                return@setOnClickListener
            }
            // Passes only text that parses to an Int divisible by 10 and does not start with "0".
            // For example, "50" passes; "0" and "05" fail the startsWith test; "55" gives rem 5;
            // non-numeric or out-of-range text gives null. Every failing case reaches the else
            // branch.
            if (!etAmount.text.toString().startsWith("0") && etAmount.text.toString().toIntOrNull()?.rem(10) == 0) {
                dismiss()
                showLoadingDialog()
                // The amount is sent as the typed string, not as the parsed Int.
                val param = JSONObject()
                param["amount"] = etAmount.text.toString()
                param["platformId"] = baseDTO.id
                param["platformName"] = baseDTO.name
                param["platformIcon"] = baseDTO.icon
                param["platformUrl"] = baseDTO.url
                param["platformAccount"] = etPlatformAccount.text.toString()
                // The JSON text becomes the request body. The compose transformer applies the
                // project's scheduler setup before subscribing.
                ApiClient.requestService.apply(NetworkUtils.getRequestBody(param.toJSONString()))
                    .compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(object : BaseSubscriber<BaseResult<String>?>() {
                        override fun onSuccess(t: BaseResult<String>?) {
                            mProgressDialogBar.dismiss()
                            XPopup.Builder(context).isDestroyOnDismiss(true)
                                .asCustom(DuiHuanSuccessDialog(context)).show()
                        }

                        override fun onFailure(t: BaseResult<String>?, errCode: Int, errMsg: String?) {
                            mProgressDialogBar.dismiss()
                            ToastUtils.showToast(context, "兑换申请提交失败！")
                            // Qualified with this@DuiHuanDialog so the call targets the popup from
                            // inside the subscriber object. The form was already dismissed before
                            // the request.
                            this@DuiHuanDialog.dismiss()
                        }
                    })
            } else {
                ToastUtils.showToast(context, "金额不正确，请重新输入")
            }
        }
        val tvTip1 = findViewById<TextView>(R.id.duihuan_tip1)
        val tvTip2 = findViewById<TextView>(R.id.duihuan_tip2)
        val tvTip3 = findViewById<TextView>(R.id.duihuan_tip3)
        val tvTip4 = findViewById<TextView>(R.id.duihuan_tip4)


        // The span covers index 0 to 1, so only the leading asterisk is red, marking the field as
        // required. s3 and s4 use the same pattern.
        val s1 = SpannableString("*兑换数量")
        s1.setSpan(ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTip1.text = s1

        // Hides the remark row when the remark is null or empty.
        if (TextUtils.isEmpty(baseDTO.remark)) {
            tvTip2.visibility = View.GONE
        } else {
            tvTip2.text = baseDTO.remark
        }
        val s3 = SpannableString("*对方平台账号")
        s3.setSpan(ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTip3.text = s3

        val s4 = SpannableString("*确认对方平台账号")
        s4.setSpan(ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTip4.text = s4


    }

    /**
     * This layout must contain every id that onCreate looks up.
     */
    override fun getImplLayoutId() = R.layout.dialog_duihuan
}
