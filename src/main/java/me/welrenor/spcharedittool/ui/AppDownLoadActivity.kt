/*
 * Starts the web page screen it extends, passing the application's h5HeadUrl under WEB_URL; the
 * URL is read when launch is called.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import me.welrenor.spcharedittool.SpApplication

/**
 * APP下载: the H5 site link of the needful settings, in the web page screen.
 */
class AppDownLoadActivity : WebActivity() {
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, AppDownLoadActivity::class.java)
                .putExtra(WEB_URL, SpApplication.instance.h5HeadUrl))
        }
    }
}
