/*
 * Binds visitor or call records into item_recent_visitors rows: avatar through GlideUtils,
 * nickname, content and time. It uses the same view ids as the fans list but has no unread dot.
 */
package com.widget.miaotu.master.miaopu.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.master.miaopu.other.bean.UserVisitorOrCallRecordBean;

/**
 * 最近来访者列表适配器
 */
public class RecentVisitorsAdapter extends BaseQuickAdapter<UserVisitorOrCallRecordBean, BaseViewHolder> {
    public RecentVisitorsAdapter() {
        super(R.layout.item_recent_visitors);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserVisitorOrCallRecordBean item) {
        GlideUtils.loadUrl(getContext(), item.getHeadUrl(), helper.findView(R.id.iv_fans_head));
        helper.setText(R.id.tv_fans_name, item.getNickName())
                .setText(R.id.tv_fans_content, item.getContent())
                .setText(R.id.tv_fans_date, item.getCreateTime());

    }

}
