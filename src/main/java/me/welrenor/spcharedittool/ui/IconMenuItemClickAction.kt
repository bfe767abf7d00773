/*
 * The tapped icon menu entry is mapped to an action by its type. Camera and photo album both go
 * through isGranted with a permission list and a callback object, so their work happens in that
 * callback after the result is known. The red envelope entry opens SendRedActivity directly for
 * this chat room. Any other type is ignored.
 */
package me.welrenor.spcharedittool.ui

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import me.welrenor.spcharedittool.adapter.ImIconMenuAdapter
import me.welrenor.spcharedittool.bean.ImTypeEnum
import me.welrenor.spcharedittool.util.isGranted

class IconMenuItemClickAction(
    private val adapter: ImIconMenuAdapter,
    private val position: Int,
    private val recyclerView: RecyclerView,
    private val activity: ChatRoomActivity
) : () -> Unit {
    override fun invoke() {
        // position must be a valid index into the adapter when the click arrives.
        when (adapter.getItem(position).type) {
            ImTypeEnum.CAMERA -> {
                // Camera asks for camera plus image read permissions, and the callback runs once
                // the result is known.
                isGranted(
                    recyclerView.context,
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES
                    ),
                    CameraPermissionsBack(activity)
                )
            }

            // No permission is needed here. The room id is passed as a string.
            ImTypeEnum.RED -> SendRedActivity.launch(
                adapter.context,
                activity.chatRoomId.toString()
            )

            // The album asks only for image read access, and it uses the activity rather than the
            // RecyclerView's context.
            ImTypeEnum.PHOTO_ALBUM -> isGranted(
                activity,
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES
                ),
                PhotoAlbumPermissionsBack(activity)
            )

            else -> {}
        }
    }
}
