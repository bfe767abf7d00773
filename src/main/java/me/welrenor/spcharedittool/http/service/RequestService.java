/*
 * Declares the app's HTTP API as a Retrofit interface, for which Retrofit generates an
 * implementation at runtime. Each method maps to one relative endpoint, resolved against the base
 * URL of the Retrofit instance that creates it. Every method returns an RxJava 1 Observable of a
 * BaseResult wrapper, and paged lists arrive as a PageResult inside that wrapper. @Path arguments
 * fill placeholders in the path, @Query arguments become URL parameters, and @Body or @Part
 * arguments form the request body. Several paths are declared more than once with different result
 * types or parameters, so callers pick the parsed shape by picking the method.
 */
package me.welrenor.spcharedittool.http.service;

import java.util.List;

import me.welrenor.spcharedittool.bean.AllVersionBean;
import me.welrenor.spcharedittool.bean.BallBean;
import me.welrenor.spcharedittool.bean.CaptchaBean;
import me.welrenor.spcharedittool.bean.ChatDataListBean;
import me.welrenor.spcharedittool.bean.ChatMemberBean;
import me.welrenor.spcharedittool.bean.ChatRoomListBean;
import me.welrenor.spcharedittool.bean.CoinBillBean;
import me.welrenor.spcharedittool.bean.CollectDetailsBean;
import me.welrenor.spcharedittool.bean.DetailDynamicCommentBean;
import me.welrenor.spcharedittool.bean.DiscoverBean;
import me.welrenor.spcharedittool.bean.DiscoverFollowsListBean;
import me.welrenor.spcharedittool.bean.DiscoverOneDataBean;
import me.welrenor.spcharedittool.bean.DuiHuanBean;
import me.welrenor.spcharedittool.bean.DuiHuanDetailBean;
import me.welrenor.spcharedittool.bean.ForumCommentItemBean;
import me.welrenor.spcharedittool.bean.ForumDetailBannerBean;
import me.welrenor.spcharedittool.bean.ForumDetailBean;
import me.welrenor.spcharedittool.bean.ForumDetailsSysBean;
import me.welrenor.spcharedittool.bean.ForumItemBean;
import me.welrenor.spcharedittool.bean.ForumTabBean;
import me.welrenor.spcharedittool.bean.ForumTopBean;
import me.welrenor.spcharedittool.bean.GeneratingAddImageBean;
import me.welrenor.spcharedittool.bean.GeneratingBean;
import me.welrenor.spcharedittool.bean.HisAttentionBean;
import me.welrenor.spcharedittool.bean.HisUserInfoBean;
import me.welrenor.spcharedittool.bean.HomeListBean;
import me.welrenor.spcharedittool.bean.ItemRedEnvelopeBean;
import me.welrenor.spcharedittool.bean.LoginBean;
import me.welrenor.spcharedittool.bean.MoreListBean;
import me.welrenor.spcharedittool.bean.NeedfulBean;
import me.welrenor.spcharedittool.bean.NoticeBean;
import me.welrenor.spcharedittool.bean.OpenMainBean;
import me.welrenor.spcharedittool.bean.PageRecommendBean;
import me.welrenor.spcharedittool.bean.PoultryBean;
import me.welrenor.spcharedittool.bean.QueryBean;
import me.welrenor.spcharedittool.bean.RedBaseInfoBean;
import me.welrenor.spcharedittool.bean.SignInfoBean;
import me.welrenor.spcharedittool.bean.SiteBean;
import me.welrenor.spcharedittool.bean.TrendBean;
import me.welrenor.spcharedittool.bean.UpImageBean;
import me.welrenor.spcharedittool.bean.UrlBean;
import me.welrenor.spcharedittool.bean.UserCenterBean;
import me.welrenor.spcharedittool.bean.VideoBean;
import me.welrenor.spcharedittool.bean.WholeNetworkBean;
import me.welrenor.spcharedittool.http.bean.BaseResult;
import me.welrenor.spcharedittool.http.bean.PageResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Calling any method here only builds a cold Observable. No request is sent until it is
 * subscribed, and each subscription sends its own request, so subscribing twice calls the server
 * twice.
 */
