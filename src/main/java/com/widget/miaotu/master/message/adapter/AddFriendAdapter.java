/*
 * An adapter that shows one row per user with avatar, nickname and company. It opens
 * FriendsDetailsActivity for the tapped user's id.
 */
package com.widget.miaotu.master.message.adapter;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.http.bean.MayBeFriendsBean;
import com.widget.miaotu.master.message.activity.FriendsDetailsActivity;

/**
 * A list of users: avatar, name and company; a tap opens the user's profile.
 */
public class AddFriendAdapter extends BaseQuickAdapter<MayBeFriendsBean, BaseViewHolder> {

    public AddFriendAdapter() {
        this(R.layout.item_add_friend);
    }

    /**
     * Subclasses can supply their own row layout and keep the same tap behaviour.
     */
    protected AddFriendAdapter(int layoutId) {
        super(layoutId);
        // The user id is turned into a string because the profile screen reads "userIdX" with
        // getStringExtra.
        setOnItemClickListener((adapter, view, position) -> getContext().startActivity(
                new Intent(getContext(), FriendsDetailsActivity.class)
                        .putExtra("userIdX", String.valueOf(getItem(position).getUserId()))));
    }

    @Override
    protected void convert(BaseViewHolder holder, MayBeFriendsBean item) {
        // The avatar is loaded by URL into the row's image view.
        GlideUtils.loadUrl(getContext(), item.getHeadUrl(), holder.getView(R.id.iv_friend_head));
        holder.setText(R.id.tv_friend_name, item.getNickname());
        holder.setText(R.id.tv_friend_company, item.getCompanyName());
    }
}
