package com.widget.miaotu.http.bean;

/**
 * One picture of a seedling (an entry of its seedlingUrls JSON list).
 */
public class ImgUrlJavaBean {

    private String t_url;

    public ImgUrlJavaBean(String t_url) {
        this.t_url = t_url;
    }

    public String getT_url() {
        return t_url;
    }
}
