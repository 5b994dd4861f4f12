/*
 * Binds the web view and the back icon of ParticipateTicketDetailActivity by id, and clears both
 * fields in unbind. No click handling is wired here, because the activity sets its own listener on
 * the back icon.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.QDWebView;

public class ParticipateTicketDetailActivity_ViewBinding implements Unbinder {
    private ParticipateTicketDetailActivity target;

    public ParticipateTicketDetailActivity_ViewBinding(ParticipateTicketDetailActivity target) {
        // Searches from the window's decor view, which holds the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ParticipateTicketDetailActivity_ViewBinding(ParticipateTicketDetailActivity target, View source) {
        this.target = target;

        // Throws if either view is missing or has an unexpected type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView_participate_ticket_detail, "field 'webView'", QDWebView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_participate_ticket_detail_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        ParticipateTicketDetailActivity target = this.target;
        // A second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.ivBack = null;
    }
}