@SuppressWarnings({"UnusedReturnValue", "unused"})
public interface  RequestService {
    // The site argument is sent under the query key project, not site, so statistics("u1", 3)
    // requests setting/device/statistics?uuid=u1&project=3.
    @GET("setting/device/statistics")
    Observable<BaseResult<String>> statistics(@Query("uuid") String uuid, @Query("project") int site);

    @GET("page/recommend")
    Observable<BaseResult<PageRecommendBean>> pageRecommend(@Query("site") int site);

    // All four arguments are primitive ints, so each one always appears in the URL. For example,
    // getList(s, y, 1, 20) requests e49x7/list?site=s&year=y&page=1&size=20.
    @GET("e49x7/list")
    Observable<BaseResult<PageResult<TrendBean>>> getList(@Query("site") int site, @Query("year") int year, @Query("page") int page, @Query("size") int size);

    // The int is written into the path itself, so time 5 requests zodiac/number/list/5 rather than
    // a query parameter.
    @GET("zodiac/number/list/{time}")
    Observable<BaseResult<List<BallBean>>> getDefaultList(@Path("time") int time);

    @GET("zodiac/species/list")
    Observable<BaseResult<List<PoultryBean>>> zodiacSpeciesList();

    // The multipart body carries only the caller-built file part, whose form name and media type
    // the caller sets. The remark still travels as a URL query parameter, not as a part.
    @Multipart
    @POST("common/image/upload")
    Observable<BaseResult<UpImageBean>> imageUpload(@Part MultipartBody.Part file, @Query("remark") String remark);

    @GET("forum/category/list")
    Observable<BaseResult<List<ForumTabBean>>> forumCategoryList();

    // Retrofit leaves a null String @Query out of the URL entirely. A null categoryId therefore
    // drops the parameter rather than sending an empty value.
    @GET("forum/detail/top")
    Observable<BaseResult<List<ForumTopBean>>> forumDetailTop(@Query("categoryId") String categoryId);

    // The order here is sort, size, then page. This differs from several other paged calls, so
    // check argument order when copying call sites.
    @GET("forum/detail/page")
    Observable<BaseResult<PageResult<ForumItemBean>>> forumDetailPage(@Query("categoryId") String categoryId, @Query("sort") int sort, @Query("size") int size, @Query("page") int page);


    @GET("forum/detail/one")
    Observable<BaseResult<ForumDetailBean>> forumDetailOne(@Query("id") String id);

    // This comment list takes no page or size, unlike forumCommentSublist below. The onlyHost
    // boolean is written as true or false in the query.
    @GET("forum/comment/list")
    Observable<BaseResult<PageResult<ForumCommentItemBean>>> forumCommentList(@Query("type") String type, @Query("srcId") String srcId, @Query("sort") int sort, @Query("onlyHost") boolean onlyHost);

    @GET("forum/comment/sublist")
    Observable<BaseResult<PageResult<ForumCommentItemBean>>> forumCommentSublist(@Query("srcId") String srcId, @Query("page") int page, @Query("size") int size);

    // Although this is a POST, it has no body, and both values travel in the query string.
    @POST("action/follow")
    Observable<BaseResult<String>> actionFollow(@Query("authorId") String authorId, @Query("isFollow") boolean isFollow);

    @POST("action/thumbUp")
    Observable<BaseResult<String>> actionThumbUp(@Query("type") String type, @Query("linkId") String linkId, @Query("isUp") boolean isUp);

    // The parameter order is linkId, isUp, then type, while actionThumbUp above takes type first.
    // Both calls pass three values, so swapped String arguments would not be caught at compile
    // time.
    @POST("action/collect")
    Observable<BaseResult<String>> actionCollect(@Query("linkId") String linkId, @Query("isUp") boolean isUp, @Query("type") String type);

    // All four values are substituted into path segments. Retrofit rejects a null @Path value with
    // an IllegalArgumentException, so each argument needs a value before the call is made.
    @GET("action/{type}/share/{typedId}/{chatId}/{chatRoomId}")
    Observable<BaseResult<String>> share(@Path("type") String type, @Path("typedId") String typedId, @Path("chatId") String chatId, @Path("chatRoomId") String chatRoomId);

