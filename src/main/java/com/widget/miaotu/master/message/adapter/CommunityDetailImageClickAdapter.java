/*
 * Shows the avatars of users who liked a post, loading each liker's head image into one grid cell
 * through GlideUtils.
 */
package com.widget.miaotu.master.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.http.bean.CommunityBean;

public class CommunityDetailImageClickAdapter extends BaseQuickAdapter<CommunityBean.CommunitiesDTO.TailsDTO.CommunityClickLikeVODTO, BaseViewHolder> {
    public CommunityDetailImageClickAdapter() {
        // The adapter is built with no data, and the host supplies the likers later.
        super(R.layout.item_community_detail_image_click, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean.CommunitiesDTO.TailsDTO.CommunityClickLikeVODTO item) {

        ImageView iv = helper.getView(R.id.iv_community_detail_image_click);
        iv.getLayoutParams();
        GlideUtils.loadUrl(getContext(), item.getHeadUrl(), iv);

    }
}
