/*
 * Pairs a user center view with its presenter. myBaseInfo requests the user's base information,
 * and myBaseInfoResult receives it as a nullable UserCenterBean.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.UserCenterBean

interface UserCenterContract {

    interface View : BaseView<Presenter> {
        fun myBaseInfoResult(result: UserCenterBean?)
    }

    interface Presenter : BasePresenter {
        fun myBaseInfo()
    }
}
