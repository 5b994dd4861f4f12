/*
 * Binds each VoteListInfo to a contestant card showing the cover image, company, a label built
 * from code, city and name, and the vote total. Tapping the vote button passes the item's project
 * and activity ids to the VoteNow callback given by the host. Tapping elsewhere on the card opens
 * a voter web page built from those ids and the stored token.
 */
package com.widget.miaotu.master.home.adapter;

import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.IntentUtils;
import com.widget.miaotu.http.bean.VoteListInfo;
import com.widget.miaotu.master.home.activity.VoteActivity;

import java.util.List;

public class ContestantVoteAdapater extends BaseQuickAdapter<VoteListInfo, BaseViewHolder> {
    private final Context mContext;
    private VoteNow mVoteNow;

    public ContestantVoteAdapater(Context mContext, int layoutId, List<VoteListInfo> data, VoteNow voteNow) {
        super(layoutId, data);
        this.mContext = mContext;
        this.mVoteNow = voteNow;
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteListInfo item) {
        GlideUtils.loadUrl(mContext, item.getCover(), helper.getView(R.id.rciv_vote));
        helper.setText(R.id.tv_vote_company, item.getCompany());
        helper.setText(R.id.tv_contestant, "#" + item.getCode() + "号 #" + " " + item.getCity() + "# " + item.getName());
        helper.setText(R.id.tv_vote_num, item.getVoteSum() + " 票");
        // No voting happens here; the host's callback decides what to do with the two ids.
        helper.getView(R.id.tv_vote_now).setOnClickListener(v -> mVoteNow.VoteNow(item.getProjectId(), item.getActivityId()));
        helper.itemView.setOnClickListener(v -> {
            // The token is read on each tap, so a "newToken" value saved after binding is still
            // used.
            String url = "https://ng.vote-host.example/mt/vote/voter/voter.html?projectId=" + item.getProjectId() + "&activityId=" + item.getActivityId() + "&&platform=Android&token=" + SPStaticUtils.getString("newToken");
            // This cast requires the adapter's context to be a VoteActivity.
            IntentUtils.gotoWebView(((VoteActivity) mContext), url);
        });
    }

    public interface VoteNow {
        void VoteNow(String projectId, String activityId);
    }
}
