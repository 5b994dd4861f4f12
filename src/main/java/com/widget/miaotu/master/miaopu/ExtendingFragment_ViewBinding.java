/*
 * Connects ExtendingFragment's three annotated view fields to views looked up by id under the
 * given root. It fails at once if a view is missing or has the wrong type. unbind clears the
 * fields again.
 */
package com.widget.miaotu.master.miaopu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class ExtendingFragment_ViewBinding implements Unbinder {
    private ExtendingFragment target;

    public ExtendingFragment_ViewBinding(ExtendingFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_extending, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_extending, "field 'recyclerView'", RecyclerView.class);
        target.tvAddExtend = Utils.findRequiredViewAsType(source, R.id.tv_add_extend, "field 'tvAddExtend'", TextView.class);
    }

    @Override
    public void unbind() {
        ExtendingFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.tvAddExtend = null;
    }
}
