/*
 * Pairs a main view with its presenter. getNeedful, getAllVersion and getDefaultList each answer
 * through the callback of the same name plus Result, and that callback's argument may be null. The
 * View also declares noticeQueryResult, which every implementation must supply.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.AllVersionBean
import me.welrenor.spcharedittool.bean.BallBean
import me.welrenor.spcharedittool.bean.NeedfulBean
import me.welrenor.spcharedittool.bean.QueryBean

interface MainContract {

    interface View : BaseView<Presenter> {
        fun getNeedfulResult(result: NeedfulBean?)
        fun getAllVersionResult(result: List<AllVersionBean>?)
        /**
         * A MutableList, so the view may change the list it receives in place.
         */
        fun getDefaultListResult(result: MutableList<BallBean>?, time: Int)
        fun noticeQueryResult(result: List<QueryBean>?)
    }

    interface Presenter : BasePresenter {
        fun getNeedful()
        fun getAllVersion()

        /**
         * The number table of one year; the reply comes back with the same year.
         */
        fun getDefaultList(time: Int)
    }
}
