package com.widget.miaotu.http.bean.head;

/**
 * The id of one seedling or nursery.
 */
public class HeadIdBean {
    private String id;

    public HeadIdBean(String id) {
        this.id = id;
    }
}
