/*
 * Binds one community post row per item under a date label, using a text, image or video layout
 * picked by item type. The constructor records today's year, month and day once. convert turns
 * each post's creation time into a yyyy-MM-dd string and compares it with today and with preDate,
 * the date of the row bound just before, so a label shows only where the date changes from that
 * row. Image posts choose one of four image layouts by how many URLs they carry, and video posts
 * show a single cover.
 */
package com.widget.miaotu.master.message.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.Utils;
import com.widget.miaotu.master.message.other.bean.CommunityHomeBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * The keys 0, 1 and 2 registered in the constructor must match the values each item returns from
 * getItemType, because convert switches on the same numbers to decide which views exist in the
 * holder.
 */
public class CommunityHomeAdapter extends BaseMultiItemQuickAdapter<CommunityHomeBean.CommunityBean.CommunityBaseInfosBean, BaseViewHolder> {

    /**
     * Holds the text of the most recent label built; it is overwritten each time a label is shown.
     */
    private String dateStr = "今天";
    private int currentYear = 2021;
    private int currentMonth = 2;
    private int currentDay = 1;
    /**
     * Starts empty so the first bound row always shows its label. It changes only when a label is
     * shown, so a run of rows on the same date keeps its label hidden.
     */
    private String preDate = "";

    public CommunityHomeAdapter(List<CommunityHomeBean.CommunityBean.CommunityBaseInfosBean> data) {
        super(data);
        addItemType(0, R.layout.item_community_home_text);
        addItemType(1, R.layout.item_community_home_image);
        addItemType(2, R.layout.item_community_home_video);
        Calendar instance = Calendar.getInstance();
        currentYear = instance.get(Calendar.YEAR);
        // Calendar months count from zero, so adding one lets the value compare directly with the
        // MM field of yyyy-MM-dd.
        currentMonth = instance.get(Calendar.MONTH) + 1;
        currentDay = instance.get(Calendar.DAY_OF_MONTH);

    }

    @Override
    protected void convert(BaseViewHolder holder, CommunityHomeBean.CommunityBean.CommunityBaseInfosBean item) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // getCreateTime is treated as whole seconds: appending "000" to its text multiplies it by
        // 1000 to give the milliseconds SimpleDateFormat expects. For example, 1700 becomes
        // 1700000.
        String d = simpleDateFormat.format(Long.parseLong(item.getCreateTime() + "000"));

