/*
 * Splits the home screen into a presenter that issues requests and a view that receives replies.
 * The requests cover site pages, recommendations, a site's latest draw, discover items, notices
 * and device statistics. The View also declares callbacks for collecting, the normal home list,
 * discover categories and followed authors, and every implementation must supply them.
 */
package me.welrenor.spcharedittool.contract;

import java.util.List;

import me.welrenor.spcharedittool.base.BasePresenter;
import me.welrenor.spcharedittool.base.BaseView;
import me.welrenor.spcharedittool.bean.DiscoverBean;
import me.welrenor.spcharedittool.bean.DiscoverFollowsListBean;
import me.welrenor.spcharedittool.bean.HomeListBean;
import me.welrenor.spcharedittool.bean.OpenMainBean;
import me.welrenor.spcharedittool.bean.PageRecommendBean;
import me.welrenor.spcharedittool.bean.QueryBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.http.bean.PageResult;

/**
 * The home page: each request answers through the callback named after it plus Result, with null
 * when it failed.
 */
public interface HomeContract {

    interface Presenter extends BasePresenter {
        void pageSite();

        void settingDeviceStatistics(String uuid);

        void pageRecommend(int site);

        void latest(int site, boolean isShowLoading);

        /**
         * Takes size before page, the reverse of DiscoverListContract.discoverList, so swapping
         * the two int arguments at a call site compiles without complaint.
         */
        void discoverList(String searchInfo, String categoryId, int size, int page);

        void actionThumbUp(String type, String id, boolean isUp);

        void noticeQuery();
    }

    interface View extends BaseView<Presenter> {
        void pageSiteResult(SiteBean bean);

        void noticeQueryResult(List<QueryBean> list);

        void settingDeviceStatisticsResult(String result);

        void discoverListResult(PageResult<DiscoverBean> bean);

        void actionThumbUpResult(String result);

        void pageRecommendResult(PageRecommendBean bean);

        /**
         * The draw of one site; site is the one asked for.
         */
        void latestResult(SiteBean.OpenMainBean bean, int site);

        /**
         * Overloads the latestResult above with a different OpenMainBean type. A Java call that
         * passes a literal null is therefore ambiguous and needs a cast to pick one.
         */
        void latestResult(OpenMainBean bean, int site);

        void actionCollectResult(String result);

        void getHomeNormalListResult(PageResult<HomeListBean> result);

        void discoverCategoryListResult(List<SiteBean.SiteInformation> list);

        void discoverFollowsListResult(PageResult<DiscoverFollowsListBean> result);
    }
}
