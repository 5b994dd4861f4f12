package com.widget.miaotu.http.bean;

/**
 * A picture of a JSON picture list, read by its t_url: the same entry as ImgUrlJavaBean. The app
 * passes the picture's address second and leaves the other two parts empty.
 */
public class NewsInfoCoverBean extends ImgUrlJavaBean {

    public NewsInfoCoverBean(String title, String t_url, String type) {
        super(t_url);
    }
}
