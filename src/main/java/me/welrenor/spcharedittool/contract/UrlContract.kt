/*
 * Pairs a parameterless spareInfo request with a View callback receiving a nullable list of
 * UrlBean, the groups UrlAdapter displays.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.UrlBean

interface UrlContract {

    interface View : BaseView<Presenter> {
        fun spareInfoResult(result: List<UrlBean>?)
    }

    interface Presenter : BasePresenter {
        fun spareInfo()
    }
}
