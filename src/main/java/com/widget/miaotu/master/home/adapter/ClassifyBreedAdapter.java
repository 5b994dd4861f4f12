/*
 * Binds breed category items to rows, each showing the item's name and the image whose resource id
 * the item carries. The adapter starts with no data, so the caller supplies the list later.
 */
package com.widget.miaotu.master.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.master.message.other.bean.ClassifyBreedBean;

public class ClassifyBreedAdapter extends BaseQuickAdapter<ClassifyBreedBean, BaseViewHolder> {

    public ClassifyBreedAdapter() {
        // Null initial data means the adapter starts empty until data is set.
        super(R.layout.item_classify_breed, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBreedBean item) {
        helper.setText(R.id.tv_classify_name, item.getName())
                .setImageResource(R.id.iv_classify_breed, item.getResourceId());
    }

}
