/*
 * Binds the news list and its refresh layout from the inflated view into the fragment's fields by
 * id; the library helper throws if either required view is missing or has the wrong type. unbind
 * clears both fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.widget.miaotu.master.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class TopUnionFragment_ViewBinding implements Unbinder {
    private TopUnionFragment target;

    public TopUnionFragment_ViewBinding(TopUnionFragment target, View source) {
        this.target = target;

        target.rcvGardenHeadlines = Utils.findRequiredViewAsType(source, R.id.rcv_gardenHeadlines, "field 'rcvGardenHeadlines'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srf_garden_headlines, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TopUnionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvGardenHeadlines = null;
        target.smartRefreshLayout = null;
    }
}
