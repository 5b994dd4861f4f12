/*
 * Binds plain strings to rows of the company category layout, each row showing one string as its
 * name. The adapter starts without data.
 */
package com.widget.miaotu.master.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;

public class ClassifyCompanyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ClassifyCompanyAdapter() {
        super(R.layout.item_classify_company, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_classify_company_name, item);
    }

}
