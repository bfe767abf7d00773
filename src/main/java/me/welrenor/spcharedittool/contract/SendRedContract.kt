/*
 * Pairs loading base red-envelope info and creating one from a string body with View callbacks
 * receiving a RedBaseInfoBean and a nullable string.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.RedBaseInfoBean

interface SendRedContract {

    interface View : BaseView<Presenter> {
        fun redEnvelopeCreateResult(result: String?)
        fun redEnvelopeBaseInfoResult(result: RedBaseInfoBean?)
    }

    interface Presenter : BasePresenter {
        fun redEnvelopeCreate(body: String)
        fun redEnvelopeBaseInfo()
    }
}
