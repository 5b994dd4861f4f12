/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only what the app calls. */
package com.lidroid.xutils.http;

/** The outcome of a successful request; {@code result} is the response body. */
public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
