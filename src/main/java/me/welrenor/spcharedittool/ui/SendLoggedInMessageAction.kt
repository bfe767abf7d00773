/*
 * Re-sends one existing message row. A muted sender gets a toast and nothing else. Otherwise the
 * message is recorded in sendMegMap under its creationTime with value 0 and marked as sending,
 * then dispatched by kind. Text goes through sendMessage. An image with an http address is sent
 * through sendImageMessage, and a local image path is queued in upImageList. The row at position
 * is refreshed in both branches.
 */
package me.welrenor.spcharedittool.ui

import me.welrenor.spcharedittool.adapter.ChatAdapter
import me.welrenor.spcharedittool.bean.ChatEntityBean
import me.welrenor.spcharedittool.bean.ImChatRoomBean
import me.welrenor.spcharedittool.util.ToastUtils

/**
 * @desc:   发送登入消息
 */
class SendLoggedInMessageAction(
    private val activity: ChatRoomActivity, private val adapter: ChatAdapter,
    private val position: Int, private val bean: ImChatRoomBean
) : () -> Unit {

    override fun invoke() {
        val isMuted = activity.sendPermission()

        when (isMuted) {
            true -> {
                ToastUtils.showLongToast(activity.mContext, "您已被禁言")

            }

            false -> {
                //把消息放入
                activity.sendMegMap[bean.creationTime] = 0
                //发送中状态
                bean.sendState = ImChatRoomBean.SendState.sending
                // Every type other than TEXT is treated as an image message here.
                when (bean.type) {
                    ChatEntityBean.ChatEntity.TEXT -> {
                        activity.sendMessage(bean.creationTime, bean.textContent)

                    }

                    else -> {
                        when {
                            // The "http" prefix also matches "https", so any remote address is
                            // sent as is without uploading.
                            bean.imageUrl.startsWith("http") -> {
                                activity.sendImageMessage(
                                    bean.creationTime,
                                    bean.imageUrl
                                )
                            }

                            else -> {
                                // The check stops the same local image from being queued twice
                                // under one creationTime key, and an existing entry is left
                                // unchanged.
                                if (!activity.upImageList.containsKey(bean.creationTime.toString())) {
                                    activity.upImageList.put(
                                        bean.creationTime.toString(),
                                        bean.imageUrl
                                    )
                                }
                            }
                        }
                    }

                }
            }
        }
        // This runs even for a muted sender, so the row redraws whether or not its state changed.
        adapter.notifyItemChanged(position)

    }

}
