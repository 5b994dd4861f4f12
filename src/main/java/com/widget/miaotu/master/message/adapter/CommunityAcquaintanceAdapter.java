package com.widget.miaotu.master.message.adapter;

import com.widget.miaotu.R;

/**
 * The horizontal "people you may know" strip of the feed.
 */
public class CommunityAcquaintanceAdapter extends AddFriendAdapter {

    public CommunityAcquaintanceAdapter() {
        super(R.layout.item_community_acquaintance);
    }
}
