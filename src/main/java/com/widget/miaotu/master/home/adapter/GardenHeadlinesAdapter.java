/*
 * Lists news articles with their cover, title, source and date. The constructor installs a click
 * listener that opens the tapped article's URL in a web view, titled with the article's title.
 */
package com.widget.miaotu.master.home.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.http.bean.GardenHeadlinesBean;

import java.util.List;

/**
 * News articles: cover, title, source and date; a tap opens the article's page.
 */
public class GardenHeadlinesAdapter extends BaseQuickAdapter<GardenHeadlinesBean.ContentBean.ListBean, BaseViewHolder> {
    private final Activity activity;

    public GardenHeadlinesAdapter(List<GardenHeadlinesBean.ContentBean.ListBean> data, Activity activity) {
        super(R.layout.item_garden_headlines, data);
        this.activity = activity;
        // Looks up the item when the row is tapped, so the URL and title come from the current
        // list.
        setOnItemClickListener((adapter, view, position) ->
                IntentUtils.gotoWebView(activity, getItem(position).getUrl(), getItem(position).getTitle()));
    }

    @Override
    protected void convert(BaseViewHolder holder, GardenHeadlinesBean.ContentBean.ListBean item) {
        // Loads through the activity passed to the constructor, which is also used to open the web
        // view.
        GlideUtils.loadUrl(activity, item.getCover(), holder.getView(R.id.iv_headlines_cover));
        holder.setText(R.id.tv_headlines_title, item.getTitle());
        holder.setText(R.id.tv_headlines_source, item.getSource());
        holder.setText(R.id.tv_headlines_time, item.getCreateTime());
    }
}
