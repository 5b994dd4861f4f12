/*
 * Shows a grid of up to eight image URLs loaded with Glide, followed by an add cell while fewer
 * than eight are present. getItemCount adds the extra position, isShowAddItem marks the position
 * equal to the list size as that cell, and onBindViewHolder binds it with the add icon and no
 * delete button. Taps go to the onClickListener given at construction: the add cell calls
 * onAddClicked and each image's delete button calls onDelete with its position. setData swaps the
 * list and redraws every cell.
 */
package com.widget.miaotu.master.miaopu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.widget.miaotu.R;
import com.widget.miaotu.master.picker.utils.ScreenUtils;

import java.util.List;

public class CompanySettingAdapter extends RecyclerView.Adapter<CompanySettingAdapter.CompanySettingViewHolder> {

    private List<String> list;
    private Context context;
    private onClickListener onClickListener;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    public CompanySettingAdapter(Context context, List<String> list, CompanySettingAdapter.onClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    /**
     * True only for the slot just past the last URL: with 3 URLs, position 3 is the add cell, and
     * a null list makes position 0 the add cell.
     */
    private boolean isShowAddItem(int position) {
        int size = list == null ? 0 : list.size();
        return position == size;
    }
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        }
            return TYPE_PICTURE;
    }
    private int getListSize() {
        return list == null ? 0 : list.size();
    }

    /**
     * With 3 URLs the count is 4, with the add cell last. At 8 or more the count equals the list
     * size, so position == size never occurs and no add cell shows.
     */
    @Override
    public int getItemCount() {
        //少于8张时多出一个添加按钮
        if (getListSize() < 8) {
            return getListSize() + 1;
        }else
            return getListSize();
    }
    
    @NonNull
    @Override
    public CompanySettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_create_poster,parent,false);
        return new CompanySettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanySettingViewHolder holder, int position) {

        // Holders are recycled, so each branch resets the delete button's visibility, which the
        // other branch may have changed.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.iv_create_poster_delete.setVisibility(View.GONE);
            holder.iv_create_poster_img.setImageResource(R.mipmap.icon_community_publish_add);
            holder.iv_create_poster_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onAddClicked();
                }
            });
        }else {
            holder.iv_create_poster_delete.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(position)).into(holder.iv_create_poster_img);
            holder.iv_create_poster_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the one captured when this cell was bound, not one read
                    // again at tap time.
                    onClickListener.onDelete(position);
                    Log.e("delete","---position:"+position);
                }
            });
        }
    }

    class CompanySettingViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_create_poster_img,iv_create_poster_delete;
        public CompanySettingViewHolder(View itemView) {
            super(itemView);

            iv_create_poster_img = itemView.findViewById(R.id.iv_create_poster_img);
            iv_create_poster_delete = itemView.findViewById(R.id.iv_create_poster_delete);

            // Sets the cell's height to a quarter of the screen width minus 4 pixels, while its
            // width fills the column. On a 1080-pixel screen that is 1080 / 4 - 4 = 266.
            itemView.setLayoutParams(new AbsListView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT
                    ,getItemWidth()));
        }
        int getItemWidth() {
            return ScreenUtils.getScreenWidth(context) / 4 - 4;
        }
    }

    public interface onClickListener{
        void onAddClicked();
        void onDelete(int pos);
    }
}
