/*
 * Declares each server call as a Retrofit method: Gson writes the @Body bean as JSON and decodes
 * the answer's data into BaseEntity's type argument, while RetrofitFactory.API() supplies the
 * working implementation. Every method returns a cold RxJava Observable, so nothing is sent until
 * a caller subscribes; AddMiaoMuActivity first composes it with setThread. Relative paths resolve
 * against RetrofitFactory.BASE_URL. A few methods leave the one-bean pattern: no body at all, a
 * raw RequestBody, a multipart form, a plain String body, or an absolute upload address.
 */
package com.widget.miaotu.http.retrofit;

import com.widget.miaotu.http.bean.CompanyInfoMeBean;
import com.widget.miaotu.http.bean.SeedCompanyInfoBean;
import com.widget.miaotu.master.miaopu.other.bean.BaseHeadIdPage;
import com.widget.miaotu.master.miaopu.other.bean.BaseHeadStatusPage;
import com.widget.miaotu.master.miaopu.other.bean.CompanyQrCodeBean;
import com.widget.miaotu.master.miaopu.other.bean.ExtendingBean;
import com.widget.miaotu.master.miaopu.other.bean.FansBean;
import com.widget.miaotu.master.miaopu.other.bean.HeadFans;
import com.widget.miaotu.master.miaopu.other.bean.HeadUserVisitorOrCallRecord;
import com.widget.miaotu.master.miaopu.other.bean.PromoteCountBean;
import com.widget.miaotu.master.miaopu.other.bean.UnpromoteSeedlingListBean;
import com.widget.miaotu.master.miaopu.other.bean.UserVisitorOrCallRecordBean;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.BindMobileJavaBeanOne;
import com.widget.miaotu.http.bean.HeadPublishWantBuyBean;
import com.widget.miaotu.http.bean.HomeInitJavaBean;
import com.widget.miaotu.http.bean.SListByTypeJavaBean;
import com.widget.miaotu.master.home.other.bean.HomeAndTitleBean;
import com.widget.miaotu.master.home.other.bean.HomeNewMsgNumBean;
import com.widget.miaotu.http.bean.SeedlingInfo;
import com.widget.miaotu.http.bean.PublishSupplyBean;
import com.widget.miaotu.http.bean.QiuGouHeadsjavaBean;
import com.widget.miaotu.http.bean.SupplySquareBean;
import com.widget.miaotu.master.home.other.bean.HeadNewExtend;
import com.widget.miaotu.master.home.other.bean.NewExtendBean;
import com.widget.miaotu.http.bean.PostWxPayBean;
import com.widget.miaotu.http.bean.HeadSeedlingListBean;
import com.widget.miaotu.http.bean.SeedListGetBean;
import com.widget.miaotu.http.bean.QiuGouSquareBean;
import com.widget.miaotu.http.bean.QiuGouSquareListBean;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.SendSMSBean;
import com.widget.miaotu.http.bean.TokenBeanNew;
import com.widget.miaotu.http.bean.WeXinLoginJavaBean;

