/*
 * Declares the presenter requests and view callbacks for a detail screen covering notices, collect
 * state, paged lists, article detail, chat rooms, the latest entry, history and sharing. View has
 * seven callbacks for nine requests: articleDetail and history have no callback of their own name,
 * so check which callback their implementations report through before changing either side.
 */
package me.welrenor.spcharedittool.contract;

import java.util.List;

import me.welrenor.spcharedittool.base.BasePresenter;
import me.welrenor.spcharedittool.base.BaseView;
import me.welrenor.spcharedittool.bean.ChatRoomListBean;
import me.welrenor.spcharedittool.bean.CollectDetailsBean;
import me.welrenor.spcharedittool.bean.HomeListBean;
import me.welrenor.spcharedittool.bean.OpenMainBean;
import me.welrenor.spcharedittool.bean.QueryBean;
import me.welrenor.spcharedittool.http.bean.PageResult;

public interface ParticularsContract {

    interface Presenter extends BasePresenter {

        void noticeQuery(int site);

        /**
         * Same order as DetailDynamicContract.actionCollect: target id, then the flag, then the
         * type.
         */
        void actionCollect(String id, boolean isCollection, String type);

        /**
         * page and history take the same id, pageIndex and pageSize shape, so the two are easy to
         * swap by mistake at call sites.
         */
        void page(String id, int pageIndex, int pageSize);

        void isCollect(String articleId);

        void articleDetail(String articleId, int pageIndex, int pageSize);

        void queryRooms(int page, int pageSize);

        void latest(int site);

        void history(String id, int pageIndex, int pageSize);

        void share(String shareType, String typedId, String chatId, String chatRoomId);
    }

    interface View extends BaseView<Presenter> {
        void noticeQueryResult(List<QueryBean> listBean);

        void actionCollectResult(String actionCollect);

        void pageResult(PageResult<HomeListBean> pageResult);

        void isCollectResult(CollectDetailsBean bean);

        void queryRoomsResult(PageResult<ChatRoomListBean> pageResult);

        /**
         * Unlike the other callbacks, latestResult takes a site as well as the bean, the same
         * int that latest is given.
         */
        void latestResult(OpenMainBean bean, int site);

        void shareResult(String res);
    }
}
