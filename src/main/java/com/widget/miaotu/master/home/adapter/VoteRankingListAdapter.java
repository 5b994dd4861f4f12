/*
 * Binds each VoteRankingListBean into item_vote_ranking_list in list order. The rank shown comes
 * from the item's position, so the list must already be sorted by votes for the places to be
 * right.
 */
package com.widget.miaotu.master.home.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.master.home.other.bean.VoteRankingListBean;

/**
 * Ranking of a vote event, most votes first: place, cover, number and name, company, votes.
 */
public class VoteRankingListAdapter extends BaseQuickAdapter<VoteRankingListBean, BaseViewHolder> {

    public VoteRankingListAdapter() {
        super(R.layout.item_vote_ranking_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, VoteRankingListBean item) {
        // getItemPosition gives the item's index in the adapter's data, and one is added, so the
        // first item shows 1 and the third shows 3.
        holder.setText(R.id.tv_ranking_num, String.valueOf(getItemPosition(item) + 1));
        GlideUtils.loadUrl(getContext(), item.getCover(), holder.getView(R.id.iv_ranking_cover));
        // The entry number and name are joined with 号, e.g. code 12 gives "12号 " followed by the
        // name.
        holder.setText(R.id.tv_ranking_name, item.getCode() + "号 " + item.getName());
        holder.setText(R.id.tv_ranking_company, item.getCompany());
        holder.setText(R.id.tv_ranking_votes, item.getVoteSum() + " 票");
    }
}