    // The caller's RequestBody is sent unchanged, so its content type and encoding are whatever
    // the caller gave it. The same holds for every @Body method below.
    @POST("forum/comment/issue")
    Observable<BaseResult<ForumCommentItemBean>> forumCommentIssue(@Body RequestBody requestBody);

    @POST("forum/detail/create")
    Observable<BaseResult<String>> forumDetailCreate(@Body RequestBody requestBody);

    @POST("forum/detail/delete")
    Observable<BaseResult<String>> forumDetailDelete(@Query("id") String id);

    @GET("forum/detail/banners")
    Observable<BaseResult<List<ForumDetailBannerBean>>> forumDetailBanners();

    @GET("forum/user/info")
    Observable<BaseResult<HisUserInfoBean>> forumUserInfo(@Query("uid") String uid);

    @GET("forum/user/articles")
    Observable<BaseResult<PageResult<ForumItemBean>>> forumUserArticles(@Query("uid") String uid, @Query("size") int size,@Query("page") int page);

    // This call uses the query key followId, while the neighbouring articles and fans calls use
    // uid. It takes page before size, whereas forumUserArticles takes size before page.
    @GET("forum/user/follows")
    Observable<BaseResult<PageResult<HisAttentionBean>>> forumUserFollows(@Query("followId") String followId, @Query("page") int page,@Query("size") int size);


    @GET("forum/user/fans")
    Observable<BaseResult<PageResult<HisAttentionBean>>> forumUserFans(@Query("uid") String uid, @Query("page") int page,@Query("size") int size);

    @GET("chat/rooms/query")
    Observable<BaseResult<PageResult<ChatRoomListBean>>> queryRooms(@Query("page") int page, @Query("size") int size, @Query("chatId") String chatId);

    // Paging uses a long timeStamp cursor instead of page numbers. roomId is a long here and in
    // members, but chatRoomsOne takes a String chatRoomId.
    @GET("chat/message/history")
    Observable<BaseResult<ChatDataListBean>> history(@Query("size") int size, @Query("roomId") long roomId, @Query("timeStamp") long timeStamp, @Query("isDown") boolean isDown);

    @GET("chat/rooms/members")
    Observable<BaseResult<PageResult<ChatMemberBean>>> members(@Query("page") int page, @Query("size") int size, @Query("roomId") long roomId);

    // The result elements are the nested type SiteBean.SiteInformation, not a top-level bean.
    @GET("discover/category/list")
    Observable<BaseResult<List<SiteBean.SiteInformation>>> discoverCategoryList();

    @GET("chat/rooms/one")
    Observable<BaseResult<ChatRoomListBean>> chatRoomsOne(@Query("chatRoomId") String chatRoomId);

    @GET("discover/list")
    Observable<BaseResult<PageResult<DiscoverBean>>> discoverList(@Query("searchInfo") String searchInfo,@Query("categoryId") String categoryId, @Query("size") int size, @Query("page") int page);

    @GET("discover/one/query/v2")
    Observable<BaseResult<DiscoverOneDataBean>> discoverOneQuery(@Query("id") String  id, @Query("site") int site);

    // This shares its path with the overload below. Java tells the two apart by their parameter
    // lists, (int, int) versus (String, int, int), and each parses its page items into a different
    // bean.
    @GET("discover/follows/list")
    Observable<BaseResult<PageResult<DiscoverFollowsListBean>>> discoverFollowsList(@Query("size") int size, @Query("page") int page);

    @GET("discover/follows/list")
    Observable<BaseResult<PageResult<DiscoverBean>>> discoverFollowsList(@Query("type") String type , @Query("size") int size, @Query("page") int page);

    @POST("discover/resource/add")
    Observable<BaseResult<GeneratingAddImageBean>> discoverResourceAdd(@Body RequestBody requestBody);

    @POST("discover/create")
    Observable<BaseResult<String>> discoverCreate(@Body RequestBody requestBody);

    @GET("discover/comments/list")
    Observable<BaseResult<PageResult<DetailDynamicCommentBean>>> discoverCommentsList(@Query("discoverId") String  discoverId,@Query("page") int page, @Query("size") int size);


