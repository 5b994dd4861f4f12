/*
 * Shows picked LocalMedia images for building a poster in a fixed grid of selectMax cells, with
 * drag reordering. Positions below the list size show an image with a delete button, and every
 * position from the list size up to selectMax - 1 binds as an add cell. Taps go to the
 * onClickListener: add cells call onAddClicked, images call showImage and delete buttons call
 * onDelete, each with the holder's current adapter position. A long press hands the holder to the
 * supplied ItemTouchHelper to start a drag. setList and setShowClose redraw all cells, while
 * setShowAdd only stores its flag.
 */
package com.widget.miaotu.master.miaopu.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.widget.miaotu.R;
import com.widget.miaotu.master.picker.utils.ScreenUtils;

import java.util.ArrayList;

public class CreatePosterAdapter extends RecyclerView.Adapter<CreatePosterAdapter.ViewHolder> {
    /**
     * showClose sets the visibility of the delete buttons on image cells, and showAdd sets the
     * visibility of the add icon on add cells.
     */
    private boolean showClose = true;
    private boolean showAdd = true;
    private Context context;
    private ArrayList<LocalMedia> list;
    private int selectMax;
    private onClickListener onAddClickListener;
    /**
     * gridSpanCount and space are used only by getItemWidth to size each cell.
     */
    private int gridSpanCount;
    private ItemTouchHelper mItemHelper;
    private int space;


    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
        notifyDataSetChanged();
    }


    public CreatePosterAdapter(Context context, ArrayList<LocalMedia> list, int selectMax, CreatePosterAdapter.onClickListener onAddClickListener, int gridSpanCount, ItemTouchHelper mItemHelper, int space) {
        this.context = context;
        this.list = list;
        this.selectMax = selectMax;
        this.onAddClickListener = onAddClickListener;
        this.gridSpanCount = gridSpanCount;
        this.mItemHelper = mItemHelper;
        this.space = space;
    }

    /**
     * 是否显示添加图标
     *
     * @param show
     */
    public CreatePosterAdapter setShowAdd(boolean show) {
        // Returns this so calls can be chained. It does not call notifyDataSetChanged, so cells
        // that are already bound keep their old visibility until they are bound again.
        this.showAdd = show;
        return this;
    }

    public void setList(ArrayList<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;

    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        }
        return TYPE_PICTURE;
    }

    public int getListSize() {
        return list == null ? 0 : list.size();
    }

    public interface onClickListener {
        void onAddClicked();
        void onDelete(int pos);
        void showImage(int pos);
    }

    /**
     * The count is always selectMax, whatever the list size. With selectMax 9 and 2 images,
     * positions 0 and 1 show images and positions 2 to 8 bind as add cells.
     */
    @Override
    public int getItemCount() {
        //如果图片数量小于图片选择张数，需要显示选择按钮
        return selectMax;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_create_poster,parent,false);
        return new ViewHolder(view);
    }


    //判断是否显示添加图标
    private boolean isShowAddItem(int position) {
        // Uses >= rather than ==, so every position at or past the list size counts as an add
        // cell; a null list makes every position an add cell.
        int size = list == null ? 0 : list.size();
        return position >= size;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // In the add branch the delete view is set INVISIBLE, so it keeps its space. In the image
        // branch, showClose false uses GONE instead.
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.ivImg.setImageResource(R.mipmap.icon_community_publish_add);
            holder.ivImg.setVisibility(showAdd == true ? View.VISIBLE : View.GONE);
            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAddClickListener.onAddClicked();
                }
            });
            //如果没有子图标，删除图标隐藏
            holder.ivDelete.setVisibility(View.INVISIBLE);
        } else {
            String path = list.get(position).getCutPath();
            Uri uri = Uri.parse("file://" + path);
            Glide.with(context).load(uri).into(holder.ivImg);
            holder.ivDelete.setVisibility(showClose == true ? View.VISIBLE : View.GONE);

            holder.ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so it reflects moves made by
                    // dragging after this bind.
                    onAddClickListener.showImage(holder.getAdapterPosition());
                }
            });
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAddClickListener.onDelete(holder.getAdapterPosition());
                }
            });
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg, ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            ivImg = itemView.findViewById(R.id.iv_create_poster_img);
            ivDelete = itemView.findViewById(R.id.iv_create_poster_delete);

            itemView.setLayoutParams(new AbsListView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT
                    , getItemWidth()));

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Starts a drag of this holder through the ItemTouchHelper passed to the
                    // constructor. Returning false leaves the long click unconsumed.
                    mItemHelper.startDrag(ViewHolder.this);
                    return false;
                }
            });
        }

        int getItemWidth() {
            // Takes the screen width, subtracts 20 pixels and the gaps between columns, and
            // divides the rest by the span count; the result is used as the cell height. With a
            // 1080-pixel screen, space 10 and 4 columns, (1080 - 20 - 30) / 4 = 257 after integer
            // division. A span count of 0 throws ArithmeticException.
            int itemWidth = (ScreenUtils.getScreenWidth(context) - 20 - space * (gridSpanCount - 1)) / gridSpanCount;
            return itemWidth;
        }
    }
}
