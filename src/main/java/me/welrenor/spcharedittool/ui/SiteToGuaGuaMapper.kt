/*
 * Builds a GuaGuaBean from an OpenMainBean: same site, true as second argument, count as a string.
 */
package me.welrenor.spcharedittool.ui

import me.welrenor.spcharedittool.bean.GuaGuaBean
import me.welrenor.spcharedittool.bean.SiteBean

object SiteToGuaGuaMapper : (SiteBean.OpenMainBean) -> GuaGuaBean {
    override fun invoke(siteBean: SiteBean.OpenMainBean): GuaGuaBean = GuaGuaBean(
        siteBean.site,
        true,
        siteBean.count.toString()
    )
}
