/*
 * Request body carrying only the id of the post to delete.
 */
package com.widget.miaotu.master.message.other.bean;

public class HeadDeleteCommunity {
    private long communityId;

    public HeadDeleteCommunity(long communityId) {
        this.communityId = communityId;
    }
}
