package com.widget.miaotu.http.retrofit;

import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.BindMobileJavaBeanOne;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.SendSMSBean;
import com.widget.miaotu.http.bean.TokenBeanNew;
import com.widget.miaotu.http.bean.WeXinLoginJavaBean;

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
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app server's requests. One convention for all: POST api/&lt;method name&gt; with the request
 * bean as a JSON body, answered by a BaseEntity.
 */
public interface ApiService {

    @POST("api/sendSms")
    Observable<BaseEntity<Object>> sendSms(@Body SendSMSBean bean);

    @POST("api/smsLogin")
    Observable<BaseEntity<SMSLoginBeanNew>> smsLogin(@Body BindMobileJavaBeanOne bean);

    @POST("api/wxLogin")
    Observable<BaseEntity<SMSLoginBeanNew>> wxLogin(@Body WeXinLoginJavaBean bean);

    @POST("api/getUserInfo")
    Observable<BaseEntity<SMSLoginBeanNew>> getUserInfo(@Body TokenBeanNew bean);

    // Messages and community
    @POST("api/getCommunityIndex")
    Observable<BaseEntity<CommunityBean>> getCommunityIndex(@Body HeadCommunityIndex bean);

    @POST("api/mayBeFriends")
    Observable<BaseEntity<List<MayBeFriendsBean>>> mayBeFriends();

    @POST("api/getOptsCount")
    Observable<BaseEntity<OptsCountBean>> getOptsCount();

    @POST("api/saveCallRecord")
    Observable<BaseEntity<Object>> saveCallRecord(@Body HeadSaveCallRecordNotSeedlingId bean);

    @POST("api/communityClick")
    Observable<BaseEntity<Object>> communityClick(@Body HeadCommunityClick bean);

    @POST("api/deleteCommunity")
    Observable<BaseEntity<Object>> deleteCommunity(@Body HeadDeleteCommunity bean);

    @POST("api/saveCommunityComment")
    Observable<BaseEntity<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO>> saveCommunityComment(@Body HeadSaveCommunityComment bean);

    @POST("api/getCommunityDetail")
    Observable<BaseEntity<CommunityBean.CommunitiesDTO>> getCommunityDetail(@Body HeadCommunityDetail bean);

    @POST("api/getCommunityHome")
    Observable<BaseEntity<CommunityHomeBean>> getCommunityHome(@Body HeadCommunityHome bean);

    @POST("api/getCommunityMessageList")
    Observable<BaseEntity<List<CommunityMessageBean>>> getCommunityMessageList(@Body BaseHeadIdPage bean);

    @POST("api/saveCommunity")
    Observable<BaseEntity<Object>> saveCommunity(@Body HeadSaveCommunity bean);

    @POST("api/getHotCity")
    Observable<BaseEntity<HotCityBean>> getHotCity();

    @POST("api/getCityByInitialDesc")
    Observable<BaseEntity<CityInitDesc>> getCityByInitialDesc();

    @POST("api/searchUserInfo")
    Observable<BaseEntity<List<MayBeFriendsBean>>> searchUserInfo(@Body HeadSearchInfoBean bean);

    @POST("api/getFriendList")
    Observable<BaseEntity<List<MayBeFriendsBean>>> getFriendList();

    @POST("api/getFriendInfo")
    Observable<BaseEntity<FriendsDetailBean>> getFriendInfo(@Body HeadHerUserIdBean bean);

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

    @POST("api/getMessageCount")
    Observable<BaseEntity<MsgCountBean>> getMessageCount();

    @POST("api/getConversationList")
    Observable<BaseEntity<List<ConversationBean>>> getConversationList();

    @POST("api/getChatMessageList")
    Observable<BaseEntity<List<ChatMessageBean>>> getChatMessageList(@Body HeadUserIdBean bean);

    @POST("api/sendChatMessage")
    Observable<BaseEntity<ChatMessageBean>> sendChatMessage(@Body HeadSendMessage bean);
}