import com.widget.miaotu.http.bean.GardenHeadlinesBean;
import com.widget.miaotu.http.bean.VoteListInfo;
import com.widget.miaotu.master.home.other.bean.ActivityDetailBean;
import com.widget.miaotu.master.home.other.bean.ActivityListBean;
import com.widget.miaotu.master.home.other.bean.AliActivityPayBean;
import com.widget.miaotu.master.home.other.bean.HeadActivityDetail;
import com.widget.miaotu.master.home.other.bean.HeadActivityList;
import com.widget.miaotu.master.home.other.bean.HeadActivityPay;
import com.widget.miaotu.master.home.other.bean.HeadNews;
import com.widget.miaotu.master.home.other.bean.HeadTickets;
import com.widget.miaotu.master.home.other.bean.TicketsBean;
import com.widget.miaotu.master.home.other.bean.VoteRankingListBean;
import com.widget.miaotu.http.bean.CollectionOrCanceBean;
import com.widget.miaotu.http.bean.CompanyDetailBean;
import com.widget.miaotu.http.bean.GardenListBean;
import com.widget.miaotu.http.bean.HomeFenLeiJavaBean;
import com.widget.miaotu.http.bean.HomeSearchDetailJavaBean;
import com.widget.miaotu.http.bean.HomeSearchJavaBean;
import com.widget.miaotu.http.bean.SeedlingDetailJavaBean;
import com.widget.miaotu.http.bean.head.HeadCompanyFollowBean;
import com.widget.miaotu.http.bean.head.HeadGardenBean;
import com.widget.miaotu.http.bean.head.HeadHerUserIdBean;
import com.widget.miaotu.http.bean.head.HeadIdBean;
import com.widget.miaotu.http.bean.head.HeadSaveSeedlingBean;
import com.widget.miaotu.http.bean.head.HeadSearchSeedlingBean;
import com.widget.miaotu.http.bean.head.HeadSearchThinkBean;
import com.widget.miaotu.http.bean.head.HeadStatusBean;
import com.widget.miaotu.master.home.other.bean.HeadSaveCallRecord;
import com.widget.miaotu.master.home.other.bean.HeadSearchMoreSeedling;

import java.util.List;

import com.widget.miaotu.http.bean.CommunityBean;
import com.widget.miaotu.http.bean.HeadSearchInfoBean;
import com.widget.miaotu.http.bean.MayBeFriendsBean;
import com.widget.miaotu.http.bean.MsgVerifyBean;
import com.widget.miaotu.http.bean.head.HeadCommunityIndex;
import com.widget.miaotu.http.bean.head.HeadHaoYouEdit;
import com.widget.miaotu.http.bean.head.HeadHerUserIdBean;
import com.widget.miaotu.http.bean.head.HeadUserIdBean;
import com.widget.miaotu.master.home.other.bean.CityInitDesc;
import com.widget.miaotu.master.home.other.bean.CommunityMessageBean;
import com.widget.miaotu.master.home.other.bean.HeadSaveCallRecordNotSeedlingId;
import com.widget.miaotu.master.home.other.bean.HotCityBean;
import com.widget.miaotu.master.home.other.bean.OptsCountBean;
import com.widget.miaotu.master.message.other.bean.ChatMessageBean;
import com.widget.miaotu.master.message.other.bean.CommunityHomeBean;
import com.widget.miaotu.master.message.other.bean.ConversationBean;
import com.widget.miaotu.master.message.other.bean.FriendsDetailBean;
import com.widget.miaotu.master.message.other.bean.HeadCommunityClick;
import com.widget.miaotu.master.message.other.bean.HeadCommunityDetail;
import com.widget.miaotu.master.message.other.bean.HeadCommunityHome;
import com.widget.miaotu.master.message.other.bean.HeadDeleteCommunity;
import com.widget.miaotu.master.message.other.bean.HeadDeleteFriend;
import com.widget.miaotu.master.message.other.bean.HeadSaveCommunity;
import com.widget.miaotu.master.message.other.bean.HeadSaveCommunityComment;
import com.widget.miaotu.master.message.other.bean.HeadSendMessage;
import com.widget.miaotu.master.message.other.bean.MsgCountBean;
import com.widget.miaotu.master.miaopu.other.bean.BaseHeadIdPage;

import java.util.List;
import io.reactivex.Observable;
import com.google.gson.JsonElement;
import com.widget.miaotu.master.mine.bean.BaseHeadPage;
import com.widget.miaotu.master.mine.bean.BrowsingHistoryBean;
import com.widget.miaotu.master.mine.bean.HeadBrowsingHistory;
import com.widget.miaotu.master.mine.bean.HeadCollectionList;
import com.widget.miaotu.master.mine.bean.HeadDeletePurchase;
import com.widget.miaotu.master.mine.bean.MyOrderBean;
import com.widget.miaotu.master.mine.bean.HeadFeedBack;
import com.widget.miaotu.master.mine.bean.HeadRealName;
import com.widget.miaotu.master.mine.bean.HeadUpdateUserInfo;
import com.widget.miaotu.master.mine.bean.PositionBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app server's requests. One convention for all: POST api/&lt;method name&gt; with the request
 * bean as a JSON body, answered by a BaseEntity.
 */
