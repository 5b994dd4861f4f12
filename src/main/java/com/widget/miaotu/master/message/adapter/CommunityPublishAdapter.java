/*
 * Shows the media picked for a post being composed as a grid of thumbnails, followed by an add
 * tile while fewer than selectMax items are picked. Thumbnails load from local file paths. Tapping
 * one opens ImageWatcherHelper over all picked images at that index, and long-pressing starts an
 * ItemTouchHelper drag. The add tile and each delete badge report to the onClickListener given by
 * the owner. The adapter never edits the list itself; setList replaces it and redraws.
 */
package com.widget.miaotu.master.message.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import byc.imagewatcher.ImageWatcherHelper;

import com.bumptech.glide.Glide;
import com.widget.miaotu.R;
import com.widget.miaotu.master.picker.entity.Media;
import com.widget.miaotu.master.picker.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityPublishAdapter extends RecyclerView.Adapter<CommunityPublishAdapter.ViewHolder> {
    private ImageWatcherHelper helper;

    private onClickListener onAddClickListener;

    /**
     * Both types inflate the same layout; the type only decides how onBindViewHolder fills it.
     */
    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;

    private Context context;
    private ArrayList<Media> list;

    /**
     * The number of picked items at which the add tile disappears.
     */
    private int selectMax;
    private int gridSpanCount;

    private ItemTouchHelper mItemHelper;

    public CommunityPublishAdapter(ImageWatcherHelper helper, Context context, ArrayList<Media> list, int selectMax, int gridSpanCount, ItemTouchHelper mItemHelper, onClickListener onAddClickListener) {
        this.helper = helper;
        this.context = context;
        this.list = list;
        this.selectMax = selectMax;
        this.gridSpanCount = gridSpanCount;
        this.mItemHelper = mItemHelper;
        this.onAddClickListener = onAddClickListener;
    }

    public void setList(ArrayList<Media> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_community_publish
                , parent, false);
        return new ViewHolder(view);
    }

    private int getListSize() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemCount() {
        //如果当前的选择的总数量小于 最大数量 就显示+ 号，不然就显示选择的
        if (getListSize() < selectMax) {
            // With selectMax 9 and 3 items there are 4 rows, and the add tile is at position 3.
            // With 9 items there are 9 rows and no add tile.
            return getListSize() + 1;
        }

        return list.size();
    }

    private boolean isShowAddItem(int position) {
        // The add tile sits at the index equal to the list size, just past the last media item; a
        // null list puts it at 0.
        return position == (list == null ? 0 : list.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // 直接的相机图标
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.ivImg.setImageResource(R.mipmap.icon_community_publish_add);//展示图标
            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddClickListener.onAddClicked();
                }
            });
            holder.ivDelete.setVisibility(View.INVISIBLE);
        } else {
            //  显示图片
            Uri parse = Uri.parse("file://" + list.get(position).path);
            Glide.with(context).load(parse).into(holder.ivImg);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound position only; removing the item and refreshing the grid is
                    // up to the listener.
                    onAddClickListener.onDelete(position);
                }
            });
            holder.ivImg.setOnClickListener(view -> {
                // getListImageUri follows the same list order, so position opens the viewer on the
                // tapped image.
                helper.show(getListImageUri(), position);
            });

            holder.ivImg.setOnLongClickListener(
                    new View.OnLongClickListener() {
                        public boolean onLongClick(View v) {

                            mItemHelper.startDrag(holder);
                            // Returning false leaves the long press unconsumed after the drag
                            // starts.
                            return false;
                        }
                    }
            );
        }
    }

    /**
     * Builds a file URI for each media item in list order, returning an empty list when there are
     * none.
     */
    private List<Uri> getListImageUri() {
        List<Uri> list = new ArrayList<>();
        list.clear();
        if (this.list == null || this.list.size() == 0) {
            return list;
        } else {
            for (Media imagePath : this.list) {
                Uri parse = Uri.parse("file://" + imagePath.path);
                list.add(parse);
            }
        }
        return list;

    }


    /**
     * 自定义ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImg;
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_community_publish_img);
            ivDelete = (ImageView) itemView.findViewById(R.id.iv_community_publish_delete);
            // -1 is MATCH_PARENT for the width; both the cell and the image take getItemWidth as
            // their height.
            itemView.setLayoutParams(new AbsListView.LayoutParams(-1, getItemWidth()));
            ivImg.setLayoutParams(new ConstraintLayout.LayoutParams(-1, getItemWidth()));

        }

        int getItemWidth() {
            // Integer division on screen width: 1080 px with 3 spans gives 360 - 3 = 357 px.
            return ScreenUtils.getScreenWidth(context) / gridSpanCount - gridSpanCount;

        }
    }

   public interface onClickListener {

        void onAddClicked();

        void onDelete(int position);
    }
}
