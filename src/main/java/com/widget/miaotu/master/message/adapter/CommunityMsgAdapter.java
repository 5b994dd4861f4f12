/*
 * Binds the community message feed. Each row shows the send time, the sender's avatar and name,
 * and a preview of the post the message concerns; reply rows also show the comment text. Row type
 * 0 uses the click layout and type 1 the reply layout, while the preview is chosen separately from
 * getCommunityType. getShowTime turns a creation time in seconds into a label relative to the date
 * recorded in the constructor, and getSpan builds the "replied to" text with the target's name
 * coloured.
 */
package com.widget.miaotu.master.message.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.master.home.other.bean.CommunityMessageBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CommunityMsgAdapter extends BaseMultiItemQuickAdapter<CommunityMessageBean, BaseViewHolder> {

    private int currentYear = 2021;
    private int currentMonth = 2;
    private int currentDay = 1;
    public CommunityMsgAdapter() {
        // Starts with no data; items are supplied later through the base adapter's data methods.
        super(null);
        addItemType(0, R.layout.item_community_msg_click);
        addItemType(1, R.layout.item_community_msg_reply);
        Calendar instance = Calendar.getInstance();
        currentYear = instance.get(Calendar.YEAR);
        currentMonth = instance.get(Calendar.MONTH) + 1;
        // Calendar months count from zero, so adding one matches the MM field that getShowTime
        // parses.
        currentDay = instance.get(Calendar.DAY_OF_MONTH);
    }


    @Override
    protected void convert(BaseViewHolder holder, CommunityMessageBean item) {
        holder.setText(R.id.tv_community_msg_click_time, getShowTime(item.getCreateTime()));
        GlideUtils.loadUrl(getContext(), item.getHeadUrl(), holder.findView(R.id.iv_community_msg_click_head));
        holder.setText(R.id.tv_community_msg_click_name, item.getOptionUserNickname());

        TextView content = holder.findView(R.id.tv_community_msg_click_content);
        ImageView img = holder.findView(R.id.iv_community_img);
        ImageView play = holder.findView(R.id.iv_community_play);
        TextView contentMsg = holder.findView(R.id.tv_msg_content);
        // Every case sets the text, image and play views, because holders are reused across
        // preview types.
        switch (item.getCommunityType()) {
//            0：文字？  1：图片 ? 2:视频 ？
            case 0:
                content.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                content.setText(item.getCommunityContent());
                break;
            case 1:
                content.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);
                List<String> list = item.getFiles();
                // A null or empty file list leaves the image view without a new load.
                if (list != null && list.size() != 0) {
                    GlideUtils.loadUrl(getContext(), list.get(0), img);
                }
                break;
            default:
                content.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                play.setVisibility(View.VISIBLE);
                GlideUtils.loadUrl(getContext(), item.getVideoImageUrl(), img);
                break;
        }

        switch (item.getItemType()) {
            case 0:
                break;
            case 1:
                if (item.getCommentedUserId() == 0) {
                    //直接评论
                    contentMsg.setText(item.getContent());
                } else {
                    //回复他人
                    contentMsg.setText(getSpan(item));
                    // A transparent highlight colour hides the tap highlight that
                    // LinkMovementMethod would otherwise draw over the text.
                    contentMsg.setHighlightColor(Color.TRANSPARENT);
                    contentMsg.setMovementMethod(LinkMovementMethod.getInstance());
                }

                break;
        }
    }

    /**
     * time is a count of seconds as text. d is the whole number of seconds elapsed since then, and
     * the returned label depends on how the send date compares with today.
     */
    private String getShowTime(String time) {
        long sendTime = Long.parseLong(time + "000");
        BigDecimal bigDecimal = new BigDecimal(System.currentTimeMillis() - Long.valueOf(sendTime));
        // Dividing by 1000 always terminates, so BigDecimal.divide cannot throw here. longValue
        // then truncates, so 59999 ms gives 59 s.
        long d = bigDecimal.divide(new BigDecimal(1000)).longValue();
        // "HH" is the 24-hour field, as the "昨天" time carries no AM/PM.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        String format = simpleDateFormat.format(Long.parseLong(String.valueOf(sendTime)));
        String[] sp = format.split("-");
        Integer y = Integer.parseInt(sp[0]);
        Integer month = Integer.parseInt(sp[1]);
        Integer day = Integer.parseInt(sp[2]);
        Integer hour = Integer.parseInt(sp[3]);
        Integer minute = Integer.parseInt(sp[4]);
        StringBuffer sb = null;
        String returnTime;

        // A different year prints the year, month and day fields with 年, 月 and 日. Within the same
        // year, only the current month can give a relative label.
        if (currentYear != y) {
            sb = new StringBuffer(sp[0]).append("年").append(sp[1]).append("月").append(sp[2]).append("日");
        } else if (currentMonth == month) {
            if (currentDay == day) {
                // On the same day, under 60 s shows "刚刚". From 60 to 3600 s the label counts
                // minutes: 150 s gives "2分钟前" and 3600 s gives "60分钟前". From 3601 s it counts
                // whole hours: 7300 s gives "2小时前".
                if (d < 60) {
                    sb = new StringBuffer("刚刚");
                } else if (d < 3601) {
                    returnTime = d / 60 + "分钟前";
                    sb = new StringBuffer(returnTime);
                } else {
                    returnTime = (d / 3600) + "小时前";
                    sb = new StringBuffer(returnTime);
                }
            } else if (currentDay - day == 1) {
                sb = new StringBuffer("昨天").append(sp[3]).append(":").append(sp[4]);
            } else {
                sb = new StringBuffer(sp[1]).append("月").append(sp[2]).append("日");
            }
        } else {
            sb = new StringBuffer(sp[1]).append("月").append(sp[2]).append("日");
        }
        return sb.toString();
    }

    /**
     * The prefix "回复了" is three characters long, so the colour span runs from index 3 to 3 plus
     * the name's length. A three-letter name colours indices 3 to 6 and leaves the colon and the
     * content in the default colour.
     */
    private SpannableStringBuilder getSpan(CommunityMessageBean item) {
        String name = item.getCommentedUserNickname();
        String content = ":" + item.getContent();
        SpannableStringBuilder spannableString1 = new SpannableStringBuilder("回复了" + name + content);
        spannableString1.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorAccent)),
                3, 3 + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString1;

    }
}
