/*
 * An empty Fragment; its refreshMain does nothing.
 */
package me.welrenor.spcharedittool.fragment

import androidx.fragment.app.Fragment

/**
 * The whole-network home as a tab, for another flavour; this flavour's tab list never holds it.
 */
class WholeNetworkFragment : Fragment() {
    /**
     * No-op; calling it has no effect.
     */
    fun refreshMain() {
    }
}