public interface ApiService {

    /**
     * With Object as the payload type, Gson turns any data into generic maps, lists, strings or
     * doubles, so callers of the Object-typed calls here can rely only on status and message.
     */
    @POST("api/sendSms")
    Observable<BaseEntity<Object>> sendSms(@Body SendSMSBean bean);

    /**
     * smsLogin, wxLogin and getUserInfo share SMSLoginBeanNew as their answer type, so a field
     * added to that class is filled from all three answers.
     */
    @POST("api/smsLogin")
    Observable<BaseEntity<SMSLoginBeanNew>> smsLogin(@Body BindMobileJavaBeanOne bean);

    /**
     * Same answer type as smsLogin, but the body is a WeXinLoginJavaBean.
     */
    @POST("api/wxLogin")
    Observable<BaseEntity<SMSLoginBeanNew>> wxLogin(@Body WeXinLoginJavaBean bean);

    /**
     * The token travels twice here: in the TokenBeanNew body and in the header that
     * RetrofitFactory's interceptor adds to every request.
     */
    @POST("api/getUserInfo")
    Observable<BaseEntity<SMSLoginBeanNew>> getUserInfo(@Body TokenBeanNew bean);

    /** Uploads pictures (multipart parts "file", form field "tag"); answers their addresses. */
    @POST("https://upload.example/other/uploadOssMoreFile")
    Observable<BaseEntity<List<String>>> uploadFile(@Body MultipartBody body);

    // --- Mine ---

    @POST("api/updateUserInfo")
    Observable<BaseEntity<Object>> updateUserInfo(@Body HeadUpdateUserInfo bean);

    /**
     * HeadRealName goes out as JSON; the Object answer carries nothing that callers decode.
     */
    @POST("api/realNameAuth")
    Observable<BaseEntity<Object>> realNameAuth(@Body HeadRealName bean);

    /**
     * Uses BindMobileJavaBeanOne, the body type of smsLogin, yet expects no user data back.
     */
    @POST("api/bindNewPhone")
    Observable<BaseEntity<Object>> bindNewPhone(@Body BindMobileJavaBeanOne bean);

    /**
     * No parameter, so the request has no body of its own and the token header is its only input;
     * getTitleLabelList works the same way and decodes the same PositionBean list.
     */
    @POST("api/getPositionList")
    Observable<BaseEntity<List<PositionBean>>> getPositionList();

    @POST("api/getTitleLabelList")
    Observable<BaseEntity<List<PositionBean>>> getTitleLabelList();

    /**
     * Posts a HeadFeedBack; success is known only from the status code.
     */
    @POST("api/feedBack")
    Observable<BaseEntity<Object>> feedBack(@Body HeadFeedBack bean);

    /**
     * Sends no body; the answer decodes into PostWxPayBean.
     */
    @POST("api/vipOrderWx")
    Observable<BaseEntity<PostWxPayBean>> vipOrderWx();

    /**
     * getOrderList and getBrowsingHistory both take BaseHeadPage, so they page the same way and a
     * change to that class affects both.
     */
    @POST("api/getOrderList")
    Observable<BaseEntity<List<MyOrderBean>>> getOrderList(@Body BaseHeadPage bean);

    @POST("api/getBrowsingHistory")
    Observable<BaseEntity<List<BrowsingHistoryBean>>> getBrowsingHistory(@Body BaseHeadPage bean);

    /**
     * Takes HeadBrowsingHistory, a different bean from the BaseHeadPage used to list the history.
     */
    @POST("api/deleteBrowsingHistory")
    Observable<BaseEntity<Object>> deleteBrowsingHistory(@Body HeadBrowsingHistory bean);

