/*
 * Builds a full-width dropdown that lists nursery gardens and reports which one the user taps. The
 * constructor inflates the layout, wires a RecyclerView adapter over the given list, then
 * configures the popup window and dims the host activity in that order. Each row shows the garden
 * name, and the row whose id matches the garden id passed in is marked with a visible icon and an
 * accent colour. A tap forwards the row's position, name and id to the registered OnItemListener.
 */
package com.widget.miaotu.common.utils.other;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.widget.miaotu.R;
import com.widget.miaotu.http.bean.SeedListGetBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/*
 * Description：幼苗基地筛选  气泡
 */

public class SeedlingPopWindow extends PopupWindow {


    private final View view;
    private Activity context;
    private List<SeedListGetBean> listNursery;
    private CommonAdapter<SeedListGetBean> mAdapter;
    private OnItemListener mOnItemListener;
    /**
     * Numeric id of the garden to highlight; compared as text against each bean's string id.
     */
    private int mGardenId;

    /**
     * The list is handed to the adapter as is, so its order is the display order.
     */
    public SeedlingPopWindow(Activity context, List<SeedListGetBean> listNursery, int gardenid) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.seedling_pop_window, null);
        this.context = context;
        this.listNursery = listNursery;
        this.mGardenId = gardenid;
        initView();
        initPopWindow();
    }

    private void initView() {
        RecyclerView recyclerNurserySelect = view.findViewById(R.id.recycler_nursery_select);
        initAdapter(recyclerNurserySelect);
    }

    private void initPopWindow() {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input, so the back key can close it.
        setFocusable(true);
        setOutsideTouchable(true);// 设置同意在外点击消失
        // Alpha byte 00 makes the background fully transparent, so only the inflated layout shows.
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        //背景变灰色
        backgroundAlpha(context, 0.7f);
    }

    private void initAdapter(RecyclerView recyclerNurserySelect) {
        //设置Item的显示样式
        recyclerNurserySelect.setLayoutManager(new LinearLayoutManager(context));
        //创建适配器，并且设置
        mAdapter = new CommonAdapter<SeedListGetBean>(context, R.layout.item_seedling_pop_window, listNursery) {
            @Override
            protected void convert(ViewHolder holder, SeedListGetBean mSeedListGetBean, final int position) {
                //设置TextView要显示的内容
                holder.setText(R.id.tv_date_choose, mSeedListGetBean.getGardenName());
                // For example, an mGardenId of 12 becomes "12" and matches only an id of exactly
                // "12", not "012".
                if (String.valueOf(mGardenId).equals(mSeedListGetBean.getGardenId())) {
                    //设置图标是否显示
                    holder.getView(R.id.iv_date_choose).setVisibility(View.VISIBLE);
                    //设置文字颜色
                    holder.setTextColor(R.id.tv_date_choose, context.getResources().getColor(R.color.color00B7AA));

                } else {
                    //设置图标是否显示
                    holder.getView(R.id.iv_date_choose).setVisibility(View.GONE);
                    //设置文字颜色
                    holder.setTextColor(R.id.tv_date_choose, context.getResources().getColor(R.color.color_333333));
                }
                //设置监听
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads mOnItemListener at click time, so setOnItemListener must be called
                        // before the user taps a row.
                        mOnItemListener.onItemClick(position, mSeedListGetBean.getGardenName(), mSeedListGetBean.getGardenId());
                    }
                });
            }
        };
        recyclerNurserySelect.setAdapter(mAdapter);
    }

    /**
     * Affects the host activity window, not the popup, and is applied as soon as the popup is
     * constructed.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // An alpha of 0.7 lets 30% of what lies behind the activity window show through, while 1.0
        // is fully opaque.
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public interface OnItemListener {
        void onItemClick(int position, String gardenName, String gardenId);
    }

    /**
     * Replaces any earlier listener; only one receives the click.
     */
    public void setOnItemListener(OnItemListener itemListener) {
        mOnItemListener = itemListener;
    }
}
