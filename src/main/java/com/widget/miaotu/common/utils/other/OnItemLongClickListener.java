/*
 * Callback contract for long presses on a RecyclerView item, giving holder, position and view.
 */
package com.widget.miaotu.common.utils.other;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position, View v);
}
