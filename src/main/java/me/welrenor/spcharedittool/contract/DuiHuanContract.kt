/*
 * Pairs a Presenter that loads platform details and submits an application with a View receiving a
 * DuiHuanDetailBean from getPlatforms and a nullable string from apply.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.DuiHuanDetailBean

interface DuiHuanContract {

    interface View : BaseView<Presenter> {
        fun getPlatformsResult(result: DuiHuanDetailBean?)
        fun applyResult(result: String?)
    }

    interface Presenter : BasePresenter {
        fun getPlatforms()
        //申请下分
        fun apply(amount:String?,platformId:String?,platformName:String?,platformIcon:String?,platformUrl:String?,platformAccount:String?)
    }
}
