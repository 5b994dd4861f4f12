/* Stand-in for zhy base-rvadapter (com.zhy.adapter.recyclerview), which no registry serves: only what the app calls. */
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * A RecyclerView adapter with one row layout: inflates {@code layoutId} per row and lets
 * {@link #convert} fill it from the list item at that position. The list is read live, so
 * changes to it show after a notify call.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    // private, so anonymous subclasses in the app still see their enclosing class's fields
    private final Context adapterContext;
    private final int adapterLayoutId;
    private final List<T> adapterItems;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.adapterContext = context;
        this.adapterLayoutId = layoutId;
        this.adapterItems = datas;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(adapterContext).inflate(adapterLayoutId, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, adapterItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return adapterItems == null ? 0 : adapterItems.size();
    }
}
