/*
 * Finds the refresh layout, recycler view and top bar of CommunityMsgActivity in the given root
 * view and stores them in the activity's fields, throwing if any is missing or of the wrong type.
 * unbind sets those fields back to null and throws if called a second time.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class CommunityMsgActivity_ViewBinding implements Unbinder {
    private CommunityMsgActivity target;

    public CommunityMsgActivity_ViewBinding(CommunityMsgActivity target) {
        // This overload searches the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CommunityMsgActivity_ViewBinding(CommunityMsgActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.community_msg_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_msg_community, "field 'recyclerView'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar_community_msg_topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        CommunityMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeat unbind fail at the guard above.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.topBar = null;
    }
}
