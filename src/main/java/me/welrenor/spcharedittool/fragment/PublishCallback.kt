/*
 * Wraps the new-post screen launch as a no-argument function.
 */
package me.welrenor.spcharedittool.fragment

import android.content.Context
import me.welrenor.spcharedittool.ui.AddForumActivity

/**
 * 发帖: opens the new-post screen.
 */
class PublishCallback(private val context: Context) : () -> Unit {

    /**
     * Opens the screen with the context given when this was created.
     */
    override fun invoke() {
        AddForumActivity.launch(context)
    }
}
