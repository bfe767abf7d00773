/*
 * Declares the presenter and view sides for a single discover post screen. Presenter calls carry
 * ids, paging values and on/off flags for loading the post and its comments, liking, collecting,
 * replying, listing chat rooms, following and sharing; View declares one matching Result callback
 * per request, receiving a bean, a page of results or a string.
 */
package me.welrenor.spcharedittool.contract;

import me.welrenor.spcharedittool.base.BasePresenter;
import me.welrenor.spcharedittool.base.BaseView;
import me.welrenor.spcharedittool.bean.ChatRoomListBean;
import me.welrenor.spcharedittool.bean.DetailDynamicCommentBean;
import me.welrenor.spcharedittool.bean.DiscoverOneDataBean;
import me.welrenor.spcharedittool.http.bean.PageResult;

public interface DetailDynamicContract {

    interface Presenter extends BasePresenter {


        void discoverOneQuery(String discoverId, int site);

        void discoverCommentsList(String discoverId,int page,int pageSize);

        /**
         * Mind the argument order: actionThumbUp takes type first, while actionCollect in this
         * contract takes it last.
         */
        void actionThumbUp(String type,String linkId,boolean isUp);

        void actionCollect(String linkId, boolean isCollect,String type);

        void actionDiscoverReply(String messages);

        void queryRooms(int page, int pageSize);

        void actionFollow(String targetId, boolean action);

        void share(String shareType, String typedId, String chatId, String chatRoomId);
    }

    interface View extends BaseView<Presenter> {

        void discoverOneQueryResult(DiscoverOneDataBean bean);

        void discoverCommentsListResult(PageResult<DetailDynamicCommentBean> pageResult);

        void actionThumbUpResult(String res);

        void actionCollectResult(String res);

        void actionDiscoverReplyResult(String res);

        void queryRoomsResult(PageResult<ChatRoomListBean> pageResult);

        void actionFollowResult(String res);

        void shareResult(String res);
    }
}
