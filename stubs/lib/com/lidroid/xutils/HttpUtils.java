/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only what the app calls. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends a request with OkHttp and reports to a {@link RequestCallBack} on the main thread:
 * onStart before sending, then onLoading and onSuccess with the body text, or onFailure for a
 * network error or a non-2xx status.
 */
public class HttpUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static OkHttpClient sharedClient;

    /** One client for all instances; a plain new OkHttpClient() so JVM proxy settings apply. */
    private static synchronized OkHttpClient client() {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient();
        }
        return sharedClient;
    }

    public HttpUtils() {
    }

    public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, null, callBack);
    }

    /**
     * Returns nothing in this stub, whereas xUtils 2's send returns an HttpHandler through which
     * the caller can cancel the request.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callBack.onStart();
        } else {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onStart();
                }
            });
        }

        final Request request;
        try {
            request = buildRequest(method, url, params);
        } catch (RuntimeException e) {
            // e.g. a malformed URL; reported like a network failure
            postFailure(main, callBack, new HttpException(String.valueOf(e.getMessage()), e));
            return;
        }

        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(main, callBack, new HttpException(String.valueOf(e), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final byte[] bytes;
                final String text;
                try (ResponseBody body = response.body()) {
                    bytes = body == null ? new byte[0] : body.bytes();
                    MediaType type = body == null ? null : body.contentType();
                    Charset charset = type == null ? UTF_8 : type.charset(UTF_8);
                    text = new String(bytes, charset);
                } catch (IOException e) {
                    postFailure(main, callBack, new HttpException(String.valueOf(e), e));
                    return;
                }
                if (!response.isSuccessful()) {
                    postFailure(main, callBack, new HttpException(
                            "HTTP " + response.code() + " " + response.message()));
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress comes only once here, after the whole body has arrived, whereas
                        // xUtils 2 calls onLoading repeatedly while the body downloads.
                        callBack.onLoading(bytes.length, bytes.length, false);
                        callBack.onSuccess(new ResponseInfo<String>(text));
                    }
                });
            }
        });
    }

    private static Request buildRequest(HttpRequest.HttpMethod method, String url, RequestParams params) {
        Request.Builder builder = new Request.Builder();
        if (method == HttpRequest.HttpMethod.GET) {
            // The URL is used as is; body parameters, if any were given, go into the query.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                params.addToQuery(urlBuilder);
            }
            builder.url(urlBuilder.build()).get();
        } else {
            RequestParams p = params != null ? params : new RequestParams();
            builder.url(url).post(p.toRequestBody());
        }
        return builder.build();
    }

    private static void postFailure(Handler main, final RequestCallBack<String> callBack,
                                    final HttpException error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }
}
