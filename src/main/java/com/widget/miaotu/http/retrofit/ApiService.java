package com.widget.miaotu.http.retrofit;

import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.BindMobileJavaBeanOne;
import com.widget.miaotu.http.bean.HeadPublishWantBuyBean;
import com.widget.miaotu.http.bean.QiuGouSquareBean;
import com.widget.miaotu.http.bean.QiuGouSquareListBean;
import com.widget.miaotu.http.bean.SMSLoginBeanNew;
import com.widget.miaotu.http.bean.SendSMSBean;
import com.widget.miaotu.http.bean.TokenBeanNew;
import com.widget.miaotu.http.bean.WeXinLoginJavaBean;

import io.reactivex.Observable;
import com.widget.miaotu.master.mine.bean.HeadDeletePurchase;
import com.widget.miaotu.master.mine.bean.HeadFeedBack;
import com.widget.miaotu.master.mine.bean.HeadRealName;
import com.widget.miaotu.master.mine.bean.HeadUpdateUserInfo;
import com.widget.miaotu.master.mine.bean.PositionBean;

import java.util.List;

import okhttp3.MultipartBody;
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

    /** Uploads pictures (multipart parts "file", form field "tag"); answers their addresses. */
    @POST("https://upload.example/other/uploadOssMoreFile")
    Observable<BaseEntity<List<String>>> uploadFile(@Body MultipartBody body);

    // --- Mine ---

    @POST("api/updateUserInfo")
    Observable<BaseEntity<Object>> updateUserInfo(@Body HeadUpdateUserInfo bean);

    @POST("api/realNameAuth")
    Observable<BaseEntity<Object>> realNameAuth(@Body HeadRealName bean);

    @POST("api/bindNewPhone")
    Observable<BaseEntity<Object>> bindNewPhone(@Body BindMobileJavaBeanOne bean);

    @POST("api/getPositionList")
    Observable<BaseEntity<List<PositionBean>>> getPositionList();

    @POST("api/getTitleLabelList")
    Observable<BaseEntity<List<PositionBean>>> getTitleLabelList();

    @POST("api/feedBack")
    Observable<BaseEntity<Object>> feedBack(@Body HeadFeedBack bean);

    // --- Supply and purchase ---

    @POST("api/publishWantBuy")
    Observable<BaseEntity<Object>> publishWantBuy(@Body HeadPublishWantBuyBean bean);

    @POST("api/getWantBuyList")
    Observable<BaseEntity<List<QiuGouSquareListBean>>> getWantBuyList(@Body QiuGouSquareBean bean);

    @POST("api/deletepurchase")
    Observable<BaseEntity<Object>> deletepurchase(@Body HeadDeletePurchase bean);
}