    @POST("action/discover/reply")
    Observable<BaseResult<String>> actionDiscoverReply(@Body RequestBody requestBody);

    @POST("action/report")
    Observable<BaseResult<String>> actionReport(@Query("type") String type , @Query("followId") String followId , @Query("reason") String reason);

    @POST("action/article/reply")
    Observable<BaseResult<String>> actionReply(@Body RequestBody requestBody);

    // This hits the same endpoint as collectList further down, but it declares the page items as
    // String instead of DiscoverBean. The same pairing exists between thumbUpList2 and
    // thumbUpList.
    @GET("my/collect/list")
    Observable<BaseResult<PageResult<String>>> collectList2(@Query("type") String type,@Query("page") int page, @Query("size") int size);

    @GET("my/thumb-up/list")
    Observable<BaseResult<PageResult<String>>> thumbUpList2(@Query("type") String type,@Query("page") int page, @Query("size") int size);

    @GET("my/base/info")
    Observable<BaseResult<UserCenterBean>> myBaseInfo();

    // Here type is an int, while the collect and thumb-up lists take type as a String.
    @GET("my/follow/list")
    Observable<BaseResult<PageResult<String>>> myFollowList(@Query("type") int type,@Query("size") int size, @Query("page") int page);

    @GET("common/captcha")
    Observable<BaseResult<CaptchaBean>> captcha(@Query("type") int type);

    @POST("forum/user/follow")
    Observable<BaseResult<String>> forumUserFollow(@Query("followId") String followId, @Query("isFollow") boolean isFollow);


    // This overloads share by parameter list, but it is a POST with a body to discover/one/share,
    // not the GET with four path segments above.
    @POST("discover/one/share")
    Observable<BaseResult<String>> share(@Body RequestBody body);

    @POST("forum/detail/edit")
    Observable<BaseResult<String>> forumDetailEdit(@Body RequestBody body);

    // The item type is DiscoverBean, so the converter must map each page item onto that class
    // rather than leaving it as a String.
    @GET("my/collect/list")
    Observable<BaseResult<PageResult<DiscoverBean>>> collectList(@Query("type") String type, @Query("page") int page, @Query("size") int size);

    @GET("my/thumb-up/list")
    Observable<BaseResult<PageResult<DiscoverBean>>> thumbUpList(@Query("type") String type, @Query("page") int page, @Query("size") int size);

    @GET("user/sign/info")
    Observable<BaseResult<SignInfoBean>> signInfo();

    @POST("forum/user/message")
    Observable<BaseResult<String>> forumUserMessage(@Query("message")String message);

    @GET("discover/history")
    Observable<BaseResult<PageResult<DiscoverBean>>> discoverHistory(@Query("uid") String uid, @Query("page") int page, @Query("size") int size);

    @GET("discover/recently")
    Observable<BaseResult<GeneratingBean>> discoverRecently();

    // The uid goes into the path, while paging stays in the query, e.g.
    // article/history/u1?page=1&size=10.
    @GET("article/history/{uid}")
    Observable<BaseResult<PageResult<HomeListBean>>> articleHistory(@Path("uid")String uid, @Query("page") int page, @Query("size") int size);

    @GET("article/detail/{id}")
    Observable<BaseResult<PageResult<HomeListBean>>> articleDetail(@Path("id") String id, @Query("page") int page, @Query("size") int size);

    // This uses three path segments, unlike the four-segment share call, which adds a leading type
    // segment.
    @GET("action/share/{articleId}/{chatId}/{chatRoomId}")
    Observable<BaseResult<String>> articleShare(@Path("articleId") String articleId, @Path("chatId") String chatId, @Path("chatRoomId") String chatRoomId);

    // This POST sends no body and no parameters, and it returns the same SignInfoBean as signInfo.
    @POST("user/sign")
    Observable<BaseResult<SignInfoBean>> sign();
    // Both noticeQuery overloads request notice/query. This one sends no parameters at all, while
    // the next adds entrance and site.
    @GET("notice/query")
    Observable<BaseResult<List<QueryBean>>> noticeQuery();
    @GET("notice/query")
    Observable<BaseResult<List<QueryBean>>> noticeQuery(@Query("entrance")int entrance, @Query("site") int site);

