package com.widget.miaotu.master.message.other.bean;

/**
 * One post by id; type 1 from the detail page, 0 from the picture and video viewers.
 */
public class HeadCommunityDetail {
    private long communityId;
    private int type;

    public HeadCommunityDetail(long communityId, int type) {
        this.communityId = communityId;
        this.type = type;
    }
}
