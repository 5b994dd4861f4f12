package com.widget.miaotu.http.retrofit;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its result on the main thread.
 */
public class TransformerUi {

    /**
     * Raw on purpose: callers name either the whole element type
     * ({@code TransformerUi.<BaseEntity<X>>setThread()}) or only its payload
     * ({@code TransformerUi.<Object>setThread()}), and a non-generic method takes both.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ObservableTransformer setThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
