/*
 * Request body with the user id, page and num, all passed as strings and stored once by the
 * constructor.
 */
package com.widget.miaotu.master.message.other.bean;

/**
 * One page of a user's posts.
 */
public class HeadCommunityHome {
    private String userId;
    private String page;
    private String num;

    public HeadCommunityHome(String userId, String page, String num) {
        this.userId = userId;
        this.page = page;
        this.num = num;
    }
}
