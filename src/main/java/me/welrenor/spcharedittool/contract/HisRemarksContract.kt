/*
 * Pairs a Presenter call that sends a message string with a View callback receiving a nullable
 * string result.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView

interface HisRemarksContract {

    interface View : BaseView<Presenter> {
        fun forumUserMessageResult(result: String?)
    }

    interface Presenter : BasePresenter {
        fun forumUserMessage(message: String)
    }
}
