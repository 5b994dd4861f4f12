/*
 * Holds one followId string set in the constructor, with no accessors.
 */
package com.widget.miaotu.http.bean.head;

public class HeadCompanyFollowBean {
    private String followId;

    public HeadCompanyFollowBean(String followId) {
        this.followId = followId;
    }
}
