/*
 * RecyclerView adapter over TextBean labels. Each label's selected flag sets the TextView's
 * selected state so the layout can style it, and a tap passes the label text to the ItemClick
 * callback. The adapter never changes selection itself; the caller has to update the beans and
 * notify.
 */
package com.widget.miaotu.master.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;
import com.widget.miaotu.master.home.activity.CommunityCitySelectActivity;
import com.widget.miaotu.master.home.other.bean.TextBean;

import java.util.List;

/**
 * A grid of choices; the current one is shown selected, a tap reports the label.
 */
public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.Holder> {

    protected final Context context;
    /**
     * Protected so subclasses such as HotCityAdapter can replace it; it may be null, in which case
     * the grid is empty.
     */
    protected List<TextBean> data;
    private final CommunityCitySelectActivity.ItemClick itemClick;

    public TypeAdapter(Context context, List<TextBean> data, CommunityCitySelectActivity.ItemClick itemClick) {
        this.context = context;
        this.data = data;
        this.itemClick = itemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_city_select_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextBean bean = data.get(position);
        holder.text.setText(bean.getText());
        holder.text.setSelected(bean.isSelected());
        // Reports the label text, not the position or the bean, so the callback identifies choices
        // by their text.
        holder.text.setOnClickListener(v -> itemClick.onItemClick(bean.getText()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the grid can be built before its data arrives.
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_city_select_text);
        }
    }
}
