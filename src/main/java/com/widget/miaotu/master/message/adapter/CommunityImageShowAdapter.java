/*
 * Shows a list of image URLs, one image per row, and reports row taps by position to a LayoutClick
 * callback. setImageList replaces the list and redraws every row.
 */
package com.widget.miaotu.master.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;

import java.util.List;

public class CommunityImageShowAdapter extends RecyclerView.Adapter<CommunityImageShowAdapter.ImageShowViewHolder> {

    /**
     * Must be set before any row is tapped, because the click handler calls it directly.
     */
    private LayoutClick layoutClick;

    //上下文
    private Context context;
    private List<String> imageList;

    public CommunityImageShowAdapter(Context context) {
        this.context = context;
    }

    public void setLayoutClick(LayoutClick layoutClick) {
        this.layoutClick = layoutClick;
    }


    public interface LayoutClick {
        void onClick(int position);
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    @Override
    public ImageShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_show, parent, false);
        ImageShowViewHolder imageShowViewHolder = new ImageShowViewHolder(view);


        return imageShowViewHolder;
    }

    @Override
    public void onBindViewHolder(final ImageShowViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time.
                layoutClick.onClick(position);
            }
        });
        GlideUtils.loadUrl(context, imageList.get(position), holder.iv);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before setImageList is
        // called.
        return imageList == null ? 0 : imageList.size();
    }


    class ImageShowViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;


        public ImageShowViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_image_show);
        }
    }
}
