/*
 * Binds text messages and defines bindSender, the helper that every chat row with a sender uses.
 * bindSender compares the cached user's chat id, as a string, with the message's userId. It then
 * shows the matching avatar, aligns the content, toggles the sending spinner and the failure icon,
 * and returns the result. convert uses that result to colour the bubble green for the user's own
 * messages and white for others.
 */
package me.welrenor.spcharedittool.provider.im

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.widget.LinearLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ChatEntityBean
import me.welrenor.spcharedittool.bean.ImChatRoomBean
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.UsersCache

/**
 * Text rows (mentions included).
 */
class ImTextProvider : BaseItemProvider<ImChatRoomBean>() {
    override val itemViewType: Int = ChatEntityBean.ChatEntity.TEXT.viewType
    override val layoutId: Int = R.layout.item_im_text

    override fun convert(helper: BaseViewHolder, item: ImChatRoomBean) {
        val isMine = helper.bindSender(item)
        helper.setText(R.id.tv_content, item.textContent)
            .setBackgroundColor(R.id.tv_content, if (isMine) Color.parseColor("#A9E97A") else Color.WHITE)
    }
}

/**
 * The sender part of a message row: own rows on the right with their send state, others on the left.
 * @return whether the row is the current user's
 */
internal fun BaseViewHolder.bindSender(item: ImChatRoomBean): Boolean {
    // TextUtils.equals counts two nulls as equal, so with no cached user and a null userId the row
    // counts as the user's own.
    val isMine = TextUtils.equals(UsersCache.getInstance().userInfoBean?.chatId?.toString(), item.userId)
    setVisible(R.id.siv_left_user_img, !isMine)
        .setVisible(R.id.siv_right_user_img, isMine)
        .setText(R.id.tv_user_name, item.userName)
        .setGone(R.id.pb_sending, item.sendState != ImChatRoomBean.SendState.sending)
        .setGone(R.id.iv_send_status, item.sendState != ImChatRoomBean.SendState.fail)
    getView<LinearLayout>(R.id.ll_context).gravity = if (isMine) Gravity.END else Gravity.START
    GlideLoadImageUtils.showImage(
        itemView.context, item.userHead, R.mipmap.placeholder,
        getView(if (isMine) R.id.siv_right_user_img else R.id.siv_left_user_img)
    )
    return isMine
}
