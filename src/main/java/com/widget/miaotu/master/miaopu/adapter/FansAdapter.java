/*
 * Binds one fan record per row of item_fans. Each row shows the avatar loaded through GlideUtils,
 * the nickname, the content and the creation time, plus a red dot for entries not yet looked at.
 */
package com.widget.miaotu.master.miaopu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.master.miaopu.other.bean.FansBean;

/**
 * 粉丝列表适配器
 */
public class FansAdapter extends BaseQuickAdapter<FansBean.FansListBean, BaseViewHolder> {
    public FansAdapter() {
        super(R.layout.item_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean.FansListBean item) {
        GlideUtils.loadUrl(getContext(), item.getHeadUrl(), helper.findView(R.id.iv_fans_head));
        // A looked value of 0 shows the dot. Any other value makes the dot INVISIBLE, so the row
        // keeps its layout.
        helper.findView(R.id.view_fans_red_point).setVisibility(item.getLooked() == 0 ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.tv_fans_name, item.getNickName())
                .setText(R.id.tv_fans_content, item.getContent())
                .setText(R.id.tv_fans_date, item.getCreateTime());

    }

}
