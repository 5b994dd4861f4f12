/*
 * Binds the contestant grid and its refresh layout into the fragment's fields by id; the library
 * helper throws if either required view is missing. unbind clears both fields and the target, and
 * a second unbind throws IllegalStateException.
 */
package com.widget.miaotu.master.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class VoteListFragment_ViewBinding implements Unbinder {
    private VoteListFragment target;

    public VoteListFragment_ViewBinding(VoteListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_only, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_srf_only, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VoteListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