        TextView date = holder.getView(R.id.tv_community_home_date);
        if (preDate.equals(d)) {
            // INVISIBLE rather than GONE keeps the label's space, so same-date rows stay aligned
            // with the row that shows it.
            date.setVisibility(View.INVISIBLE);
        } else {
            date.setVisibility(View.VISIBLE);
            String[] timeSplit = d.split("-");
            // Each field is parsed to an int, so leading zeros such as "03" still equal the
            // Calendar values.
            if (Integer.parseInt(timeSplit[0]) == currentYear && Integer.parseInt(timeSplit[1]) == currentMonth && Integer.parseInt(timeSplit[2]) == currentDay) {
                dateStr = "今天";
                date.setText(dateStr);
                date.setTextSize(27);
            } else {
                // The label puts the day before the month: a day field of 15 and a month field of
                // 03 give "1503月".
                StringBuffer stringBuffer = new StringBuffer(timeSplit[2]).append(timeSplit[1]).append("月");
                dateStr = stringBuffer.toString();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(dateStr);
                // The first span covers the day digits, 0 up to the day's length (2 here), at
                // 27dp. The second covers the rest, "03月", at 12dp.
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Utils.dp2px(27)), 0, timeSplit[2].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(Utils.dp2px(12)), String.valueOf(timeSplit[2]).length(), dateStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                date.setText(spannableStringBuilder);
            }
            preDate = d;
        }

        holder.setText(R.id.tv_community_home_content, item.getContent());

        switch (item.getItemType()) {
            case 0:
                break;
            case 1:
                List<CommunityHomeBean.CommunityBean.CommunityBaseInfosBean.UrlsBean> urlsList = item.getUrlsList();
                ImageView layoutClick1 = holder.findView(R.id.iv_community_home_1);
                LinearLayout layout2 = holder.findView(R.id.ll_layout2);
                ImageView layout2Click1 = holder.findView(R.id.iv_community_home_layout2_1);
                ImageView layout2Click2 = holder.findView(R.id.iv_community_home_layout2_2);
                LinearLayout layout3 = holder.findView(R.id.ll_layout3);
                ImageView layout3Click1 = holder.findView(R.id.iv_community_home_layout3_1);
                ImageView layout3Click2 = holder.findView(R.id.iv_community_home_layout3_2);
                ImageView layout3Click3 = holder.findView(R.id.iv_community_home_layout3_3);
                LinearLayout layout4 = holder.findView(R.id.ll_layout4);
                ImageView layout4Click1 = holder.findView(R.id.iv_community_home_layout4_1);
                ImageView layout4Click2 = holder.findView(R.id.iv_community_home_layout4_2);
                ImageView layout4Click3 = holder.findView(R.id.iv_community_home_layout4_3);
                ImageView layout4Click4 = holder.findView(R.id.iv_community_home_layout4_4);
                // One URL uses the single large image, two and three use their own rows, and
                // larger counts use the four-image row, which shows only the first four URLs.
                // Every branch sets all four containers, because a recycled holder may still show
                // the layout from an earlier post.
                if (urlsList.size() == 1) {
                    layoutClick1.setVisibility(View.VISIBLE);
                    layout2.setVisibility(View.GONE);
                    layout3.setVisibility(View.GONE);
                    layout4.setVisibility(View.GONE);
                    GlideUtils.loadUrl(getContext(), urlsList.get(0).getCoverUrl(), layoutClick1);
                } else if (urlsList.size() == 2) {
                    layoutClick1.setVisibility(View.GONE);
                    layout2.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.GONE);
                    layout4.setVisibility(View.GONE);
                    GlideUtils.loadUrl(getContext(), urlsList.get(0).getCoverUrl(), layout2Click1);
                    GlideUtils.loadUrl(getContext(), urlsList.get(1).getCoverUrl(), layout2Click2);
                } else if (urlsList.size() == 3) {
                    layoutClick1.setVisibility(View.GONE);
                    layout2.setVisibility(View.GONE);
                    layout3.setVisibility(View.VISIBLE);
                    layout4.setVisibility(View.GONE);
                    GlideUtils.loadUrl(getContext(), urlsList.get(0).getCoverUrl(), layout3Click1);
                    GlideUtils.loadUrl(getContext(), urlsList.get(1).getCoverUrl(), layout3Click2);
                    GlideUtils.loadUrl(getContext(), urlsList.get(2).getCoverUrl(), layout3Click3);
                } else {
                    layoutClick1.setVisibility(View.GONE);
                    layout2.setVisibility(View.GONE);
                    layout3.setVisibility(View.GONE);
                    layout4.setVisibility(View.VISIBLE);
                    GlideUtils.loadUrl(getContext(), urlsList.get(0).getCoverUrl(), layout4Click1);
                    GlideUtils.loadUrl(getContext(), urlsList.get(1).getCoverUrl(), layout4Click2);
                    GlideUtils.loadUrl(getContext(), urlsList.get(2).getCoverUrl(), layout4Click3);
                    GlideUtils.loadUrl(getContext(), urlsList.get(3).getCoverUrl(), layout4Click4);
                }

                break;
            case 2:
                ImageView video = holder.getView(R.id.iv_community_home_img);
                // The video row shows the first entry's cover as its thumbnail.
                GlideUtils.loadUrl(getContext(), item.getUrlsList().get(0).getCoverUrl(), video);
                break;
        }
    }


}
