/*
 * Backs a picker's dropdown with a list of BiaoZhuListItem entries, filling each row of the
 * platform's simple spinner dropdown layout with the entry's name.
 */
package com.widget.miaotu.parson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.widget.miaotu.bean.map.BiaoZhuListItem;

import java.util.List;

/**
 * The regions of one picker level, shown by name.
 */
public class BiaoZhuXiaAdapter extends BaseAdapter {

    private final Context context;
    private final List<BiaoZhuListItem> list;

    public BiaoZhuXiaAdapter(Context context, List<BiaoZhuListItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Requires a non-null list, since size() is read directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
