/*
 * Puts DiscoverFragment straight into the window's content view. It is added only on first
 * creation, because after recreation the fragment manager restores the one it had. Checking
 * savedInstanceState keeps a second copy from stacking on top.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import me.welrenor.spcharedittool.base.BaseActivity
import me.welrenor.spcharedittool.fragment.DiscoverFragment

/**
 * The discover feed of the 发现 tab as a screen of its own.
 */
class DiscoverActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, DiscoverFragment.newInstance())
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, DiscoverActivity::class.java))
        }
    }
}
