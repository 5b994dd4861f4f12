/*
 * ListView adapter over SortModel rows that are grouped by first letter. As a SectionIndexer it
 * maps a letter's char code to the first row of that group. getView uses that mapping to show a
 * letter header only on the first row of each group, and the same mapping lets outside code jump
 * to a letter.
 */
package com.widget.miaotu.master.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.widget.miaotu.R;
import com.widget.miaotu.master.home.other.bean.SortModel;

import java.util.List;

/**
 * The cities filed by letter; the letter heads the first city of its group.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the reference and redraws; the caller keeps owning the list and is expected to pass
     * it already grouped by letter.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled row views are reused, so the letter's visibility below is set on every bind;
        // otherwise a reused row could keep a stale header.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_city_sort, parent, false);
        }
        SortModel model = list.get(position);
        TextView letter = view.findViewById(R.id.tv_city_sort_letter);
        letter.setText(model.getLetter());
        // A row shows its letter only if it is the first row with that letter. For rows with
        // letters A, A, B, positions 0 and 2 show a header and position 1 does not. This is a
        // linear scan for each bound row.
        letter.setVisibility(position == getPositionForSection(model.getLetter().charAt(0)) ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_city_sort_name)).setText(model.getName());
        return view;
    }

    /**
     * The position of the first city filed under this letter, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        // section is a char code, for example 66 for "B", and it is compared with each row's first
        // letter in list order.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLetter().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first letter's char code, which is the same numbering that
        // getPositionForSection accepts.
        return list.get(position).getLetter().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
