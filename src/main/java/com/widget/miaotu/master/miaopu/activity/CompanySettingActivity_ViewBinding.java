/*
 * Connects a CompanySettingActivity to its layout. The constructor looks up each required view
 * under a root and stores it in the activity's fields. Clicks on five views go to the activity's
 * single onViewClicked handler, which tells them apart by the view it receives. Those five clicked
 * views are also kept here so that unbind can detach their listeners. unbind may run once, and
 * after it both the activity fields and these references are null.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

/**
 * Holds the bound activity until unbind, and a null value marks the bindings as already cleared.
 */
public class CompanySettingActivity_ViewBinding implements Unbinder {
    private CompanySettingActivity target;

    /**
     * Kept only so unbind can remove the click listeners; btnBackView and view4View have no
     * matching field in the activity.
     */
    private View tvRightView;
    private View tvAuthenticationStatusView;
    private View tvAreaView;
    private View btnBackView;
    private View view4View;

    public CompanySettingActivity_ViewBinding(CompanySettingActivity target) {
        // Uses the window's decor view as the search root, so every id must already be in the
        // activity's content when this runs, that is, after its layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public CompanySettingActivity_ViewBinding(final CompanySettingActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView fails at once with this description if the id is missing, and castView
        // then checks the type. A layout change therefore shows up here rather than as a null
        // field later.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_setting_logo, "field 'ivLogo'", ImageView.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_setting_company_name, "field 'etCompanyName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_company_setting_authentication_status, "field 'tvAuthenticationStatus' and method 'onViewClicked'");
        target.tvAuthenticationStatus = Utils.castView(view, R.id.tv_company_setting_authentication_status, "field 'tvAuthenticationStatus'", TextView.class);
        tvAuthenticationStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_company_setting_area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tv_company_setting_area, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_company_setting_detail_address, "field 'etDetailAddress'", EditText.class);
        target.etMainBusiness = Utils.findRequiredViewAsType(source, R.id.et_company_setting_main_business, "field 'etMainBusiness'", EditText.class);
        target.etContacts = Utils.findRequiredViewAsType(source, R.id.et_company_setting_contacts, "field 'etContacts'", EditText.class);
        target.etContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_company_setting_contacts_phone, "field 'etContactsPhone'", EditText.class);
        target.etCompanyIntroduce = Utils.findRequiredViewAsType(source, R.id.et_company_setting_contacts_introduce, "field 'etCompanyIntroduce'", EditText.class);
        target.tvContentNum = Utils.findRequiredViewAsType(source, R.id.tv_company_setting_content_num, "field 'tvContentNum'", TextView.class);
        target.recyclerPhotos = Utils.findRequiredViewAsType(source, R.id.recycler_company_setting_photos, "field 'recyclerPhotos'", RecyclerView.class);
        // Bound only for its click; the activity gets no field for btn_back or view4.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view4, "method 'onViewClicked'");
        view4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CompanySettingActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing, because the first call clears
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this instance counts as unbound even though the local copy
        // is still used below.
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.ivLogo = null;
        target.etCompanyName = null;
        target.tvAuthenticationStatus = null;
        target.tvArea = null;
        target.etDetailAddress = null;
        target.etMainBusiness = null;
        target.etContacts = null;
        target.etContactsPhone = null;
        target.etCompanyIntroduce = null;
        target.tvContentNum = null;
        target.recyclerPhotos = null;

        // Removing each listener drops an anonymous class that captures target, so these views no
        // longer keep the activity reachable.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvAuthenticationStatusView.setOnClickListener(null);
        tvAuthenticationStatusView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        view4View.setOnClickListener(null);
        view4View = null;
    }
}
