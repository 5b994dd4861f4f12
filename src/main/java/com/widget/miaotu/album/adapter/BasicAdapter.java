/*
 * Backs a ListView or GridView with a list of items and leaves each subclass to build its rows in
 * getBaseView. The three update methods replace or extend the list, then call notifyDataSetChanged
 * so the view reads getCount and getView again. When ValidateHelper reports the list as empty,
 * getCount and getItem act as if there are no rows.
 */
package com.widget.miaotu.album.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.widget.miaotu.utils.ValidateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter的基类
 *
 */
public abstract class BasicAdapter<T> extends BaseAdapter {
    public List<T> list = new ArrayList<T>();

    public BasicAdapter(List<T> list) {
        if (ValidateHelper.isNotEmptyCollection(list)) {
            // The caller's list is kept by reference, so later changes made by either side are
            // shared.
            this.list = list;
        }
    }

    public void updateToLast(List<T> list) {
        if (ValidateHelper.isNotEmptyCollection(this.list)) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    public void updateToFirst(int pos, List<T> list) {
        if (ValidateHelper.isNotEmptyCollection(this.list)) {
            // pos must lie between 0 and the current size; for example, 0 puts every new item
            // ahead of the old ones.
            this.list.addAll(pos, list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    public void update(List<T> list) {
        // Unlike the other two updates, this copies the argument, so the caller's list stays
        // separate.
        this.list = new ArrayList<T>(list);
        notifyDataSetChanged();
    }

    /**
     * 生成一个视图
     *
     * @param pos
     *            GridView或ListView中的位置，也就是item在集合中的位置
     * @param convertView
     *            当前的视图
     * @param parent
     *            所属的Container
     * @return 生成之后的视图对象
     */
    public abstract View getBaseView(int pos, View convertView,
                                     ViewGroup parent);

    @Override
    public int getCount() {
        return ValidateHelper.isNotEmptyCollection(list) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ValidateHelper.isEmptyCollection(list) ? null : list
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getBaseView(position, convertView, parent);
    }
}
