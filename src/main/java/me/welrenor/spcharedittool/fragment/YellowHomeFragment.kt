/*
 * An empty Fragment whose two methods do nothing.
 */
package me.welrenor.spcharedittool.fragment

import androidx.fragment.app.Fragment

/**
 * The home tab of another flavour; this flavour's tab list never holds it.
 */
class YellowHomeFragment : Fragment() {
    /**
     * No-op, like initData below.
     */
    fun refreshMain() {
    }

    fun initData() {
    }
}
