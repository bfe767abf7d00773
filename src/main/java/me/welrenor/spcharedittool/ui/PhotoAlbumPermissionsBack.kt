/*
 * Acts on the storage-permission result for a chat room. Only when every requested permission is
 * granted does it open a single-pick album. The picked photo is added to the room as a pending
 * image row, and its path is put into the room's upload map.
 */
package me.welrenor.spcharedittool.ui

import com.hjq.permissions.OnPermissionCallback
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import me.welrenor.spcharedittool.bean.ChatEntityBean
import me.welrenor.spcharedittool.util.GlideEngine
import me.welrenor.spcharedittool.util.TimeUtils

/**
 * Album allowed: the picked photo becomes an image row of the room and joins its upload queue, as a camera photo does.
 */
class PhotoAlbumPermissionsBack(private val activity: ChatRoomActivity) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // When only some permissions are granted, nothing happens and no message is shown.
        if (all) {
            EasyPhotos.createAlbum(activity, false, false, GlideEngine.getInstance()).setCount(1)
                .start(object : SelectCallback {
                    override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                        if (photos.isEmpty()) return
                        // The same millisecond value is the row's time and, as a string, the key
                        // in upImageList, which ties the row to its queued path.
                        val time = TimeUtils.getCurTimeMills()
                        activity.addItem(time, "", photos[0].path, ChatEntityBean.ChatEntity.IMAGE)
                        activity.upImageList[time.toString()] = photos[0].path
                    }

                    override fun onCancel() {
                    }
                })
        }
    }
}
