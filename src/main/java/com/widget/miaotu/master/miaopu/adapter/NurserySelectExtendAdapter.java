/*
 * Binds unpromoted seedlings as rows to choose from, showing the first cover image, the name, all
 * specs joined, and the price. The open button is registered as a child click view. The price
 * arrives as a string: zero shows 面议 in grey, and anything else shows ¥, the price and /棵 in red.
 */
package com.widget.miaotu.master.miaopu.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.http.bean.DemandSpecNewBean;
import com.widget.miaotu.http.bean.NewsInfoCoverBean;
import com.widget.miaotu.master.miaopu.other.bean.UnpromoteSeedlingListBean;

import java.util.List;

public class NurserySelectExtendAdapter extends BaseQuickAdapter<UnpromoteSeedlingListBean, BaseViewHolder> {
    public NurserySelectExtendAdapter() {
        super(R.layout.item_nursery_select_extend);
        addChildClickViewIds(R.id.tv_nursery_select_extend_open);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnpromoteSeedlingListBean item) {
        List<DemandSpecNewBean> specBean = item.getSpecBean();
        StringBuilder sb = new StringBuilder();
        for (DemandSpecNewBean demandSpecNewBean:specBean){
           sb.append(demandSpecNewBean.getSpecName()+demandSpecNewBean.getInterval()+demandSpecNewBean.getUnit());
        }
        List<NewsInfoCoverBean> seedlingUrlsBean = item.getSeedlingUrlsBean();
        // Needs at least one image bean, because an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        GlideUtils.loadUrl(getContext(),seedlingUrlsBean.get(0).getT_url(), helper.findView(R.id.iv_nursery_select_extend_img));
        // Parsing throws on null or non-numeric text, so the price must hold a number string.
        boolean isPrice = Double.valueOf(item.getPrice()) == 0;
        String price = item.getPrice();
        // "12.00" and "12.0" become "12", while "12.50" keeps its fraction.
        String[] split = price.split("\\.");
        if (split.length>1&&("0".equals(split[1])||"00".equals(split[1]))){
            price = split[0];
        }
        helper.setText(R.id.tv_nursery_select_extend_name,item.getSeedlingName())
        .setText(R.id.tv_nursery_select_extend_type,sb.toString())
        .setText(R.id.tv_nursery_select_extend_price,isPrice? "面议":"\u00A5" + price+"/棵")
        .setTextColor(R.id.tv_nursery_select_extend_price, getContext().getResources().getColor(isPrice?R.color.color_666666:R.color.color_ff5248));;

    }
}
