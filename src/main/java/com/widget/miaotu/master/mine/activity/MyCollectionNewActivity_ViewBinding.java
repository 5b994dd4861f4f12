/*
 * Binds MyCollectionNewActivity's ViewPager and two ShapeTextViews into its fields and sends
 * clicks on those two text views and on imageView63 to the activity's onClick. The constructor
 * performs the lookups and attaches the listeners, keeping the three clicked views privately.
 * unbind undoes this once, nulling the activity fields and detaching listeners, and throws if
 * called again.
 */
package com.widget.miaotu.master.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.ShapeTextView;

public class MyCollectionNewActivity_ViewBinding implements Unbinder {
    private MyCollectionNewActivity target;

    /**
     * References to the three click targets, held so unbind can clear their listeners.
     */
    private View textview1View;
    private View textview3View;
    private View imageView63View;

    /**
     * Resolves views from the window's decor view, so the activity's layout must already be set.
     */
    public MyCollectionNewActivity_ViewBinding(MyCollectionNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCollectionNewActivity_ViewBinding(final MyCollectionNewActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_Supply_And_AskToBuy, "field 'viewPager'", ViewPager.class);

        View view;
        // Each text view is a field and a click target, so it is looked up once, cast to
        // ShapeTextView for the field, and the same instance is stored for listener removal.
        view = Utils.findRequiredView(source, R.id.textview1, "field 'textview1' and method 'onClick'");
        target.textview1 = Utils.castView(view, R.id.textview1, "field 'textview1'", ShapeTextView.class);
        textview1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.textview3, "field 'textview3' and method 'onClick'");
        target.textview3 = Utils.castView(view, R.id.textview3, "field 'textview3'", ShapeTextView.class);
        textview3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // imageView63 has only a click handler and no activity field, so it is kept only in
        // imageView63View.
        view = Utils.findRequiredView(source, R.id.imageView63, "method 'onClick'");
        imageView63View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyCollectionNewActivity target = this.target;
        // Guards against a double unbind; the target reference is released before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.textview1 = null;
        target.textview3 = null;

        // Listeners are detached because they capture the activity and would keep it reachable
        // from the views.
        textview1View.setOnClickListener(null);
        textview1View = null;
        textview3View.setOnClickListener(null);
        textview3View = null;
        imageView63View.setOnClickListener(null);
        imageView63View = null;
    }
}
