/*
 * Pairs sign-in, sign-in info, paged user records, paged coin bill and base user info requests
 * with View callbacks; sign and signInfo both report a SignInfoBean, and userRecords returns a
 * DuiHuanBean, not a PageResult, though it takes page and size.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.CoinBillBean
import me.welrenor.spcharedittool.bean.DuiHuanBean
import me.welrenor.spcharedittool.bean.SignInfoBean
import me.welrenor.spcharedittool.bean.UserCenterBean
import me.welrenor.spcharedittool.http.bean.PageResult

interface SignContract {

    interface View : BaseView<Presenter> {
        fun signResult(result: SignInfoBean?)
        fun signInfoResult(result: SignInfoBean?)
        fun userRecordsResult(result: DuiHuanBean?)
        fun userCoinBillResult(result: PageResult<CoinBillBean>?)
        fun myBaseInfoResult(result: UserCenterBean?)

    }

    interface Presenter : BasePresenter {
        fun sign()
        fun signInfo()
        fun userRecords(page: Int,size: Int)
        fun userCoinBill(page: Int,size: Int)
        fun myBaseInfo()
    }
}
