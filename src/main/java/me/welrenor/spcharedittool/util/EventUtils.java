package me.welrenor.spcharedittool.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.welrenor.spcharedittool.base.BaseActivity;
import me.welrenor.spcharedittool.bean.ChatRoomListBean;
import me.welrenor.spcharedittool.http.ApiClient;
import me.welrenor.spcharedittool.http.bean.BaseResult;
import me.welrenor.spcharedittool.http.bean.BaseSubscriber;
import me.welrenor.spcharedittool.http.bean.PageResult;
import me.welrenor.spcharedittool.ui.ChatRoomActivity;
import me.welrenor.spcharedittool.ui.ConventionActivity;
import me.welrenor.spcharedittool.ui.ForumDetailsActivity;
import me.welrenor.spcharedittool.ui.HisForumActivity;
import me.welrenor.spcharedittool.ui.HisUserInfoActivity;
import me.welrenor.spcharedittool.ui.LoginActivity;
import me.welrenor.spcharedittool.ui.MainActivity2;
import me.welrenor.spcharedittool.ui.RegisterActivity;
import me.welrenor.spcharedittool.ui.TrendListActivity;
import me.welrenor.spcharedittool.ui.VideoPlayerListActivity;
import me.welrenor.spcharedittool.ui.WebActivity;
import me.welrenor.spcharedittool.ui.dialog.ReplyPopup;
import me.welrenor.spcharedittool.ui.dialog.ShareGroupDialog;

/**
 * Holds only static members; the String constants are either event types compared with tag2 or URI
 * prefixes compared with tag1.
 */
public class EventUtils {
    public static final String module = "goappointmodule";
    /**
     * Prefix inside tag1 for the module type; the text after "module:video:" goes to the video
     * list, e.g. "module:video:42" passes "42".
     */
    public static final String video = "module:video";
    public static final String goAppointPage = "goappointpage";
    public static final String home = "tabbar:home";
    public static final String tendency = "tabbar:tendency";
    public static final String discover = "tabbar:discover";
    public static final String help = "tabbar:help";
    public static final String openMain = "openMain";
    public static final String goChat = "goChatRoomId";

    public static final String none = "none";


    public static final String copy = "copy";
    public static final String domain = "domain";
    /**
     * Prefixes matched against tag1 under the domain type; the values inside braces, such as the
     * 12 in {12}, are the ids handed on.
     */
    public static final String page = "host-url://page/";

    public static final String article_detail = "host-url://article/detail/";
    public static final String article_history = "host-url://article/history/";


    public static final String shareAction = "host-url://action/share/";
    public static final String action_reply = "host-url://action/article/reply";


    public static final String link = "link";
    public static final String linkBrowser = "linkBrowser";
    /////登录注册
    public static final String login = "host-url://auth/login";
    public static final String register = "host-url://auth/register";
    ///会话功能
    public static final String action_follow = "host-url://action/follow/";
    public static final String action_thumbUp = "host-url://action/thumbup/";
    public static final String forumDetail = "host-url://forum/detail/";
    public static final String forumHisUser = "host-url://forum/user/";
    public static final String forumUserPostList = "host-url://forum/userPostList/";

