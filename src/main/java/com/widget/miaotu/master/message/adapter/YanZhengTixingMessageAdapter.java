/*
 * Shows verification requests as list rows: each MsgVerifyBean gets its avatar loaded with Glide,
 * its nickname, and either two action buttons or a status label, chosen by isPass. Taps on the two
 * buttons go to the ItemClickCallBack given at construction. The adapter starts with an empty
 * ArrayList, so rows appear only after data is handed to the base adapter.
 */
package com.widget.miaotu.master.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.http.bean.MsgVerifyBean;

import java.util.ArrayList;

/**
 * 验证提醒
 */
public class YanZhengTixingMessageAdapter extends BaseQuickAdapter<MsgVerifyBean, BaseViewHolder> {
    /**
     * Used only as the Glide context for loading avatars.
     */
    private final Context mContext;

    private final ItemClickCallBack mItemClickCallBack;

    public YanZhengTixingMessageAdapter(Context context, ItemClickCallBack itemClickCallBack) {
        super(R.layout.item_yztx_details_msg, new ArrayList<>());
        mContext = context;
        mItemClickCallBack = itemClickCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgVerifyBean item) {
        Glide.with(mContext).load(item.getHeadUrl())
                .into((ImageView) helper.getView(R.id.rciv_yztx));

        helper.setText(R.id.tv_yztx_detail_name, item.getNickname());

        TextView tvHulye = helper.getView(R.id.tv_yihulue);
        TextView tvTongguo = helper.getView(R.id.stv_yztx_detail_tongguo);
        TextView tvHuluye2 = helper.getView(R.id.stv_yztx_detail_hulue);
        // isPass 1 shows both action buttons and hides the label. Values 2 and 3 hide the buttons
        // and show the label with a fixed text. Any other value changes no visibility, so the row
        // keeps the state its view already had.
        if (item.getIsPass() == 1) {
            tvHulye.setVisibility(View.GONE);
            tvTongguo.setVisibility(View.VISIBLE);
            tvHuluye2.setVisibility(View.VISIBLE);
        } else if (item.getIsPass() == 2) {
            tvHulye.setVisibility(View.VISIBLE);
            tvTongguo.setVisibility(View.GONE);
            tvHuluye2.setVisibility(View.GONE);
            tvHulye.setText("已通过");
        } else if (item.getIsPass() == 3) {
            tvHulye.setVisibility(View.VISIBLE);
            tvTongguo.setVisibility(View.GONE);
            tvHuluye2.setVisibility(View.GONE);
            tvHulye.setText("已忽略");
        }

        // Listeners are set on every bind so that each one captures this row's item. When the
        // callback is null, a tap does nothing.
        helper.getView(R.id.stv_yztx_detail_tongguo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickCallBack != null) {
                    mItemClickCallBack.onTongGuoClick(item);
                }
            }
        });

        helper.getView(R.id.stv_yztx_detail_hulue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickCallBack != null) {
                    mItemClickCallBack.onHuLueClick(item);
                }
            }
        });
    }

    /**
     * Receives the tapped row's bean for the pass button or the ignore button.
     */
    public interface ItemClickCallBack {
        void onTongGuoClick(MsgVerifyBean msgVerifyBean);

        void onHuLueClick(MsgVerifyBean msgVerifyBean);
    }
}
