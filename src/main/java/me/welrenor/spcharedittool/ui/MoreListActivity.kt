/*
 * Hosts MoreListFragment as the whole screen, placed in the root content view. On a fresh start it
 * adds the fragment.
 */
package me.welrenor.spcharedittool.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import me.welrenor.spcharedittool.base.BaseActivity
import me.welrenor.spcharedittool.fragment.MoreListFragment

class MoreListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MoreListFragment.newInstance())
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, MoreListActivity::class.java))
        }
    }
}