    @GET("notice/history")
    Observable<BaseResult<List<NoticeBean>>> noticeHistory(@Query("noticeType") int type);

    @GET("mac/query/live-url")
    Observable<BaseResult<String>> liveUrl(@Query("site") int site);

    // Like the other paged calls, the page and size values are always sent because they are
    // primitive ints.
    @GET("user/coin/bill")
    Observable<BaseResult<PageResult<CoinBillBean>> > userCoinBill(@Query("page") int page, @Query("size") int size);

    // The response payload is declared as a plain String, so any structured content is left for
    // the caller to parse.
    @GET("config/site/query/v3")
    Observable<BaseResult<String>> getPreview(@Query("type") int type);

    @GET("page/normal")
    Observable<BaseResult<PageResult<HomeListBean>>> normal(@Query("size") int size, @Query("page") int page);

    // The id fills the last path segment. A literal id of normal would resolve to the same path
    // that the normal method requests.
    @GET("page/{id}")
    Observable<BaseResult<PageResult<HomeListBean>>> page(@Path("id") String id, @Query("page") int page, @Query("size") int size);

    @GET("page/spare/info")
    Observable<BaseResult<List<UrlBean> >> spareInfo();

    @GET("mac/video/query/list")
    Observable<BaseResult<PageResult<VideoBean>>> videoList(@Query("site") int site, @Query("page") int page, @Query("size") int size, @Query("year") int year, @Query("period") String period);

    // This takes page and size but returns a single DuiHuanBean rather than a PageResult, so any
    // paging data comes inside that bean.
    @GET("user/tx/records")
    Observable<BaseResult<DuiHuanBean>> userRecords(@Query("page") int page, @Query("size") int size);

    @GET("setting/needful")
    Observable<BaseResult<NeedfulBean>> needful();

    @GET("user/tx/platforms")
    Observable<BaseResult<DuiHuanDetailBean>> userPlatforms();

    @POST("user/tx/apply")
    Observable<BaseResult<String>> apply(@Body RequestBody body);

    @GET("ad/list")
    Observable<BaseResult<PageResult<MoreListBean>>> moreList(@Query("size") int size, @Query("page") int page);

    @POST("red/envelope/create")
    Observable<BaseResult<String>> redEnvelopeCreate(@Body RequestBody body);

    @GET("page/collect/info")
    Observable<BaseResult<CollectDetailsBean>> isCollect(@Query("id") String id);

    // The int id is written as a path segment, so 42 requests red/envelope/collect/42 as a POST
    // with no body.
    @POST("red/envelope/collect/{redEnvelopId}")
    Observable<BaseResult<ItemRedEnvelopeBean>> collect(@Path("redEnvelopId") int redEnvelopId);

    @GET("red/envelope/base/info")
    Observable<BaseResult<RedBaseInfoBean>> redEnvelopeBaseInfo();

    @GET("forum/detail/sys/config")
    Observable<BaseResult<ForumDetailsSysBean>> forumDetailSysConfig();

    @GET("version/all")
    Observable<BaseResult<List<AllVersionBean>>> getAllVersion();

    // login and register both parse their reply into LoginBean, and their request bodies are built
    // entirely by the caller.
    @POST("auth/login")
    Observable<BaseResult<LoginBean>> login(@Body RequestBody body);

    @POST("auth/register")
    Observable<BaseResult<LoginBean>> register(@Body RequestBody body);

    // The v2 and unversioned site paths are separate endpoints with different result beans,
    // WholeNetworkBean and SiteBean.
    @GET("page/site/v2")
    Observable<BaseResult<WholeNetworkBean>> pageSiteV2();
    @GET("page/site")
    Observable<BaseResult<SiteBean>> pageSite();

    // latest and latest2 send the identical request and differ only in their result type. They
    // need distinct names because their parameter lists match, so Java cannot overload them.
    @GET("e49x7/latest")
    Observable<BaseResult<OpenMainBean>> latest(@Query("site") int site);

    @GET("e49x7/latest")
    Observable<BaseResult<SiteBean.OpenMainBean>> latest2(@Query("site") int site);
}
