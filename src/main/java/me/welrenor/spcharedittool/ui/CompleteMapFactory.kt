/*
 * Supplies a new, empty HashMap of OpenMainBean keyed by String on each call.
 */
package me.welrenor.spcharedittool.ui

import me.welrenor.spcharedittool.bean.SiteBean

internal object CompleteMapFactory : () -> HashMap<String, SiteBean.OpenMainBean> {
    override fun invoke(): HashMap<String, SiteBean.OpenMainBean> = HashMap()
}
