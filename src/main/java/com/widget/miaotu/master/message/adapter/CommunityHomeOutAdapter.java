/*
 * Binds one section per year group: a year heading and a nested vertical list of that group's
 * posts, shown through a new CommunityHomeAdapter. The heading is hidden when the group's year
 * equals the current year, which is read once in the constructor. Tapping a nested post opens the
 * detail, image or video screen that matches its item type, passing the post id under the "id"
 * extra.
 */
package com.widget.miaotu.master.message.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.master.message.activity.CommunityDetailActivity;
import com.widget.miaotu.master.message.activity.CommunityImageShowActivity;
import com.widget.miaotu.master.message.activity.CommunityVideoShowActivity;
import com.widget.miaotu.master.message.other.bean.CommunityHomeBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommunityHomeOutAdapter extends BaseQuickAdapter<CommunityHomeBean.CommunityBean, BaseViewHolder> {

    private CommunityHomeAdapter adapter;
    /**
     * Kept as a four-digit string so it can be compared with the group's year after
     * String.valueOf.
     */
    private String currentYear = "2021";

    public CommunityHomeOutAdapter(List<CommunityHomeBean.CommunityBean> data) {
        super(R.layout.item_community_home_out, data);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        String d = simpleDateFormat.format(new Date());
        currentYear = d;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunityHomeBean.CommunityBean communityBean) {
        TextView year = holder.getView(R.id.tv_community_home_out_year);
        // With the current year "2021", a group of 2021 hides the heading, while a group of 2020
        // shows "2020年".
        if (currentYear.equals(String.valueOf(communityBean.getYear()))) {
            year.setVisibility(View.GONE);
        } else {
            year.setText(communityBean.getYear() + "年");
            year.setVisibility(View.VISIBLE);
        }

        // A new inner adapter is built on every bind and the field is reassigned each time. The
        // listener closes over this row's communityBean, so taps resolve against the right group.
        adapter = new CommunityHomeAdapter(null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the same list passed to setList below, so it maps straight back
                // to the tapped post.
                CommunityHomeBean.CommunityBean.CommunityBaseInfosBean bean = communityBean.getCommunityBaseInfos().get(position);
                switch (bean.getItemType()) {
                    case 0:
                        getContext().startActivity(new Intent(getContext(), CommunityDetailActivity.class)
                                .putExtra("id", (long) bean.getId()));
                        break;
                    case 1:
                        getContext().startActivity(new Intent(getContext(), CommunityImageShowActivity.class)
                                .putExtra("id", bean.getId()));
                        break;
                    case 2:
                        getContext().startActivity(new Intent(getContext(), CommunityVideoShowActivity.class)
                                .putExtra("id", bean.getId()));
                        break;
                }
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.recycler_community_home_out);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setList(communityBean.getCommunityBaseInfos());
    }
}
