/*
 * Connects NewExtendActivity's annotated fields to views found under a root view, and routes
 * clicks on the category label, the back button and the filter label to its onViewClicked. unbind
 * reverses all of this: it clears the fields and detaches the listeners.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class NewExtendActivity_ViewBinding implements Unbinder {
    private NewExtendActivity target;

    /**
     * These three views are kept so that unbind can remove the click listeners set on them.
     */
    private View view7f090077;
    private View view7f090729;
    private View view7f090724;

    public NewExtendActivity_ViewBinding(NewExtendActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public NewExtendActivity_ViewBinding(final NewExtendActivity target, View source) {
        this.target = target;

        // Throws if a view with this id is missing or is not of the expected type, so a layout
        // change without a matching field change fails at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.new_extend_refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_new_extend, "field 'mRecycler'", RecyclerView.class);
        target.topImageView1 = Utils.findRequiredViewAsType(source, R.id.iv_new_extend_1, "field 'topImageView1'", ImageView.class);
        target.topImageView2 = Utils.findRequiredViewAsType(source, R.id.iv_new_extend_2, "field 'topImageView2'", ImageView.class);
        // The category label is both a bound field and a click source, so it is looked up once,
        // cast for the field, and given a listener.
        View view = Utils.findRequiredView(source, R.id.tv_new_extend_classify, "field 'tvClassify' and method 'onViewClicked'");
        target.tvClassify = Utils.castView(view, R.id.tv_new_extend_classify, "field 'tvClassify'", TextView.class);
        view7f090724 = view;
        // The debouncing listener suppresses rapid repeated clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        view7f090077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_new_extend_screen, "method 'onViewClicked'");
        view7f090729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewExtendActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.smartRefreshLayout = null;
        target.mRecycler = null;
        target.topImageView1 = null;
        target.topImageView2 = null;
        target.tvClassify = null;

        // Detaching the listeners stops clicks from reaching the activity after its fields have
        // been cleared.
        view7f090724.setOnClickListener(null);
        view7f090724 = null;
        view7f090077.setOnClickListener(null);
        view7f090077 = null;
        view7f090729.setOnClickListener(null);
        view7f090729 = null;
    }
}
