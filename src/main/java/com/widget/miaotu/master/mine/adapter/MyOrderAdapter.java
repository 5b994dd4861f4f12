/*
 * Fills each order row from a MyOrderBean: it loads the image by URL, then sets the title, the
 * count wrapped as (n本) and the price prefixed with a yen sign.
 */
package com.widget.miaotu.master.mine.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.master.mine.bean.MyOrderBean;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean, BaseViewHolder> {
    public MyOrderAdapter() {
        super(R.layout.item_my_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean item) {
        GlideUtils.loadUrl(getContext(), item.getImageUrl(), helper.findView(R.id.iv_my_order_img));
        helper.setText(R.id.tv_my_order_name, item.getTitle())
                .setText(R.id.tv_my_order_num, "("+item.getNum()+"本)")
                .setText(R.id.tv_my_order_price, "\u00a5"+item.getPrice());
    }
}
