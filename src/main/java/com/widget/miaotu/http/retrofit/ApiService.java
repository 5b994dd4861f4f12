package com.widget.miaotu.http.retrofit;

import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.BindMobileJavaBeanOne;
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

    // Events and news
    @POST("api/getInformationPage")
    Observable<BaseEntity<List<GardenHeadlinesBean.ContentBean>>> getInformationPage(@Body HeadNews bean);

    @POST("api/activityList")
    Observable<BaseEntity<List<ActivityListBean>>> activityList(@Body HeadActivityList bean);

    @POST("api/activityDetail")
    Observable<BaseEntity<ActivityDetailBean>> activityDetail(@Body HeadActivityDetail bean);

    @POST("api/aliActivityPay")
    Observable<BaseEntity<AliActivityPayBean>> aliActivityPay(@Body HeadActivityPay bean);

    @POST("api/crowdDetail")
    Observable<BaseEntity<ActivityDetailBean>> crowdDetail(@Body HeadActivityDetail bean);

    @POST("api/voteDetail")
    Observable<BaseEntity<ActivityDetailBean>> voteDetail(@Body HeadActivityDetail bean);

    @POST("api/voteProjectList")
    Observable<BaseEntity<List<VoteListInfo>>> voteProjectList(@Body HeadActivityList bean);

    @POST("api/getTickets")
    Observable<BaseEntity<TicketsBean>> getTickets(@Body HeadTickets bean);

    @POST("api/clickVote")
    Observable<BaseEntity<Object>> clickVote(@Body HeadTickets bean);

    @POST("api/voteRankList")
    Observable<BaseEntity<List<VoteRankingListBean>>> voteRankList(@Body HeadActivityList bean);
}
