/*
 * Fills item_new_extend for each promoted seedling through BaseQuickAdapter's convert. Each card
 * gets the first image from a JSON array of URLs, the name, the price, and province followed by
 * city.
 */
package com.widget.miaotu.master.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.http.bean.ImgUrlJavaBean;
import com.widget.miaotu.master.home.other.bean.NewExtendBean;

import java.util.List;

/**
 * Card of a promoted seedling: first picture, name, price (面议 when 0) and region.
 */
public class NewExtendAdapter extends BaseQuickAdapter<NewExtendBean.SeedlingBaseInfosBean, BaseViewHolder> {

    public NewExtendAdapter() {
        super(R.layout.item_new_extend);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewExtendBean.SeedlingBaseInfosBean item) {
        // An empty or null URL string skips parsing. Otherwise Gson reads a list of
        // ImgUrlJavaBean, and the first entry's t_url is loaded; an empty array loads null.
        List<ImgUrlJavaBean> urls = TextUtils.isEmpty(item.getSeedlingUrls()) ? null
                : new Gson().<List<ImgUrlJavaBean>>fromJson(item.getSeedlingUrls(), new TypeToken<List<ImgUrlJavaBean>>() {
                }.getType());
        GlideUtils.loadUrl(getContext(), urls == null || urls.isEmpty() ? null : urls.get(0).getT_url(),
                holder.getView(R.id.iv_new_extend_img));
        holder.setText(R.id.tv_new_extend_name, item.getSeedlingName());
        // An empty price counts as negotiable before parsing, so Double.parseDouble only ever sees
        // non-empty text. "0" gives 面议 and "35" gives ￥35.
        boolean negotiable = TextUtils.isEmpty(item.getPrice()) || Double.parseDouble(item.getPrice()) == 0;
        holder.setText(R.id.tv_new_extend_price, negotiable ? "面议" : "￥" + item.getPrice());
        holder.setText(R.id.tv_new_extend_place, item.getProvince() + item.getCity());
    }
}
