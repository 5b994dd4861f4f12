/*
 * Binds each chat message into one row layout. The sender id, turned into a string, is compared
 * with the "userId" string saved in SPStaticUtils, and that decides whether the left or the right
 * bubble shows.
 */
package com.widget.miaotu.master.message.adapter;

import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.master.message.other.bean.ChatMessageBean;

/**
 * The messages of a chat: the user's own on the right, the other user's on the left.
 */
public class ChatAdapter extends BaseQuickAdapter<ChatMessageBean, BaseViewHolder> {

    public ChatAdapter() {
        super(R.layout.item_chat_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMessageBean item) {
        // A sendId of 42 counts as mine only when the stored string is exactly "42".
        boolean mine = String.valueOf(item.getSendId()).equals(SPStaticUtils.getString("userId"));
        holder.setText(R.id.tv_chat_time, item.getCreateTime());
        // Both bubbles get the text and only their visibility differs, so a recycled row never
        // keeps the other side's old text.
        holder.setText(R.id.tv_chat_left, item.getContent());
        holder.setText(R.id.tv_chat_right, item.getContent());
        holder.getView(R.id.tv_chat_left).setVisibility(mine ? View.GONE : View.VISIBLE);
        holder.getView(R.id.tv_chat_right).setVisibility(mine ? View.VISIBLE : View.GONE);
    }
}
