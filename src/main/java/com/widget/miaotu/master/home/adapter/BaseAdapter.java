/*
 * Provides a generic RecyclerView adapter over one row layout and a shared list.
 * onCreateViewHolder inflates the layout, and the framework's bind passes the item at that
 * position to the subclass's three-argument onBindViewHolder. A row tap reports the position at
 * tap time to an optional listener, and the holder caches child lookups by id.
 */
package com.widget.miaotu.master.home.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over one row layout: subclasses fill a row from its item; a tap on a row is
 * reported with its position.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<BaseAdapter.BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected final Context mContext;
    protected final List<T> listData;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(Context mContext, List<T> listData, int layoutId) {
        this.mContext = mContext;
        this.listData = listData;
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Subclass hook: fills a row from its item and position.
     */
    public abstract void onBindViewHolder(BaseViewHolder baseViewHolder, T data, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // false lets RecyclerView attach the row itself, while parent still supplies the layout
        // params.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        onBindViewHolder(holder, listData.get(position), position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Reads the position when the row is tapped, not when it was bound, so moved rows
                // report their current index; a row being removed reports RecyclerView.NO_POSITION
                // (-1).
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listData == null ? 0 : listData.size();
    }

    /**
     * A row whose views are looked up once by id.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The first call for an id searches the row and caches the result; an id that is not found
         * caches null and is searched again on the next call.
         */
        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