    /**
     * tag1:eventData
     * tag2:eventType
     */
    public static void eventSkip(Context context, String tag1, String tag2) {
        // Does nothing for an empty type or for "none" in any letter case; the branches below
        // exclude each other, so only the first matching type runs.
        if (!TextUtils.isEmpty(tag2) && !TextUtils.equals(none, tag2.toLowerCase())) {
            // Matched in any letter case; tag1 is passed to the in-app web screen as is.
            if (TextUtils.equals(link, tag2.toLowerCase())) {//app内网页
                WebActivity.launch(context,tag1);
            } else if (TextUtils.equals(linkBrowser, tag2)) {//app外的浏览器
                // Only URLs beginning with "http" are opened, which also admits "https"; anything
                // else is ignored.
                if (!TextUtils.isEmpty(tag1) && tag1.startsWith("http")){
                    Uri uri = Uri.parse(tag1);
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            } else if (TextUtils.equals(openMain, tag2)) {//跳转到主页
                try {
                    TrendListActivity.launch(context,Integer.parseInt(tag1));
                } catch (Exception ignored) {

                }
            } else if (TextUtils.equals(goAppointPage.toLowerCase(), tag2.toLowerCase())) {//跳转到某一个tab
                MainActivity2.launchToDiscover(context, tag1);
            }else if (TextUtils.equals(module, tag2.toLowerCase())) {//跳转到某一个模块
                String lt = tag1.toLowerCase();
                if (lt.startsWith(video)) { // 视频
                    // The lowercased tag1 is used, so the id passed on is lowercase too.
                    VideoPlayerListActivity.launch(context,lt.replace("module:video:",""));
                }
            }
            else if (TextUtils.equals(domain, tag2.toLowerCase())) {
                String[] host = getBracketContent(tag1.toLowerCase());
                // The prefixes are matched against the lowercased tag1.
                if (tag1.toLowerCase().startsWith(page)) {
                    // Branches that need an id do nothing when tag1 has no braced segment.
                    if (host.length != 0) {
                        // The matched prefix itself is passed as the third argument, so all three
                        // prefixes open the same screen with the prefix marking which one matched.
                        ConventionActivity.launch(context,host[0],page);
                    }
                }else if (tag1.toLowerCase().startsWith(article_detail)){
                    if (host.length != 0) {
                        ConventionActivity.launch(context,host[0],article_detail);
                    }
                }else if (tag1.toLowerCase().startsWith(article_history)){
                    if (host.length != 0) {
                        ConventionActivity.launch(context,host[0],article_history);
                    }
                }
                else if (tag1.toLowerCase().startsWith(login)) {//check是否登录
                    // A non-empty "token" in the preferences counts as signed in; in that case
                    // only an "already logged in" toast appears instead of the login screen.
                    String token = SPUtil.newInstance(context).getString("token","");
                    if (TextUtils.isEmpty(token)){
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        ToastUtils.showToast(context,"已登录");
                    }
                }else if (tag1.toLowerCase().startsWith(register)) {//check是否登录
                    // Same token check as for login, opening registration only when signed out.
                    String token = SPUtil.newInstance(context).getString("token","");
                    if (TextUtils.isEmpty(token)){
                        context.startActivity(new Intent(context, RegisterActivity.class));
                    } else {
                        ToastUtils.showToast(context,"已登录");
                    }
                }

                else if (tag1.toLowerCase().startsWith(action_follow)) {//关注
                    if (host.length != 0) {
                        // Always sends true as the follow flag; the result is ignored and failures
                        // are only logged.
                        ApiClient.requestService.actionFollow(host[0],true)
                                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                                    @Override
                                    public void onSuccess(BaseResult<String> data) {

                                    }

                                    @Override
                                    public void onFailure(BaseResult<String> result, int type, String error) {
                                        Log.e("onFailure", error);

                                    }
                                });
                    }
                }else if (tag1.toLowerCase().startsWith(action_thumbUp)) {//点赞
                    // Thumb-up needs two ids, e.g. "{12}/{34}" passes "12" and "34"; with fewer
                    // segments it does nothing.
                    if (host.length > 1) {
                        ApiClient.requestService.actionThumbUp(host[0],host[1],true)
                                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                                .subscribe(new BaseSubscriber<BaseResult<String>>() {
                                    @Override
                                    public void onSuccess(BaseResult<String> data) {

                                    }

                                    @Override
                                    public void onFailure(BaseResult<String> result, int type, String error) {
                                        Log.e("onFailure", error);

                                    }
                                });
                    }
                }else if (tag1.toLowerCase().startsWith(shareAction)) {//分享
                    // Hands the first id to queryRooms as the article to share.
                    if (host.length != 0) {
                        queryRooms(context,host[0]);
                    }
                }else if (tag1.toLowerCase().startsWith(action_reply)) {//评论：
                    // Checked here because FollowLikeSkip reads host[0] and host[1] for the reply
                    // popup; the original-case tag1 is passed with no OnBack, so nothing receives
                    // the reply.
                    if (host.length > 1) {
                        FollowLikeSkip(context, tag1, false, null);
                    }
                }
                else if (tag1.toLowerCase().startsWith(forumHisUser)) {//用户主页
                    if (host.length != 0) {
                        HisUserInfoActivity.launch(context,host[0]);
                    }
                }else if (tag1.toLowerCase().startsWith(forumUserPostList.toLowerCase())) {//用户帖子列表
                    if (host.length != 0) {
                        HisForumActivity.launch(context,host[0]);
                    }
                }else if (tag1.toLowerCase().startsWith(forumDetail)) {//帖子详情
                    if (host.length != 0) {
                        ForumDetailsActivity.launch(context,host[0]);
                    }
                }
            } else if (TextUtils.equals(copy, tag2.toLowerCase())) { //复制
                // Copies tag1 as plain text and echoes it in a toast.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(tag1);
                ToastUtils.showToast( context,"复制内容:" + tag1);
            }else if (TextUtils.equals(goChat.toLowerCase(), tag2.toLowerCase())) {// 跳转群聊
                BaseActivity activity = null;
                // The loading dialog is shown only when the context is a BaseActivity; other
                // contexts get no indicator.
                if (context instanceof BaseActivity) {
                    activity = (BaseActivity) context;
                    activity.showLoadingDialog();
                }
                // Copied into an effectively final local so the anonymous subscriber can hide the
                // same dialog on either outcome.
                BaseActivity finalActivity = activity;
                ApiClient.requestService.chatRoomsOne(tag1)
                        .compose(RxSchedulerUtils.normalSchedulersTransformer())
                        .subscribe(new BaseSubscriber<BaseResult<ChatRoomListBean>>() {
                            @Override
                            public void onSuccess(BaseResult<ChatRoomListBean> data) {
                                if (finalActivity != null) {
                                    finalActivity.hideLoadingDialog();
                                }
                                // Opens the room only when the response carries data; otherwise
                                // the dialog just closes.
                                if (data != null && data.getData() != null) {
                                    ChatRoomListBean room = data.getData();
                                    ChatRoomActivity.launch(context, room.getId(),
                                            room.getRoomName(), room.isPublic(), room.getPwd());
                                }
                            }

                            @Override
                            public void onFailure(BaseResult<ChatRoomListBean> result, int type, String error) {
                                if (finalActivity != null) {
                                    finalActivity.hideLoadingDialog();
                                }
                                Log.e("onFailure", error);

                            }
                        });
            }
        }
    }

    /**
     * Returns the text of each {...} segment in order: "a/{12}/{34}" gives ["12","34"], "{}" gives
     * [""], and no braces give an empty array. The array is recopied one element larger for each
     * match.
     */
    public static String[] getBracketContent(String input) {
        // 定义正则表达式
        String regex = "\\{([^}]*)\\}";

        // 创建Pattern对象
        Pattern pattern = Pattern.compile(regex);

        // 创建Matcher对象
        Matcher matcher = pattern.matcher(input);

        // 初始化结果数组
        String[] result = {};

        // 遍历所有匹配项
        while (matcher.find()) {
            // 添加匹配的内容到结果数组
            result = Arrays.copyOf(result, result.length + 1);
            result[result.length - 1] = matcher.group(1);
        }

        return result;
    }

    /**
     * Receives the JSON string that FollowLikeSkip builds after an action completes.
     */
    public interface OnBack {
        void onSuccess(String data );
    }

    /**
     * Expects tag1 to carry enough braced ids: one for follow and share, two for thumb-up and
     * reply. tag2 is forwarded as the action flag, and onBack may be null.
     */
    public static void FollowLikeSkip(Context context, String tag1, boolean tag2, OnBack onBack) {
        // A null context ends the call before any dialog or request.
        if (context == null) {
            return;
        }
        String[] host = getBracketContent(tag1.toLowerCase());
        if (tag1.toLowerCase().startsWith(action_follow)) {//关注
            // The loading dialog shown here is closed in both callbacks; OnBack is reached only on
            // success.
            if (context instanceof BaseActivity){
                ((BaseActivity)context).showLoadingDialog();
            }
            ApiClient.requestService.actionFollow(host[0],tag2)
                    .compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(new BaseSubscriber<BaseResult<String>>() {
                        @Override
                        public void onSuccess(BaseResult<String> data) {
                            if (context != null &&context instanceof BaseActivity){
                                ((BaseActivity)context).hideLoadingDialog();
                            }
                            if (onBack != null){
                                // The callback receives {"type": tag1} with tag1 in its original
                                // case, so the caller can tell which action finished.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("type",tag1);
                                onBack.onSuccess(jsonObject.toJSONString());
                            }
                        }

                        @Override
                        public void onFailure(BaseResult<String> result, int type, String error) {
                            if (context != null &&context instanceof BaseActivity){
                                ((BaseActivity)context).hideLoadingDialog();
                            }
                        }
                    });
        }else if (tag1.toLowerCase().startsWith(action_thumbUp)) {//点赞
            if (context instanceof BaseActivity){
                ((BaseActivity)context).showLoadingDialog();
            }
            // Same flow as follow, with both ids and the flag passed to the thumb-up request.
            ApiClient.requestService.actionThumbUp(host[0],host[1],tag2)
                    .compose(RxSchedulerUtils.normalSchedulersTransformer())
                    .subscribe(new BaseSubscriber<BaseResult<String>>() {
                        @Override
                        public void onSuccess(BaseResult<String> data) {
                            if (context != null &&context instanceof BaseActivity){
                                ((BaseActivity)context).hideLoadingDialog();
                            }
                            if (onBack != null){
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("type",tag1);
                                onBack.onSuccess(jsonObject.toJSONString());
                            }

                        }

                        @Override
                        public void onFailure(BaseResult<String> result, int type, String error) {
                            if (context != null &&context instanceof BaseActivity){
                                ((BaseActivity)context).hideLoadingDialog();
                            }
                        }
                    });
        } else if (tag1.toLowerCase().startsWith(shareAction)) {//分享
            // Share ignores both the flag and onBack.
            queryRooms(context,host[0]);
        } else if (tag1.toLowerCase().startsWith(action_reply)) {//评论：
            // The popup is destroyed on dismiss, focuses its input and moves up above the
            // keyboard.
            new XPopup.Builder(context)
                    .isDestroyOnDismiss(true)
                    .autoFocusEditText(true)
                    .moveUpToKeyboard(true)
                    .asCustom(new ReplyPopup(context,host[0],host[1]).setReplyOnBack((remark,upList) -> {
                        // Sends the remark, the type and upList together in one JSON string.
                        if (onBack != null){
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("remark",remark);
                            jsonObject.put("type",tag1);
                            jsonObject.put("upList",upList);
                            onBack.onSuccess(jsonObject.toJSONString());
                        }
                    })).show();
        }
    }


    /**
     * Shows the room picker for dataList; picking a room posts article host0 to that room, with
     * the current user's chat id as sender.
     */
    private static void share(Context mContext, String host0, List<ChatRoomListBean> dataList) {
        ShareGroupDialog view = new ShareGroupDialog(mContext, (data, pos) -> {
            // A null pick sends nothing.
            if (data != null) {
                ApiClient.requestService.share("article",host0
                        ,String.valueOf(UsersCache.getInstance().getUserInfoBean().getChatId())
                        ,String.valueOf(data.getId())).compose(RxSchedulerUtils.normalSchedulersTransformer())
                        .subscribe(new BaseSubscriber<BaseResult<String>>() {
                            @Override
                            public void onSuccess(BaseResult<String> result) {
                                // Both the dialog hiding and the success toast happen only for a
                                // BaseActivity context.
                                if (mContext != null &&mContext instanceof BaseActivity){
                                    ((BaseActivity)mContext).hideLoadingDialog();
                                    ToastUtils.showToast(mContext, "分享成功");
                                }
                            }

                            @Override
                            public void onFailure(BaseResult<String> result, int type, String error) {
                                if (mContext != null &&mContext instanceof BaseActivity){
                                    ((BaseActivity)mContext).hideLoadingDialog();
                                }
                            }
                        });
            }
        });
        view.setDateList(dataList);
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asCustom(view).show();
    }

    private static void queryRooms(Context mContext, String host0) {
        // Sharing sends as the signed-in user: signed out, the login screen opens instead.
        if (!LoginUtilsKt.isLogin(mContext)) {
            return;
        }
        // Requests page 1 with up to 1000 rooms for the user's chat id, so rooms beyond the first
        // 1000 are not offered.
        ApiClient.requestService.queryRooms(1, 1000, String.valueOf(UsersCache.getInstance().getUserInfoBean().getChatId()))
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new BaseSubscriber<BaseResult<PageResult<ChatRoomListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<PageResult<ChatRoomListBean>> response) {
                        // resData stays null when the response or its data is missing, and share
                        // is still called with it.
                        List<ChatRoomListBean> resData = null;
                        if (response != null && response.getData() != null) {
                            resData = response.getData().getList();
                        }
                        share(mContext,host0,resData);
                    }

                    // A failed query shows nothing, so no picker appears.
                    @Override
                    public void onFailure(BaseResult<PageResult<ChatRoomListBean>> response, int code, String error) {
                    }
                });
    }
}
