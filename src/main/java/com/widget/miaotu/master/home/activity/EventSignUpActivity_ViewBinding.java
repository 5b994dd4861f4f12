/*
 * Binds EventSignUpActivity's nine view fields to views found under a root view, and sends taps on
 * the back and pay views to its onClicked; unbind reverses both steps. Each field lookup throws an
 * error naming the field if the id is missing or the view is of another class. The two views that
 * get listeners are kept in their own fields only so unbind can detach those listeners, and unbind
 * works once before throwing.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.widget.miaotu.R;

public class EventSignUpActivity_ViewBinding implements Unbinder {
    private EventSignUpActivity target;

    private View view7f090272;
    private View view7f090734;

    public EventSignUpActivity_ViewBinding(EventSignUpActivity target) {
        // Searches from the window's decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EventSignUpActivity_ViewBinding(final EventSignUpActivity target, View source) {
        this.target = target;

        View view;
        target.mSRfLayoutEvent = Utils.findRequiredViewAsType(source, R.id.srfLayout_event, "field 'mSRfLayoutEvent'", SmartRefreshLayout.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mTvEventTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'mTvEventTitle'", TextView.class);
        target.mTvEventPrice = Utils.findRequiredViewAsType(source, R.id.tv_event_price, "field 'mTvEventPrice'", TextView.class);
        target.mTvEventTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_event_total_price, "field 'mTvEventTotalPrice'", TextView.class);
        target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_event_contact_name, "field 'mEtContactName'", EditText.class);
        target.mEtContactPhone = Utils.findRequiredViewAsType(source, R.id.et_event_contact_phone, "field 'mEtContactPhone'", EditText.class);
        target.mEtContactCompany = Utils.findRequiredViewAsType(source, R.id.et_event_contact_company, "field 'mEtContactCompany'", EditText.class);
        target.mEtContactExtra = Utils.findRequiredViewAsType(source, R.id.et_event_contact_extra, "field 'mEtContactExtra'", EditText.class);
        // Back and pay have no activity fields; they are looked up only to attach listeners.
        view = Utils.findRequiredView(source, R.id.iv_my_event_back, "method 'onClicked'");
        view7f090272 = view;
        // The debounced listener forwards the tapped view to the shared onClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClicked'");
        view7f090734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Capture the target before nulling it. A second call finds null and throws.
        EventSignUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSRfLayoutEvent = null;
        target.mIvCover = null;
        target.mTvEventTitle = null;
        target.mTvEventPrice = null;
        target.mTvEventTotalPrice = null;
        target.mEtContactName = null;
        target.mEtContactPhone = null;
        target.mEtContactCompany = null;
        target.mEtContactExtra = null;

        // Removing the listeners drops their captured reference to the activity.
        view7f090272.setOnClickListener(null);
        view7f090272 = null;
        view7f090734.setOnClickListener(null);
        view7f090734 = null;
    }
}
