/*
 * Holds a single user id, set by the constructor, with no accessors.
 */
package com.widget.miaotu.master.message.other.bean;

public class HeadDeleteFriend {
    public HeadDeleteFriend(String userId) {
        this.userId = userId;
    }

    private String userId;
}
