/*
 * Declares four IM option constants: PHOTO_ALBUM, CAMERA, OTHER and RED.
 */
package me.welrenor.spcharedittool.bean

enum class ImTypeEnum {
    PHOTO_ALBUM, CAMERA, OTHER, RED
}
