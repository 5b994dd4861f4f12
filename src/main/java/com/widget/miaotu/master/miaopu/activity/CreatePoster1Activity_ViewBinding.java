/*
 * Binds CreatePoster1Activity's annotated fields to views under a root and sends clicks on four
 * views to its onViewClicked, which switches on the view id. ivClose and ivImg are stored in
 * fields and are also clickable, while btn_back and the enter button are bound only for their
 * clicks. The view references kept here let unbind remove the listeners, and unbind may run once.
 */
package com.widget.miaotu.master.miaopu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;

public class CreatePoster1Activity_ViewBinding implements Unbinder {
    private CreatePoster1Activity target;

    private View ivCloseView;
    private View ivImgView;
    private View btnBackView;
    private View tvEnterView;

    public CreatePoster1Activity_ViewBinding(CreatePoster1Activity target) {
        // The decor view is the lookup root, so this must run after the activity sets its content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public CreatePoster1Activity_ViewBinding(final CreatePoster1Activity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description string goes into the exception when the id is missing or the view has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_create_poster_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_create_poster_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        // The debouncing listener merges a rapid double tap into one onViewClicked call, so, for
        // example, one double tap on the enter button does not save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_create_poster_img, "field 'ivImg' and method 'onViewClicked'");
        target.ivImg = Utils.castView(view, R.id.iv_create_poster_img, "field 'ivImg'", ImageView.class);
        ivImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_create_poster_content, "field 'etContent'", EditText.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_create_poster_code, "field 'ivCode'", ImageView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_create_poster1_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        // layout is the container that onViewClicked draws into the saved bitmap.
        target.layout = Utils.findRequiredViewAsType(source, R.id.cons_create_poster1_view, "field 'layout'", ConstraintLayout.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_create_poster_type, "field 'ivType'", ImageView.class);
        target.ivMiao = Utils.findRequiredViewAsType(source, R.id.iv_create_poster1_miao, "field 'ivMiao'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The enter button has no field in the activity; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_create_poster1_enter, "method 'onViewClicked'");
        tvEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreatePoster1Activity target = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivClose = null;
        target.ivImg = null;
        target.etContent = null;
        target.ivCode = null;
        target.tvCompanyName = null;
        target.tvPrompt = null;
        target.layout = null;
        target.ivType = null;
        target.ivMiao = null;

        // Removing each listener drops an anonymous class that captures target, so these views no
        // longer keep the activity reachable.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivImgView.setOnClickListener(null);
        ivImgView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvEnterView.setOnClickListener(null);
        tvEnterView = null;
    }
}
