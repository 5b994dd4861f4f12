/*
 * Exposes one constant, HTTP_TIME, equal to 15; as an interface field it is implicitly static and
 * final.
 */
package com.widget.miaotu.http.retrofit;

public interface HttpConfig {
    /**
     * 请求超时时间
     */
    public static int HTTP_TIME = 15;
}
