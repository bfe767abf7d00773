/*
 * Builds the icon menu entries: camera, photo album and red envelope, in that order. Each call
 * returns a new ArrayList, and IconMenuItemClickAction dispatches on these types.
 */
package me.welrenor.spcharedittool.ui

import me.welrenor.spcharedittool.R
import me.welrenor.spcharedittool.bean.ImIconBean
import me.welrenor.spcharedittool.bean.ImTypeEnum

internal object TitleListProvider : () -> ArrayList<ImIconBean> {
    override fun invoke(): ArrayList<ImIconBean> =
        arrayListOf(
            ImIconBean("拍照", R.mipmap.ic_im_picture, ImTypeEnum.CAMERA),
            ImIconBean("图片", R.mipmap.ic_im_photo, ImTypeEnum.PHOTO_ALBUM),
            ImIconBean("红包", R.mipmap.ic_redpacket, ImTypeEnum.RED)
        )
}
