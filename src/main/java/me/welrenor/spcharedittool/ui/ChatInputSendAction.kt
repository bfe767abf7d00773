/*
 * When invoked, this action first asks activity.sendPermission(), and a true result only shows the
 * muted toast. Otherwise, if the input holds text, both that text and activity.sendUser.avatar are
 * checked with containsUrlOrEmail. When both checks are false, the text becomes a local TEXT item,
 * the list scrolls to the bottom, and the send is made under the same creationTime key. If either
 * check is true, the input is cleared and nothing is sent.
 */
package me.welrenor.spcharedittool.ui

import me.welrenor.spcharedittool.bean.ChatEntityBean
import me.welrenor.spcharedittool.bean.User
import me.welrenor.spcharedittool.databinding.ActivityChatRoomBinding
import me.welrenor.spcharedittool.util.TimeUtils
import me.welrenor.spcharedittool.util.ToastUtils
import me.welrenor.spcharedittool.util.containsUrlOrEmail

/**
 * @desc: 发送输入框内容
 */
internal class ChatInputSendAction(
    private val activity: ChatRoomActivity,
    private val binding: ActivityChatRoomBinding
) : () -> Unit {
    override fun invoke() {
        // The result is read as a muted flag, so true blocks the send.
        val isMuted = activity.sendPermission()

        when (isMuted) {
            true -> {
                ToastUtils.showLongToast(activity.mContext, "您已被禁言")
            }

            false -> {
                // Null or empty input falls into an empty branch: no toast, no item and no send.
                when (binding.etInput.text.isNullOrEmpty()) {
                    true -> {
                    }

                    else -> {
                        if (!containsUrlOrEmail(binding.etInput.text.toString()) && !containsUrlOrEmail(activity.sendUser.avatar)) {
                            // Milliseconds, as the history's times. The same value keys the list
                            // item and the send.
                            val createTime = TimeUtils.getCurTimeMills()
                            activity.addItem(
                                createTime,
                                binding.etInput.text.toString(),
                                "",
                                ChatEntityBean.ChatEntity.TEXT
                            )
                            activity.moveBottom()
                            // 获取被选中的 @ 需要取出文本和具体那个字符有 @ 数据
                            val mentionArray = activity.binding.etInput.text.getSpans(
                                0, activity.binding.etInput.text.toString().length,
                                User::class.java
                            )
                            // User spans over the whole text choose the path, so any @ mention
                            // sends through sendMentionMessage. Plain text goes to sendMessage
                            // with an empty second argument.
                            if (mentionArray.isNotEmpty()) {
                                activity.sendMentionMessage(createTime, mentionArray)
                            } else {
                                activity.sendMessage(createTime, "")
                            }
                        } else {
                            // Clearing the input drops the text silently, without a toast.
                            activity.binding.etInput.setText("")
                        }
                    }
                }
            }
        }

    }

}
