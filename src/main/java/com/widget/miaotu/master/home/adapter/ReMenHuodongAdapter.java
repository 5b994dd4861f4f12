/*
 * Fills item_re_men_huodong for each ActivityListBean through BaseQuickAdapter's convert: cover
 * image, title, time text and a state label.
 */
package com.widget.miaotu.master.home.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.master.home.other.bean.ActivityListBean;

/**
 * Event list rows: cover, title, time and whether the event is still on.
 */
public class ReMenHuodongAdapter extends BaseQuickAdapter<ActivityListBean, BaseViewHolder> {

    public ReMenHuodongAdapter() {
        super(R.layout.item_re_men_huodong);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityListBean item) {
        GlideUtils.loadUrl(getContext(), item.getCover(), holder.getView(R.id.iv_huodong_cover));
        holder.setText(R.id.tv_huodong_title, item.getTitle());
        holder.setText(R.id.tv_huodong_time, item.getTime());
        // Only businessState 4 shows 已结束; every other value shows 进行中, including any value the
        // server adds later.
        holder.setText(R.id.tv_huodong_state, item.getBusinessState() == 4 ? "已结束" : "进行中");
    }
}
