/*
 * Hosts the draw-history fragment for one site. The site number comes from the launch extra and
 * defaults to 0 when the extra is missing.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import me.welrenor.spcharedittool.base.BaseActivity
import me.welrenor.spcharedittool.fragment.TrendListFragment

/**
 * Holds the draw history of the site it is started with.
 */
class TrendListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped after recreation, because the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TrendListFragment.newInstance(intent.getIntExtra(SITE, 0)))
                .commit()
        }
    }

    companion object {
        private const val SITE = "site"

        @JvmStatic
        fun launch(context: Context, site: Int) {
            context.startActivity(Intent(context, TrendListActivity::class.java).putExtra(SITE, site))
        }
    }
}
