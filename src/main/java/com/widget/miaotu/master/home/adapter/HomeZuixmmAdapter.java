/*
 * Keeps its own list of seedling rows, which the caller appends to page by page or clears, and
 * each change redraws the whole list. Each row shows the name, the price, the company, a place
 * line with an optional distance, and the first picture from a JSON array of image URLs. Tapping a
 * row starts HomeTgAndMmActivity with that row's ids as extras.
 */
package com.widget.miaotu.master.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.http.bean.ImgUrlJavaBean;
import com.widget.miaotu.http.bean.SListByTypeJavaBean;
import com.widget.miaotu.master.home.activity.HomeTgAndMmActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's latest / nearby seedlings; a row opens the seedling's detail.
 */
public class HomeZuixmmAdapter extends RecyclerView.Adapter<HomeZuixmmAdapter.Holder> {
    private final Context context;
    /**
     * The adapter owns this list. addData copies the caller's rows into it rather than keeping the
     * caller's list, so pages pile up until clearData empties it.
     */
    private final List<SListByTypeJavaBean> data = new ArrayList<>();

    public HomeZuixmmAdapter(Context context) {
        this.context = context;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addData(List<SListByTypeJavaBean> rows) {
        data.addAll(rows);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_home_zuixmm, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SListByTypeJavaBean bean = data.get(position);
        holder.name.setText(bean.getSeedlingName());
        // The price is text that is parsed as a number, so both "0" and "0.00" equal 0 and show
        // 面议, while "12.5" shows ￥12.5.
        holder.price.setText(Double.valueOf(bean.getPrice()) == 0 ? "面议" : "￥" + bean.getPrice()); // 0 is negotiable (面议)
        holder.company.setText(bean.getCompanyName());
        // A null province or city becomes an empty string so "null" never appears. For example,
        // province 浙江 with a null city gives 浙江.
        String place = (bean.getProvince() == null ? "" : bean.getProvince()) + (bean.getCity() == null ? "" : bean.getCity());
        // When a distance is present it is added after a space with km, e.g. "浙江杭州 3.2km"; without
        // one only the region shows.
        holder.place.setText(bean.getDistance() == null ? place : place + " " + bean.getDistance() + "km");
        // seedlingUrls holds a JSON array of image objects as a string, and a new Gson parses it
        // on every bind; a null string skips parsing.
        List<ImgUrlJavaBean> urls = bean.getSeedlingUrls() == null ? null
                : new Gson().<List<ImgUrlJavaBean>>fromJson(bean.getSeedlingUrls(), new TypeToken<List<ImgUrlJavaBean>>() {
                }.getType());
        // When there is no list or it is empty, a null URL is passed to GlideUtils; otherwise the
        // first image's t_url is used.
        GlideUtils.loadUrl(context, urls == null || urls.isEmpty() ? null : urls.get(0).getT_url(), holder.image);
        // The extras are comFrom "1", TRANSTENT_CONTENT set to the row id as text, and userId. The
        // lambda captures the bean bound at this moment, so a recycled holder's listener is
        // replaced on each bind.
        holder.itemView.setOnClickListener((View v) -> IntentUtils.startIntent(context, HomeTgAndMmActivity.class,
                new String[]{"comFrom", "TRANSTENT_CONTENT", "userId"}, new String[]{"1", bean.getId() + "", bean.getUserId()}));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;
        final TextView company;
        final TextView place;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_zuixmm_img);
            name = view.findViewById(R.id.tv_zuixmm_name);
            price = view.findViewById(R.id.tv_zuixmm_price);
            company = view.findViewById(R.id.tv_zuixmm_company);
            place = view.findViewById(R.id.tv_zuixmm_place);
        }
    }
}
