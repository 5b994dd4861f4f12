/*
 * Binds company search results to rows that show the company's name and address as text. Each row
 * also loads the company's logo from the item's URL through GlideUtils. The list starts empty and
 * is filled by the caller.
 */
package com.widget.miaotu.master.home.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.http.bean.HomeSearchJavaBean;

public class CompanySearchDetailAdapter extends BaseQuickAdapter<HomeSearchJavaBean, BaseViewHolder> {

    public CompanySearchDetailAdapter() {
        super(R.layout.item_company_search_detail, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchJavaBean item) {
        helper.setText(R.id.tv_company_search_detail_name, item.getName())
        .setText(R.id.tv_company_search_detail_address,item.getAddress());
        // The image view is looked up on every bind, so a recycled row loads the logo of its
        // current item.
        GlideUtils.loadUrl(getContext(),item.getLogo(), helper.findView(R.id.iv_company_search_detail_head));
    }
}
