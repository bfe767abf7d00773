/*
 * Pairs a main screen view with its presenter over seven requests. Each request is answered by the
 * callback of the same name plus Result, and that callback's argument is nullable, so a view must
 * handle null. latest and getDefaultList hand a site or time along with their request, so the
 * reply can be tied back to it.
 */
package me.welrenor.spcharedittool.contract

import me.welrenor.spcharedittool.base.BasePresenter
import me.welrenor.spcharedittool.base.BaseView
import me.welrenor.spcharedittool.bean.AllVersionBean
import me.welrenor.spcharedittool.bean.BallBean
import me.welrenor.spcharedittool.bean.NeedfulBean
import me.welrenor.spcharedittool.bean.QueryBean
import me.welrenor.spcharedittool.bean.SiteBean
import me.welrenor.spcharedittool.bean.WholeNetworkBean

interface Main3Contract {

    interface View : BaseView<Presenter> {
        fun getNeedfulResult(result: NeedfulBean?)
        fun getAllVersionResult(result: List<AllVersionBean>?)
        fun getDefaultListResult(result: List<BallBean>?, time: Int)
        fun noticeQueryResult(result: List<QueryBean>?)
        fun pageSiteV2Result(result: WholeNetworkBean?)
        fun latestResult(result: SiteBean.OpenMainBean?, site: Int)
        fun settingDeviceStatisticsResult(result: String?)
    }

    interface Presenter : BasePresenter {
        fun getNeedful()
        fun getAllVersion()
        fun noticeQuery()
        /**
         * getDefaultListResult carries a time as well, which lets a view match a reply to the
         * request that produced it.
         */
        fun getDefaultList(time: Int)
        fun pageSiteV2()
        fun latest(site: Int, isShowLoading: Boolean)
        /**
         * uuid is nullable here, so a caller may pass null and an implementation must accept it.
         */
        fun settingDeviceStatistics(uuid: String?)
    }
}
