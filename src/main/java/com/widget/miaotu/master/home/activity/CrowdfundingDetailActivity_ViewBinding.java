/*
 * Binds the five view fields of CrowdfundingDetailActivity by resource id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * throws if an id is missing or its view has another type, and names the field in the message.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

public class CrowdfundingDetailActivity_ViewBinding implements Unbinder {
    private CrowdfundingDetailActivity target;

    public CrowdfundingDetailActivity_ViewBinding(CrowdfundingDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CrowdfundingDetailActivity_ViewBinding(CrowdfundingDetailActivity target, View source) {
        this.target = target;

        target.ivTopImg = Utils.findRequiredViewAsType(source, R.id.iv_crowdfunding_details, "field 'ivTopImg'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_crowdfunding_price, "field 'tvPrice'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_crowdfunding_title, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_crowdfunding_date, "field 'tvDate'", TextView.class);
        target.mTvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'mTvTimeLeft'", TextView.class);

    }

    @Override
    public void unbind() {
        CrowdfundingDetailActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopImg = null;
        target.tvPrice = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.mTvTimeLeft = null;
    }
}