    /**
     * Items stay as raw Gson JsonElement trees, so each can be decoded later into whatever class
     * fits it.
     */
    @POST("api/getCollectionList")
    Observable<BaseEntity<List<JsonElement>>> getCollectionList(@Body HeadCollectionList bean);

    // --- Supply and purchase ---

    @POST("api/publishWantBuy")
    Observable<BaseEntity<Object>> publishWantBuy(@Body HeadPublishWantBuyBean bean);

    /**
     * Overloaded below with a QiuGouHeadsjavaBean body: both overloads post to this path and
     * decode the same list type, and Java picks one by the argument's compile-time type, which
     * decides the fields sent.
     */
    @POST("api/getWantBuyList")
    Observable<BaseEntity<List<QiuGouSquareListBean>>> getWantBuyList(@Body QiuGouSquareBean bean);

    /**
     * The server sees only the path string, here all lowercase; deleteSupply takes the same
     * HeadDeletePurchase body.
     */
    @POST("api/deletepurchase")
    Observable<BaseEntity<Object>> deletepurchase(@Body HeadDeletePurchase bean);

    /**
     * No body; answers the names as a list of SeedlingInfo.
     */
    @POST("api/getSeedlingNames")
    Observable<BaseEntity<List<SeedlingInfo>>> getSeedlingNames();

    /**
     * HeadSeedlingListBean in, SeedListGetBean items out.
     */
    @POST("api/getSeedlingList")
    Observable<BaseEntity<List<SeedListGetBean>>> getSeedlingList(@Body HeadSeedlingListBean bean);

    /**
     * Same body class as deletepurchase, different path.
     */
    @POST("api/deleteSupply")
    Observable<BaseEntity<Object>> deleteSupply(@Body HeadDeletePurchase bean);

    /** The purchase hall's list: type 1, by word and region. */
    @POST("api/getWantBuyList")
    Observable<BaseEntity<List<QiuGouSquareListBean>>> getWantBuyList(@Body QiuGouHeadsjavaBean bean);

    /**
     * Shares QiuGouHeadsjavaBean with the second getWantBuyList overload but decodes
     * SupplySquareBean items.
     */
    @POST("api/getSupplyList")
    Observable<BaseEntity<List<SupplySquareBean>>> getSupplyList(@Body QiuGouHeadsjavaBean bean);

    @POST("api/publishSupply")
    Observable<BaseEntity<Object>> publishSupply(@Body PublishSupplyBean bean);

    /**
     * Answers one NewExtendBean object, not a list, unlike most listing calls here.
     */
    @POST("api/getMorePromoteSeedlingList")
    Observable<BaseEntity<NewExtendBean>> getMorePromoteSeedlingList(@Body HeadNewExtend bean);
    // Events and news
    @POST("api/getInformationPage")
    Observable<BaseEntity<List<GardenHeadlinesBean.ContentBean>>> getInformationPage(@Body HeadNews bean);

    /**
     * HeadActivityList is also the body of voteProjectList and voteRankList.
     */
    @POST("api/activityList")
    Observable<BaseEntity<List<ActivityListBean>>> activityList(@Body HeadActivityList bean);

    /**
     * activityDetail, crowdDetail and voteDetail take HeadActivityDetail and decode into
     * ActivityDetailBean; JSON fields that class lacks are dropped by Gson.
     */
    @POST("api/activityDetail")
    Observable<BaseEntity<ActivityDetailBean>> activityDetail(@Body HeadActivityDetail bean);

    /**
     * HeadActivityPay in, AliActivityPayBean out.
     */
    @POST("api/aliActivityPay")
    Observable<BaseEntity<AliActivityPayBean>> aliActivityPay(@Body HeadActivityPay bean);

    @POST("api/crowdDetail")
    Observable<BaseEntity<ActivityDetailBean>> crowdDetail(@Body HeadActivityDetail bean);

    @POST("api/voteDetail")
    Observable<BaseEntity<ActivityDetailBean>> voteDetail(@Body HeadActivityDetail bean);

    /**
     * Each list item becomes a VoteListInfo, filled by Gson through its field names.
     */
    @POST("api/voteProjectList")
    Observable<BaseEntity<List<VoteListInfo>>> voteProjectList(@Body HeadActivityList bean);

