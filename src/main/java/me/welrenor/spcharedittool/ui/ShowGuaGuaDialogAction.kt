/*
 * Wraps MainActivity3.showGuaGuaDialog as a function value, forwarding each OpenMainBean to that
 * activity.
 */
package me.welrenor.spcharedittool.ui

import me.welrenor.spcharedittool.bean.SiteBean

internal class ShowGuaGuaDialogAction(
    private val activity: MainActivity3
) : (SiteBean.OpenMainBean) -> Unit {
    override fun invoke(siteBean: SiteBean.OpenMainBean) {
        activity.showGuaGuaDialog(siteBean)
    }
}
