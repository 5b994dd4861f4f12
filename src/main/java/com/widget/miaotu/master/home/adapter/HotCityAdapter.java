/*
 * Reuses TypeAdapter's grid binding and tap reporting, and adds setData so the hot cities can be
 * put into a grid that already exists.
 */
package com.widget.miaotu.master.home.adapter;

import android.content.Context;

import com.widget.miaotu.master.home.activity.CommunityCitySelectActivity;
import com.widget.miaotu.master.home.other.bean.TextBean;

import java.util.List;

/**
 * The grid of hot cities, filled once they are loaded.
 */
public class HotCityAdapter extends TypeAdapter {

    public HotCityAdapter(Context context, List<TextBean> data, CommunityCitySelectActivity.ItemClick itemClick) {
        super(context, data, itemClick);
    }

    /**
     * Replaces the list reference instead of copying it; a null list shows an empty grid because
     * getItemCount checks for null.
     */
    public void setData(List<TextBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