    /**
     * getTickets and clickVote share HeadTickets; only getTickets decodes a payload.
     */
    @POST("api/getTickets")
    Observable<BaseEntity<TicketsBean>> getTickets(@Body HeadTickets bean);

    @POST("api/clickVote")
    Observable<BaseEntity<Object>> clickVote(@Body HeadTickets bean);

    /**
     * Ranking items decode into VoteRankingListBean, not the VoteListInfo of voteProjectList.
     */
    @POST("api/voteRankList")
    Observable<BaseEntity<List<VoteRankingListBean>>> voteRankList(@Body HeadActivityList bean);
    // Seedlings and companies
    @POST("api/gardenList")
    Observable<BaseEntity<List<GardenListBean>>> gardenList();

    /**
     * HeadIdBean is the body of gardenDetail, deleteGarden and seedlingDetail: for id "7" Gson
     * writes {"id":"7"}, and with a null id it writes {} because nulls are left out by default.
     */
    @POST("api/gardenDetail")
    Observable<BaseEntity<GardenListBean>> gardenDetail(@Body HeadIdBean bean);

    /**
     * Sends HeadGardenBean's ten fields, including the contacts list, as one JSON object.
     */
    @POST("api/saveGarden")
    Observable<BaseEntity<Object>> saveGarden(@Body HeadGardenBean bean);

    @POST("api/deleteGarden")
    Observable<BaseEntity<Object>> deleteGarden(@Body HeadIdBean bean);

    /**
     * No body; decodes into HomeFenLeiJavaBean, the type AddMiaoMuActivity.getDataSuc receives.
     */
    @POST("api/getSeedlingClassifyFirst")
    Observable<BaseEntity<List<HomeFenLeiJavaBean>>> getSeedlingClassifyFirst();

    /**
     * AddMiaoMuActivity.save calls this once every photo is a URL and closes the form on status
     * 100.
     */
    @POST("api/saveSeedling")
    Observable<BaseEntity<Object>> saveSeedling(@Body HeadSaveSeedlingBean bean);

    /**
     * AddMiaoMuActivity.loadSeedling refills its form from this; spec and seedlingUrls arrive as
     * JSON strings that it parses again.
     */
    @POST("api/seedlingDetail")
    Observable<BaseEntity<SeedlingDetailJavaBean>> seedlingDetail(@Body HeadIdBean bean);

    /**
     * HeadStatusBean is shared with promoteSeedling.
     */
    @POST("api/optionSeedlingStatus")
    Observable<BaseEntity<Object>> optionSeedlingStatus(@Body HeadStatusBean bean);

    @POST("api/collectionOrCancel")
    Observable<BaseEntity<Object>> collectionOrCancel(@Body CollectionOrCanceBean bean);

    /**
     * Overloaded below with HeadSaveCallRecordNotSeedlingId on the same path; the bean class
     * chosen decides which fields are sent.
     */
    @POST("api/saveCallRecord")
    Observable<BaseEntity<Object>> saveCallRecord(@Body HeadSaveCallRecord bean);

    /**
     * Sends HeadSearchThinkBean's keyword, type, page and num; answers a HomeSearchJavaBean list.
     */
    @POST("api/getSearch")
    Observable<BaseEntity<List<HomeSearchJavaBean>>> getSearch(@Body HeadSearchThinkBean bean);

    /**
     * Answers one HomeSearchDetailJavaBean; searchMoreSeedlingNew answers a list of its nested
     * SeedlingBaseInfosBean, so paging further yields items of the same shape.
     */
    @POST("api/searchSeedling")
    Observable<BaseEntity<HomeSearchDetailJavaBean>> searchSeedling(@Body HeadSearchSeedlingBean bean);

    @POST("api/searchMoreSeedlingNew")
    Observable<BaseEntity<List<HomeSearchDetailJavaBean.SeedlingBaseInfosBean>>> searchMoreSeedlingNew(@Body HeadSearchMoreSeedling bean);

