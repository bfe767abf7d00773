/*
 * Splits the discover feed into a presenter that sends requests and a view that receives their
 * outcomes, one callback for each request, named after it plus Result. Lists come back as
 * PageResult pages. Categories come back as a plain list, and the like and collect actions come
 * back as strings.
 */
package me.welrenor.spcharedittool.contract;

import java.util.List;

import me.welrenor.spcharedittool.base.BasePresenter;
import me.welrenor.spcharedittool.base.BaseView;
import me.welrenor.spcharedittool.bean.DiscoverBean;
import me.welrenor.spcharedittool.bean.DiscoverFollowsListBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.http.bean.PageResult;

/**
 * The discover feed: categories, a category's items, the followed authors' items, like and collect.
 */
public interface DiscoverListContract {

    interface Presenter extends BasePresenter {

        void discoverList(String searchInfo, String categoryId, int page, int pageSize);

        void discoverFollowsList(int page, int pageSize);

        void discoverCategoryList();

        void actionThumbUp(String type, String linkId, boolean isUp);

        /**
         * type comes last here but first in actionThumbUp, so the two String arguments are easy to
         * swap by mistake at a call site.
         */
        void actionCollect(String linkId, boolean isCollect, String type);
    }

    interface View extends BaseView<Presenter> {

        void discoverListResult(PageResult<DiscoverBean> result);

        void discoverFollowsListResult(PageResult<DiscoverFollowsListBean> result);

        void discoverCategoryListResult(List<SiteBean.SiteInformation> result);

        void actionThumbUpResult(String result);

        void actionCollectResult(String result);
    }
}
