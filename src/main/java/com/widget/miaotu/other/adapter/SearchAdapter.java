/*
 * Feeds a ListView with search results, one row per Base record showing its name, main business,
 * type label, address and contact name. getCount reports zero for a null list, so the list never
 * asks for a row when there is no data. Each call to getView rewrites all five fields, so a
 * recycled row never keeps text from the record it showed before.
 */
package com.widget.miaotu.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.widget.miaotu.R;
import com.widget.miaotu.bean.base.Base;

import java.util.List;

/**
 * The bases a search found: name, main business and address, in the map list's row.
 */
public class SearchAdapter extends BaseAdapter {

    /**
     * Labels indexed by type code. Index 0 is an empty placeholder so that code "1" maps to
     * TYPES[1]; any code outside 1 to 4 gives an empty label through typeName.
     */
    private static final String[] TYPES = {"", "苗木", "施工队", "经管人", "园林设备"};

    private final LayoutInflater inflater;
    private final List<Base> list;

    public SearchAdapter(Context context, List<Base> list, ListView listView) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        // A new row is inflated only when the list offers none to reuse; attachToRoot is false
        // because the ListView adds the row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_map_popuplist_item, parent, false);
        }
        Base base = list.get(position);
        ((TextView) convertView.findViewById(R.id.my_map_baseName)).setText(base.name);
        ((TextView) convertView.findViewById(R.id.my_map_description)).setText(base.mainEngage);
        ((TextView) convertView.findViewById(R.id.my_map_subType)).setText(typeName(base.type));
        ((TextView) convertView.findViewById(R.id.my_map_distance)).setText(base.address);
        ((TextView) convertView.findViewById(R.id.my_map_uname)).setText(base.contactName);
        return convertView;
    }

    /**
     * Compares the type text with the decimal text of each index, so "2" equals String.valueOf(2)
     * and returns TYPES[2]. A null type, "0", " 2" or "5" matches nothing and gives an empty
     * string.
     */
    private static String typeName(String type) {
        for (int i = 1; i < TYPES.length; i++) {
            if (String.valueOf(i).equals(type)) {
                return TYPES[i];
            }
        }
        return "";
    }
}
