package com.widget.miaotu.http.retrofit;

import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.BindMobileJavaBeanOne;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.SendSMSBean;
import com.widget.miaotu.http.bean.TokenBeanNew;
import com.widget.miaotu.http.bean.WeXinLoginJavaBean;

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

    // Seedlings and companies
    @POST("api/gardenList")
    Observable<BaseEntity<List<GardenListBean>>> gardenList();

    @POST("api/gardenDetail")
    Observable<BaseEntity<GardenListBean>> gardenDetail(@Body HeadIdBean bean);

    @POST("api/saveGarden")
    Observable<BaseEntity<Object>> saveGarden(@Body HeadGardenBean bean);

    @POST("api/deleteGarden")
    Observable<BaseEntity<Object>> deleteGarden(@Body HeadIdBean bean);

    @POST("api/getSeedlingClassifyFirst")
    Observable<BaseEntity<List<HomeFenLeiJavaBean>>> getSeedlingClassifyFirst();

    @POST("api/saveSeedling")
    Observable<BaseEntity<Object>> saveSeedling(@Body HeadSaveSeedlingBean bean);

    @POST("api/seedlingDetail")
    Observable<BaseEntity<SeedlingDetailJavaBean>> seedlingDetail(@Body HeadIdBean bean);

    @POST("api/optionSeedlingStatus")
    Observable<BaseEntity<Object>> optionSeedlingStatus(@Body HeadStatusBean bean);

    @POST("api/collectionOrCancel")
    Observable<BaseEntity<Object>> collectionOrCancel(@Body CollectionOrCanceBean bean);

    @POST("api/saveCallRecord")
    Observable<BaseEntity<Object>> saveCallRecord(@Body HeadSaveCallRecord bean);

    @POST("api/getSearch")
    Observable<BaseEntity<List<HomeSearchJavaBean>>> getSearch(@Body HeadSearchThinkBean bean);

    @POST("api/searchSeedling")
    Observable<BaseEntity<HomeSearchDetailJavaBean>> searchSeedling(@Body HeadSearchSeedlingBean bean);

    @POST("api/searchMoreSeedlingNew")
    Observable<BaseEntity<List<HomeSearchDetailJavaBean.SeedlingBaseInfosBean>>> searchMoreSeedlingNew(@Body HeadSearchMoreSeedling bean);

    @POST("api/getCompanyDetail")
    Observable<BaseEntity<CompanyDetailBean>> getCompanyDetail(@Body HeadHerUserIdBean bean);

    @POST("api/followCompany")
    Observable<BaseEntity<Object>> followCompany(@Body HeadCompanyFollowBean bean);

    @POST("api/cancelFollowCompany")
    Observable<BaseEntity<Object>> cancelFollowCompany(@Body HeadCompanyFollowBean bean);
}
