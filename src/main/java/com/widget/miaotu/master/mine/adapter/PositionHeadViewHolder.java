/*
 * Holds a header row's view and caches its tv_me_index_info_head_title text view once at creation,
 * so binding code can set the title without another lookup.
 */
package com.widget.miaotu.master.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;

public class PositionHeadViewHolder extends RecyclerView.ViewHolder{
    public TextView tv_me_index_info_head_title;

    public PositionHeadViewHolder(View itemView) {
        super(itemView);
        this.tv_me_index_info_head_title = itemView.findViewById(R.id.tv_me_index_info_head_title);
    }
}
