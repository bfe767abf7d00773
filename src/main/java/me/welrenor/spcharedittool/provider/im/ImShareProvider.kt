/*
 * Binds a share-type chat message into a list row. It first checks whether the message is the
 * current user's by comparing the cached user's chatId, as a string, with item.userId. That flag
 * picks the visible avatar, the avatar Glide loads into, and the content alignment. Other views
 * are hidden when their data is missing or the share is not a forum share. Clicks on the row do
 * nothing.
 */
package me.welrenor.spcharedittool.provider.im

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ChatEntityBean
import me.welrenor.spcharedittool.bean.ImChatRoomBean
import me.welrenor.spcharedittool.util.GlideLoadImageUtils
import me.welrenor.spcharedittool.util.OtherWise
import me.welrenor.spcharedittool.util.Success
import me.welrenor.spcharedittool.util.TimeUtils
import me.welrenor.spcharedittool.util.UsersCache
import me.welrenor.spcharedittool.util.isNotNull

class ImShareProvider : BaseItemProvider<ImChatRoomBean>() {
    override val itemViewType: Int = ChatEntityBean.ChatEntity.SHARE.viewType
    override val layoutId: Int = R.layout.item_im_share

    override fun convert(helper: BaseViewHolder, item: ImChatRoomBean) {
        // If the cached userInfoBean or its chatId is null, toString yields "null". In that case
        // isMine is true only when userId is the string "null".
        val isMine = TextUtils.equals(
            UsersCache.getInstance().userInfoBean?.chatId.toString(),
            item.userId
        )
        // siv_img stays visible only when isNotNull reports true and imageUrl has at least one
        // character. The share title and the icon/count row appear only for ShareType.Forum.
        // tv_share_user_name gets "" as a fallback text and is then hidden when textContent is
        // null or empty.
        helper
            .setVisible(R.id.siv_left_user_img, !isMine)
            .setVisible(R.id.siv_right_user_img, isMine)
            .setGone(
                R.id.siv_img,
                item.imageUrl.isNotNull()
                    .let { if (it) item.imageUrl.length <= 0 else true })
            .setText(R.id.tv_user_name, item.userName)
            .setText(R.id.tv_title, item.textTitle)
            .setText(R.id.tv_share_user_name, item.textContent ?: "")
            .setText(R.id.tv_time, TimeUtils.getTimeAgo(item.creationTime))
            .setGone(R.id.tv_share_title,item.shareType != ImChatRoomBean.ShareType.Forum)
            .setGone(R.id.ll_icon_size,item.shareType != ImChatRoomBean.ShareType.Forum)
            .setText(R.id.tv_icon_content,"${item.view}")
            .setGone(R.id.siv_share_user_head, item.shareUserHead.isNullOrEmpty())
            .setGone(R.id.tv_share_user_name, item.textContent.isNullOrEmpty())
        // own messages are aligned to the end, others to the start
        val gravityExt = if (isMine) Success(Gravity.END) else OtherWise
        // Success carries Gravity.END for the user's own message. OtherWise falls back to
        // Gravity.START.
        helper.getView<LinearLayout>(R.id.ll_context).gravity = when (gravityExt) {
            is Success -> gravityExt.data
            OtherWise -> Gravity.START
        }

        // The same isMine choice sends the user's head image to the right avatar, or else to the
        // left one, matching the visibility set above.
        val headViewIdExt = if (isMine) Success(R.id.siv_right_user_img) else OtherWise
        GlideLoadImageUtils.showImage(
            context,
            item.userHead,
            R.mipmap.placeholder,
            helper.getView(
                when (headViewIdExt) {
                    is Success -> headViewIdExt.data
                    OtherWise -> R.id.siv_left_user_img
                }
            )
        )
        // Loads run even when their view was just set gone. Hiding does not skip the Glide
        // request.
        GlideLoadImageUtils.showImage(
            context,
            item.imageUrl,
            R.mipmap.placeholder,
            helper.getView(R.id.siv_img)
        )

        GlideLoadImageUtils.showImage(
            context,
            item.shareUserHead,
            R.mipmap.placeholder,
            helper.getView(R.id.siv_share_user_head)
        )
    }

    /**
     * Left empty, so a click on any child view of this row has no effect.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: ImChatRoomBean, position: Int) {

    }
}
