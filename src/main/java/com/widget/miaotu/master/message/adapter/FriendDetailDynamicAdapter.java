/*
 * Shows each string item, an image URL, in the image view of the item_dynamic layout through
 * GlideUtils.
 */
package com.widget.miaotu.master.message.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;

public class FriendDetailDynamicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FriendDetailDynamicAdapter(Context mContext) {
        super(R.layout.item_dynamic);
    }

    @Override
    protected void convert(BaseViewHolder holder, String dynamicBean) {
        GlideUtils.loadUrl(getContext(), dynamicBean, holder.getView(R.id.iv_item_dynamic));
    }
}
