/*
 * Keeps GuaGuaBean values whose site equals siteId; a null bean never matches.
 */
package me.welrenor.spcharedittool.ui

import me.welrenor.spcharedittool.bean.GuaGuaBean

class GuaGuaSiteFilter(
    private val siteId: Int
) : (GuaGuaBean?) -> Boolean {
    override fun invoke(bean: GuaGuaBean?): Boolean = bean?.site == siteId
}
