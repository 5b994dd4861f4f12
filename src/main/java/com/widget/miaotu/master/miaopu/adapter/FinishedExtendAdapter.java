/*
 * Binds finished promotion entries into item_finished_extend rows: first image, name, creation
 * time, a joined spec line, stock, and the view, phone and show counters. The constructor
 * registers the delete text as a child click view, so taps on it reach the child click listener
 * set on this adapter.
 */
package com.widget.miaotu.master.miaopu.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.http.bean.DemandSpecNewBean;
import com.widget.miaotu.master.miaopu.other.bean.ExtendingBean;

import java.util.List;

public class FinishedExtendAdapter extends BaseQuickAdapter<ExtendingBean.PromoteListBean, BaseViewHolder> {
    public FinishedExtendAdapter() {
        super(R.layout.item_finished_extend);
        addChildClickViewIds(R.id.tv_finished_extend_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExtendingBean.PromoteListBean item) {
        GlideUtils.loadUrl(getContext(), item.getSeedlingUrls(), helper.findView(R.id.iv_marketing_management_img));
        // Every spec in the list adds its name, interval and unit, run together with no separator.
        // A null list would throw when iterated.
        List<DemandSpecNewBean> specBean = item.getSpecBean();
        StringBuilder sb = new StringBuilder();
        for (DemandSpecNewBean demandSpecNewBean :
                specBean) {
            sb.append(demandSpecNewBean.getSpecName() + demandSpecNewBean.getInterval() + demandSpecNewBean.getUnit());
        }
        helper.setText(R.id.tv_marketing_management_name, item.getSeedlingName())
                .setText(R.id.tv_marketing_management_date, "创建:" + item.getCreateTime())
                .setText(R.id.tv_marketing_management_type, sb.toString())
                .setText(R.id.tv_marketing_management_inventory, "库存" + item.getRepertory())
                .setText(R.id.tv_marketing_management_click_num, item.getLookHot() + "")
                .setText(R.id.tv_marketing_management_mobile_num, item.getPhoneCount() + "")
                .setText(R.id.tv_marketing_management_show_num, item.getShowCount() + "");
    }
}