    /**
     * HeadHerUserIdBean is also the body of getFriendInfo and complainUser.
     */
    @POST("api/getCompanyDetail")
    Observable<BaseEntity<CompanyDetailBean>> getCompanyDetail(@Body HeadHerUserIdBean bean);

    /**
     * followCompany and cancelFollowCompany send the same HeadCompanyFollowBean to two paths.
     */
    @POST("api/followCompany")
    Observable<BaseEntity<Object>> followCompany(@Body HeadCompanyFollowBean bean);

    @POST("api/cancelFollowCompany")
    Observable<BaseEntity<Object>> cancelFollowCompany(@Body HeadCompanyFollowBean bean);
    // Messages and community
    @POST("api/getCommunityIndex")
    Observable<BaseEntity<CommunityBean>> getCommunityIndex(@Body HeadCommunityIndex bean);

    /**
     * No body; searchUserInfo decodes into the same MayBeFriendsBean list.
     */
    @POST("api/mayBeFriends")
    Observable<BaseEntity<List<MayBeFriendsBean>>> mayBeFriends();

    @POST("api/getOptsCount")
    Observable<BaseEntity<OptsCountBean>> getOptsCount();

    /**
     * Same path as the HeadSaveCallRecord overload above.
     */
    @POST("api/saveCallRecord")
    Observable<BaseEntity<Object>> saveCallRecord(@Body HeadSaveCallRecordNotSeedlingId bean);

    @POST("api/communityClick")
    Observable<BaseEntity<Object>> communityClick(@Body HeadCommunityClick bean);

    @POST("api/deleteCommunity")
    Observable<BaseEntity<Object>> deleteCommunity(@Body HeadDeleteCommunity bean);

    /**
     * The answer is decoded as CommunityBean's nested comment type, the same shape
     * getCommunityIndex's data holds comments in.
     */
    @POST("api/saveCommunityComment")
    Observable<BaseEntity<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO>> saveCommunityComment(@Body HeadSaveCommunityComment bean);

    /**
     * Decodes one CommunitiesDTO, the nested type that CommunityBean also uses.
     */
    @POST("api/getCommunityDetail")
    Observable<BaseEntity<CommunityBean.CommunitiesDTO>> getCommunityDetail(@Body HeadCommunityDetail bean);

    @POST("api/getCommunityHome")
    Observable<BaseEntity<CommunityHomeBean>> getCommunityHome(@Body HeadCommunityHome bean);

    /**
     * BaseHeadIdPage is shared with getFriendVerifyList and seedlingList.
     */
    @POST("api/getCommunityMessageList")
    Observable<BaseEntity<List<CommunityMessageBean>>> getCommunityMessageList(@Body BaseHeadIdPage bean);

    @POST("api/saveCommunity")
    Observable<BaseEntity<Object>> saveCommunity(@Body HeadSaveCommunity bean);

    /**
     * getHotCity and getCityByInitialDesc take no body and answer single objects.
     */
    @POST("api/getHotCity")
    Observable<BaseEntity<HotCityBean>> getHotCity();

    @POST("api/getCityByInitialDesc")
    Observable<BaseEntity<CityInitDesc>> getCityByInitialDesc();

    @POST("api/searchUserInfo")
    Observable<BaseEntity<List<MayBeFriendsBean>>> searchUserInfo(@Body HeadSearchInfoBean bean);

    @POST("api/getFriendInfo")
    Observable<BaseEntity<FriendsDetailBean>> getFriendInfo(@Body HeadHerUserIdBean bean);

    /**
     * addFriend and getChatMessageList take HeadUserIdBean, while getFriendInfo and complainUser
     * take HeadHerUserIdBean.
     */
    @POST("api/addFriend")
    Observable<BaseEntity<Object>> addFriend(@Body HeadUserIdBean bean);

    @POST("api/deleteFriend")
    Observable<BaseEntity<Object>> deleteFriend(@Body HeadDeleteFriend bean);

