/*
 * Renders a post's comments as TextViews stacked vertically, one per comment, rebuilt from the
 * list each time notifyDataSetChanged runs. Callers set the list and listener and then call
 * notifyDataSetChanged, since setList alone changes nothing on screen. Names get the accent color
 * through spans, and each line's click passes the index, the bean and the writer's id as a string.
 */
package com.widget.miaotu.master.message.other.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.widget.miaotu.R;
import com.widget.miaotu.http.bean.CommunityBean;

import java.util.List;

/**
 * The comments under a feed post, one line each: "name: text" or "name 回复 name2: text". A tap on
 * a line reports that comment and its writer.
 */
public class CommentsView extends LinearLayout {

    public interface CommentListener {
        void Comment2(int position, CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO bean, String user_id);
    }

    private List<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO> list;
    private CommentListener listener;

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO> list) {
        this.list = list;
    }

    public void setOnCommentListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Removing every view first means repeated calls never duplicate lines; a null list leaves the
     * view empty.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (list == null) {
            return;
        }
        int nameColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
        for (int i = 0; i < list.size(); i++) {
            CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO bean = list.get(i);
            SpannableStringBuilder text = new SpannableStringBuilder(bean.getNickname());
            text.setSpan(new ForegroundColorSpan(nameColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A commentedUserId of 0 marks an answer to the post itself, so only a non-zero id
            // adds the second tinted name.
            if (bean.getCommentedUserId() != 0) {
                text.append(" 回复 ");
                // start is read after the separator is appended, so only the second name is
                // tinted; for Ann replying to Bo, start is 7 and the span covers 7 to 9.
                int start = text.length();
                text.append(bean.getCommentedUserNickname());
                text.setSpan(new ForegroundColorSpan(nameColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text.append(": ").append(bean.getContent());
            TextView line = new TextView(getContext());
            line.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            line.setText(text);
            int position = i;
            line.setOnClickListener(v -> {
                if (listener != null) {
                    listener.Comment2(position, bean, String.valueOf(bean.getUserId()));
                }
            });
            addView(line);
        }
    }
}
