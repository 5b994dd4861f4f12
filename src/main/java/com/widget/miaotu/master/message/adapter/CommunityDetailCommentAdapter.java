/*
 * Binds the comments on a post's detail page. Each row shows the avatar, a nickname that opens the
 * commenter's profile, the content and the part of the time before the first space. A comment with
 * a nonzero commentedUserId is drawn as "回复<name>:<content>". In that text the name opens the
 * replied-to user's profile and the content asks the host, through UserComment, to reply to the
 * commenter. Tapping the content view makes the same request.
 */
package com.widget.miaotu.master.message.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.http.bean.CommunityBean;
import com.widget.miaotu.master.message.activity.FriendsDetailsActivity;

public class CommunityDetailCommentAdapter extends BaseQuickAdapter<CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO, BaseViewHolder> {

    private EditText etComment;
    private UserComment userComment;

    public CommunityDetailCommentAdapter(EditText etComment, UserComment userComment) {
        super(R.layout.item_community_detail_comment);
        this.etComment = etComment;
        this.userComment = userComment;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO item) {


        ImageView head = helper.findView(R.id.iv_community_detail_comment_head);
        GlideUtils.loadUrl(getContext(), item.getHeadUrl(), head);
        TextView name = helper.findView(R.id.tv_community_detail_comment_name);
        name.setText(item.getNickname());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), FriendsDetailsActivity.class).putExtra("userIdX", String.valueOf(item.getUserId())));
            }
        });
        TextView contentView = helper.findView(R.id.tv_community_detail_comment_content);
        //判断是否有关联
        if (item.getCommentedUserId() == 0) {   //如果是评论
            contentView.setText(item.getContent());
        } else {                            //如果是回复评论
            contentView.setText(getSpan(item));
            // LinkMovementMethod lets the ClickableSpans get taps, and the transparent highlight
            // stops the tapped span from being tinted.
            contentView.setHighlightColor(Color.TRANSPARENT);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userComment.comment(item.getUserId(), item.getNickname());
            }
        });
        // This keeps only the text before the first space. A time with no space is shown whole.
        helper.setText(R.id.tv_community_detail_comment_time, item.getCreateTime().split(" ")[0]);
    }

    /**
     * commentedUserNickname must be non-null because its length sets the span offsets. For name
     * "Li" and content "hi", s is "回复Li:hi": the name span covers indexes 2 to 4, and the content
     * span covers 4 to 7, including the colon.
     */
    private SpannableStringBuilder getSpan(CommunityBean.CommunitiesDTO.TailsDTO.CommunityCommentVODTO item) {
        String name = item.getCommentedUserNickname();
        String commentContent = ":" + item.getContent();
        String s = "回复" + name + commentContent;
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        //评论昵称
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorAccent)), 2, name.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //点击跳转个人信息
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                getContext().startActivity(new Intent(getContext(), FriendsDetailsActivity.class).putExtra("userIdX", String.valueOf(item.getCommentedUserId())));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 2, name.length() + 2
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //点击评论内容回复
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                userComment.comment(item.getUserId(), item.getNickname());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, name.length() + 2, name.length() + 2 + commentContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //评论内容文字
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_333333)), name.length() + 2, name.length() + 2 + commentContent.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    /**
     * The host implements this to start a reply to the given user.
     */
    public interface UserComment {
        void comment(long userId, String nickName);
    }
}
