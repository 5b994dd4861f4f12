/*
 * Connects FinishedFragment's two annotated view fields to views found by id under the given root,
 * each of which must exist with the matching type. unbind clears the fields.
 */
package com.widget.miaotu.master.miaopu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class FinishedFragment_ViewBinding implements Unbinder {
    private FinishedFragment target;

    public FinishedFragment_ViewBinding(FinishedFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_finished, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_finished, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FinishedFragment target = this.target;
        // The first unbind nulls target, so a repeated call throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
