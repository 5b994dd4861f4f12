package com.widget.miaotu.master.message.other.bean;

/**
 * Like (clickType 1) or unlike (clickType 0) a post.
 */
public class HeadCommunityClick {
    private long communityId;
    private int clickType;

    public HeadCommunityClick(long communityId, int clickType) {
        this.communityId = communityId;
        this.clickType = clickType;
    }
}
