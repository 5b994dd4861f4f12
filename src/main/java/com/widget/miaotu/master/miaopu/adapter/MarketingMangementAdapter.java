/*
 * Binds promotion entries into item_marketing_management rows with image, name, creation time,
 * specs, stock, price and three counters. At most two specs are shown. A zero price shows 面议 in
 * grey. Any other price is shown as ¥, the price and /棵起 in red, after a trailing zero fraction is
 * dropped.
 */
package com.widget.miaotu.master.miaopu.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.http.bean.DemandSpecNewBean;
import com.widget.miaotu.master.miaopu.other.bean.ExtendingBean;

import java.util.List;

public class MarketingMangementAdapter extends BaseQuickAdapter<ExtendingBean.PromoteListBean, BaseViewHolder> {
    public MarketingMangementAdapter() {
        super(R.layout.item_marketing_management);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtendingBean.PromoteListBean item) {
        GlideUtils.loadUrl(getContext(), item.getSeedlingUrls(), helper.findView(R.id.iv_marketing_management_img));
        List<DemandSpecNewBean> specBean = item.getSpecBean();
        StringBuilder sb = new StringBuilder();
        // The break after index 1 keeps only the first two specs; any spec after the second is
        // left out of the line.
        for (int i = 0; i < specBean.size(); i++) {
            DemandSpecNewBean demandSpecNewBean = specBean.get(i);
            sb.append(demandSpecNewBean.getSpecName() + demandSpecNewBean.getInterval() + demandSpecNewBean.getUnit());
            if (i == 1) {
                break;
            }
        }
        // A price of exactly zero selects the 面议 text and the grey color instead of a number.
        boolean isPrice = item.getPrice() == 0;
        String price = String.valueOf(item.getPrice());
        // Drops a fraction of "0" or "00": a value printed as 12.0 becomes 12, while 12.5 stays as
        // it is.
        String[] split = price.split("\\.");
        if (split.length > 1 && ("0".equals(split[1]) || "00".equals(split[1]))) {
            price = split[0];
        }
        helper.setText(R.id.tv_marketing_management_name, item.getSeedlingName())
                .setText(R.id.tv_marketing_management_date, "创建:" + item.getCreateTime())
                .setText(R.id.tv_marketing_management_type, sb.toString())
                .setText(R.id.tv_marketing_management_inventory, "库存" + item.getRepertory())
                .setText(R.id.tv_marketing_management_price, isPrice ? "面议" : "\u00A5" + price + "/棵起")
                .setTextColor(R.id.tv_marketing_management_price, getContext().getResources().getColor(isPrice ? R.color.color_999999 : R.color.color_ff5248))
                .setText(R.id.tv_marketing_management_click_num, item.getLookHot() + "")
                .setText(R.id.tv_marketing_management_mobile_num, item.getPhoneCount() + "")
                .setText(R.id.tv_marketing_management_show_num, item.getShowCount() + "");
    }
}