    @POST("api/complainUser")
    Observable<BaseEntity<Object>> complainUser(@Body HeadHerUserIdBean bean);

    @POST("api/getFriendVerifyList")
    Observable<BaseEntity<List<MsgVerifyBean>>> getFriendVerifyList(@Body BaseHeadIdPage bean);

    @POST("api/editFriendVerify")
    Observable<BaseEntity<Object>> editFriendVerify(@Body HeadHaoYouEdit bean);

    /**
     * getMessageCount and getConversationList send no body.
     */
    @POST("api/getMessageCount")
    Observable<BaseEntity<MsgCountBean>> getMessageCount();

    @POST("api/getConversationList")
    Observable<BaseEntity<List<ConversationBean>>> getConversationList();

    @POST("api/getChatMessageList")
    Observable<BaseEntity<List<ChatMessageBean>>> getChatMessageList(@Body HeadUserIdBean bean);

    /**
     * Answers a ChatMessageBean, the element type of getChatMessageList.
     */
    @POST("api/sendChatMessage")
    Observable<BaseEntity<ChatMessageBean>> sendChatMessage(@Body HeadSendMessage bean);

    // --- Home tab ---

    @POST("api/getHomeInitInfo")
    Observable<BaseEntity<HomeInitJavaBean>> getHomeInitInfo();

    /**
     * getHomeNewMsgNum and getHomeAndTitle, like getHomeInitInfo above, take no body.
     */
    @POST("api/getHomeNewMsgNum")
    Observable<BaseEntity<HomeNewMsgNumBean>> getHomeNewMsgNum();

    @POST("api/getHomeAndTitle")
    Observable<BaseEntity<List<HomeAndTitleBean>>> getHomeAndTitle();

    /** The body is the JSON {type, page, num[, lon, lat]} the home tab writes itself. */
    @POST("api/getSeedlingsListByType")
    Observable<BaseEntity<List<SListByTypeJavaBean>>> getSeedlingsListByType(@Body RequestBody body);
    // --- Nursery ---

    @POST("api/promoteSeedling")
    Observable<BaseEntity<Object>> promoteSeedling(@Body HeadStatusBean bean);

    /**
     * BaseHeadStatusPage in, one ExtendingBean out.
     */
    @POST("api/getPromoteListByStatus")
    Observable<BaseEntity<ExtendingBean>> getPromoteListByStatus(@Body BaseHeadStatusPage bean);

    /**
     * The String body goes through Gson too, so id abc is sent as the JSON string "abc", quotes
     * included, not as an object.
     */
    @POST("api/deletePromote")
    Observable<BaseEntity<Object>> deletePromote(@Body String id);

    /**
     * No body; answers PromoteCountBean items.
     */
    @POST("api/getCounts")
    Observable<BaseEntity<List<PromoteCountBean>>> getCounts();

    @POST("api/seedlingList")
    Observable<BaseEntity<List<UnpromoteSeedlingListBean>>> seedlingList(@Body BaseHeadIdPage bean);

    /**
     * HeadFans in, one FansBean out.
     */
    @POST("api/getFansList")
    Observable<BaseEntity<FansBean>> getFansList(@Body HeadFans bean);

    @POST("api/getUserVisitOrCallRecord")
    Observable<BaseEntity<List<UserVisitorOrCallRecordBean>>> getUserVisitOrCallRecord(@Body HeadUserVisitorOrCallRecord bean);

    /**
     * getCompanyInfo reads CompanyInfoMeBean while companyEdit sends a SeedCompanyInfoBean, so
     * reading and editing use different classes.
     */
    @POST("api/getCompanyInfo")
    Observable<BaseEntity<CompanyInfoMeBean>> getCompanyInfo();

    @POST("api/companyEdit")
    Observable<BaseEntity<Object>> companyEdit(@Body SeedCompanyInfoBean bean);

    /**
     * No body; answers one CompanyQrCodeBean.
     */
    @POST("api/getCompanyQrCode")
    Observable<BaseEntity<CompanyQrCodeBean>> getCompanyQrCode();
}
