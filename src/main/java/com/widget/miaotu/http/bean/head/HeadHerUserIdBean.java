/*
 * Holds one userId string passed to the constructor, without accessors.
 */
package com.widget.miaotu.http.bean.head;

public class HeadHerUserIdBean {
    private String userId;

    public HeadHerUserIdBean(String userId) {
        this.userId = userId;
    }
}
