/*
 * Binds the five views of the vote detail layout (cover image, participant text, time-left text,
 * its row and the web view) into the fragment's fields by id. The library helper throws if a
 * required view is missing or has the wrong type. unbind nulls every bound field and drops the
 * target.
 */
package com.widget.miaotu.master.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.QDWebView;

public class VoteDetailFragment_ViewBinding implements Unbinder {
    private VoteDetailFragment target;

    public VoteDetailFragment_ViewBinding(VoteDetailFragment target, View source) {
        this.target = target;

        target.mIvEventDetails = Utils.findRequiredViewAsType(source, R.id.iv_event_details, "field 'mIvEventDetails'", ImageView.class);
        target.mTvEventPrice = Utils.findRequiredViewAsType(source, R.id.tv_event_price, "field 'mTvEventPrice'", TextView.class);
        target.mTvTimeLeft = Utils.findRequiredViewAsType(source, R.id.tv_time_left, "field 'mTvTimeLeft'", TextView.class);
        target.mLinearDateLeft = Utils.findRequiredViewAsType(source, R.id.ll_date_left, "field 'mLinearDateLeft'", LinearLayout.class);
        target.mWebViewEvent = Utils.findRequiredViewAsType(source, R.id.webView_event, "field 'mWebViewEvent'", QDWebView.class);
    }

    @Override
    public void unbind() {
        VoteDetailFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvEventDetails = null;
        target.mTvEventPrice = null;
        target.mTvTimeLeft = null;
        target.mLinearDateLeft = null;
        target.mWebViewEvent = null;
    }
}
