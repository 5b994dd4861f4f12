/*
 * Holds a list row's view and caches its tv_position_list text view, looked up once when the
 * holder is created so binding code can set it directly.
 */
package com.widget.miaotu.master.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;

public class PositionContentViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_position_list;

    public PositionContentViewHolder(View itemView) {
        super(itemView);
        this.tv_position_list = itemView.findViewById(R.id.tv_position_list);
    }
}
