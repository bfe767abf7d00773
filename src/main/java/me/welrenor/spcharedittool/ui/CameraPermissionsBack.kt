/*
 * Runs when the camera permission request returns. If every permission was granted, it inserts an
 * empty JPEG entry into the external images store. The room keeps that entry's URI, and the camera
 * screen gets it as EXTRA_OUTPUT through the room's launcher.
 */
package me.welrenor.spcharedittool.ui

import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import com.hjq.permissions.OnPermissionCallback

/**
 * Camera allowed: an empty picture in the media store for the camera to fill (the room reads it back
 * from openCameraUrl), then the camera.
 */
class CameraPermissionsBack(private val activity: ChatRoomActivity) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // A partial grant does nothing: no entry is made and the camera does not open.
        if (all) {
            val values = ContentValues().apply { put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg") }
            val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            // Stored before the launch; a null URI from insert is stored and sent on as is.
            activity.openCameraUrl = uri
            activity.launcher.launch(Intent(activity, OpenCameraActivity::class.java).putExtra(MediaStore.EXTRA_OUTPUT, uri))
        }
    }
}
