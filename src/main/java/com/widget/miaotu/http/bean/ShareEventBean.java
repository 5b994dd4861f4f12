/*
 * Holds an app id and app secret alongside a type, id and path, all set by the constructor in that
 * order.
 */
package com.widget.miaotu.http.bean;

public class ShareEventBean {
    public ShareEventBean(String appid, String appsecret, String type, String id, String path) {
        this.appid = appid;
        this.appsecret = appsecret;
        this.type = type;
        this.id = id;
        this.path = path;
    }

    private String appid;
    private String appsecret;
    private String type;
    private String id;
    private String path;
}
