/*
 * Pairs a chat room view with its presenter. histories loads a page of messages for a room and
 * answers through historiesResult. collect tries to claim a red envelope and answers through
 * collectResult. Both answers are nullable, so the view must handle null.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.ChatDataListBean
import me.welrenor.spcharedittool.bean.ImChatRoomBean
import me.welrenor.spcharedittool.bean.ItemRedEnvelopeBean

interface ChatRoomContract {

    interface View : BaseView<Presenter> {
        fun historiesResult(result: ChatDataListBean?)
        fun collectResult(result: ItemRedEnvelopeBean?)
    }

    interface Presenter : BasePresenter {
        /**
         * @param timeStamp seconds; isDown picks the direction from it
         */
        fun histories(size: Int, roomId: Long, timeStamp: Long, isDown: Boolean)

        /**
         * 抢红包
         */
        fun collect(redEnvelopId: Int, bean: ImChatRoomBean)
    }
}
