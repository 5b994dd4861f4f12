package com.widget.miaotu.master.message.other.bean;

/**
 * The counters of the messages tab: unseen community messages, waiting friend requests and the
 * name of the latest requester.
 */
public class MsgCountBean {
    private long communityUnLooked;
    private int verifyCount;
    private String verifyNickname;

    public long getCommunityUnLooked() {
        return communityUnLooked;
    }

    public int getVerifyCount() {
        return verifyCount;
    }

    public String getVerifyNickname() {
        return verifyNickname;
    }
}
