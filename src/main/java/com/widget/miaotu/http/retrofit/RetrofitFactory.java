/*
 * Builds one Retrofit client on the first getInstence call and hands out its ApiService from then
 * on; Gson converts bodies and answers, and RxJava2 turns each call into an Observable. All three
 * timeouts come from HttpConfig.HTTP_TIME, in seconds.
 */
package com.widget.miaotu.http.retrofit;

import com.blankj.utilcode.util.SPStaticUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the app's server. Every request carries the stored login token in the
 * "token" header.
 */
public class RetrofitFactory {
    /**
     * The trailing slash keeps zmh in the path, so ApiService's "api/sendSms" resolves to
     * .../zmh/api/sendSms.
     */
    public static final String BASE_URL = "https://api.nursery.example/zmh/";

    private static RetrofitFactory instence;
    private final ApiService api;

    private RetrofitFactory() {
        // The interceptor reads the token from storage on every request, so a token saved after
        // login applies without rebuilding the client; header() replaces any token header already
        // on the request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS)
                .readTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS)
                .writeTimeout(HttpConfig.HTTP_TIME, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", SPStaticUtils.getString("newToken"))
                        .build()))
                .build();
        api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * synchronized so that concurrent first calls build only one client.
     */
    public static synchronized RetrofitFactory getInstence() {
        if (instence == null) {
            instence = new RetrofitFactory();
        }
        return instence;
    }

    public ApiService API() {
        return api;
    }
}
