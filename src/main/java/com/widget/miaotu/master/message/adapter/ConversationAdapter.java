/*
 * Fills one conversation row per ConversationBean: the avatar loads through GlideUtils into the
 * head ImageView, and the name, last message, time and unread count go straight into their text
 * views.
 */
package com.widget.miaotu.master.message.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.master.message.other.bean.ConversationBean;

/**
 * The chats of the messages tab: who, the last message, when, and the unread count.
 */
public class ConversationAdapter extends BaseQuickAdapter<ConversationBean, BaseViewHolder> {

    public ConversationAdapter() {
        super(R.layout.item_conversation);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConversationBean item) {
        GlideUtils.loadUrl(getContext(), item.getHeadUrl(), holder.getView(R.id.iv_conversation_head));
        holder.setText(R.id.tv_conversation_name, item.getNickname());
        holder.setText(R.id.tv_conversation_content, item.getContent());
        holder.setText(R.id.tv_conversation_time, item.getCreateTime());
        // The count text is always set, but the badge shows only for a positive unRead; 0 or less
        // hides it, so a recycled row drops an old badge.
        holder.setText(R.id.stv_conversation_unread, String.valueOf(item.getUnRead()));
        holder.getView(R.id.stv_conversation_unread).setVisibility(item.getUnRead() > 0 ? View.VISIBLE : View.GONE);
    }
}
