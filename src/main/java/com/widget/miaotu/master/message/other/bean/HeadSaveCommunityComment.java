package com.widget.miaotu.master.message.other.bean;

/**
 * A comment on a post; commentedUserId 0 answers the post, otherwise it replies to that user.
 */
public class HeadSaveCommunityComment {
    private long communityId;
    private long commentedUserId;
    private String content;

    public HeadSaveCommunityComment(long communityId, long commentedUserId, String content) {
        this.communityId = communityId;
        this.commentedUserId = commentedUserId;
        this.content = content;
    }
}
