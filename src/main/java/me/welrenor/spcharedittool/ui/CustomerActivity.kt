/*
 * Starts the web page screen it extends with the application's customerServiceLink under WEB_URL,
 * read when launch is called.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import me.welrenor.spcharedittool.SpApplication

/**
 * 客服: the customer service link of the needful settings, in the web page screen.
 */
class CustomerActivity : WebActivity() {
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, CustomerActivity::class.java)
                .putExtra(WEB_URL, SpApplication.instance.customerServiceLink))
        }
    }
}
