/*
 * Supplies a ListView with one row per string in the given list, each row inflated from
 * select_provice_item and showing its string in a single TextView. Recycled rows keep their
 * ViewHolder in the view tag, so the TextView lookup runs only when a new row is inflated.
 */
package com.widget.miaotu.other.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.widget.miaotu.R;
import com.widget.miaotu.other.SelectProviceAcivity;

import java.util.List;

public class SelectProviceAdapter extends BaseAdapter {
    /**
     * Backing list read by getCount, getItem and getView; the adapter holds the caller's list
     * rather than a copy.
     */
    private List<String> provice;
    private SelectProviceAcivity mContext;
    private LayoutInflater inflater = null;
    private ListView xlistview;

    public SelectProviceAdapter(SelectProviceAcivity context, List<String> msglist, ListView xlistview) {
        this.provice = msglist;
        this.mContext = context;
        this.xlistview = xlistview;
        inflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        return provice.size();
    }

    @Override
    public Object getItem(int position) {
        return provice.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when the list changes order or size.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the ListView has no row to recycle, so a new row and holder are
        // built and the holder is stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.select_provice_item, null);
            holder.select_provice_text = (TextView) convertView.findViewById(R.id.select_provice_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call because a recycled row still shows the text of the item it displayed
        // before.
        holder.select_provice_text.setText(provice.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView select_provice_text;

    }

}
