/*
 * Checks and requests runtime permissions through XXPermissions.
 */
package me.welrenor.spcharedittool.util

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Calls back granted at once when every permission is held, otherwise asks the system for them.
 */
fun isGranted(context: Context, permissions: Array<String>, callback: OnPermissionCallback) {
    if (XXPermissions.isGranted(context, permissions)) {
        // The second argument says every permission was granted, the same shape the library gives
        // after a full grant.
        callback.onGranted(permissions.toMutableList(), true)
    } else {
        XXPermissions.with(context).permission(*permissions).request(callback)
    }
}
