/*
 * Binds a HomeTgAndMmActivity to its layout. The constructor looks up each required view by
 * resource id, casts it to the declared type and stores it in the activity's fields. It also
 * attaches debounced click listeners that all forward to the activity's single onClicked(View)
 * method. The eight clickable views are also kept in this object's own fields, so unbind can later
 * detach their listeners. unbind clears the activity's view fields and those listeners, and
 * calling it a second time throws IllegalStateException.
 */
package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.ShapeTextView;
import com.youth.banner.Banner;

public class HomeTgAndMmActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; unbind sets it back to null, and that null is
     * what marks the bindings as already cleared.
     */
    private HomeTgAndMmActivity target;

    /**
     * The clickable views are kept as plain View references here, apart from the activity's typed
     * fields, so unbind can remove listeners even from views the activity has no field for (every
     * one except stvHandle).
     */
    private View stvHandleView;

    private View qiYeEnterView;

    private View callView;

    private View sendMessageView;

    private View shouChangView;

    private View qiYeView;

    private View deleteView;

    private View editView;

    /**
     * Uses the window's decor view as the root for all lookups, so the activity's content view
     * must already be set before this runs, or the required lookups will not find their ids.
     */
    public HomeTgAndMmActivity_ViewBinding(HomeTgAndMmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeTgAndMmActivity_ViewBinding(final HomeTgAndMmActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not of
        // the given class; the quoted text names the failing field in that error message.
        target.bannerHomeDetail = Utils.findRequiredViewAsType(source, R.id.home_banner_detail1, "field 'bannerHomeDetail'", Banner.class);
        target.bannerBottom = Utils.findRequiredViewAsType(source, R.id.recyclerView_banner_dt_bottom, "field 'bannerBottom'", RecyclerView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.home_detail_appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.danJia = Utils.findRequiredViewAsType(source, R.id.tv_home_tg_and_mm_danJia, "field 'danJia'", TextView.class);
        target.mmName = Utils.findRequiredViewAsType(source, R.id.tv_home_tg_and_mm_Name, "field 'mmName'", TextView.class);
        target.plantType = Utils.findRequiredViewAsType(source, R.id.tv_home_tg_and_mm_zhongLei, "field 'plantType'", TextView.class);
        target.changYongMing = Utils.findRequiredViewAsType(source, R.id.tv_home_tg_and_mm_ChangYongM, "field 'changYongMing'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_home_tg_and_mm_type, "field 'ivType'", ImageView.class);
        target.recycleViewGuiGe = Utils.findRequiredViewAsType(source, R.id.rcy_guige_home_tg_and_mm, "field 'recycleViewGuiGe'", RecyclerView.class);
        target.kuCun = Utils.findRequiredViewAsType(source, R.id.tv_home_tg_and_mm_KuCun, "field 'kuCun'", TextView.class);
        target.pushTime = Utils.findRequiredViewAsType(source, R.id.tv_home_tg_and_mm_pushTime, "field 'pushTime'", TextView.class);
        target.describe = Utils.findRequiredViewAsType(source, R.id.iv_home_tg_and_mm_describe, "field 'describe'", TextView.class);
        target.qyLog = Utils.findRequiredViewAsType(source, R.id.iv_home_tg_and_mm_qyLog, "field 'qyLog'", ImageView.class);
        target.qyname = Utils.findRequiredViewAsType(source, R.id.iv_home_tg_and_mm_qyName, "field 'qyname'", TextView.class);
        target.qyLocation = Utils.findRequiredViewAsType(source, R.id.iv_home_tg_and_mm_qyLocation, "field 'qyLocation'", TextView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.main3_CollapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.ivShouchangMm = Utils.findRequiredViewAsType(source, R.id.iv_shouchang_mm, "field 'ivShouchangMm'", ImageView.class);
        target.tvShouchangMm = Utils.findRequiredViewAsType(source, R.id.tv_shouchang_mm, "field 'tvShouchangMm'", TextView.class);
        target.tvBannarNum = Utils.findRequiredViewAsType(source, R.id.tv_banner_num, "field 'tvBannarNum'", TextView.class);
        // Holds each clickable view just long enough to store it in its field and attach the
        // listener.
        View view;
        // stvHandle is both a field and a click target: it is looked up once as a plain View, then
        // castView checks it is a ShapeTextView. That way the same instance fills the activity
        // field and receives the listener.
        view = Utils.findRequiredView(source, R.id.stv_xiajia_miaomu_gongying, "field 'stvHandle' and method 'onClicked'");
        target.stvHandle = Utils.castView(view, R.id.stv_xiajia_miaomu_gongying, "field 'stvHandle'", ShapeTextView.class);
        stvHandleView = view;
        // The debouncing listener lets quick repeated taps trigger onClicked only once instead of
        // running the same action several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the tapped view through, so onClicked must tell the eight
                // targets apart by p0's id.
                target.onClicked(p0);
            }
        });
        target.ivDisabled = Utils.findRequiredViewAsType(source, R.id.iv_home_tg_and_mm_disabled, "field 'ivDisabled'", ImageView.class);
        target.bottomFromHome = Utils.findRequiredViewAsType(source, R.id.rl_home_tg_and_mm_from_other, "field 'bottomFromHome'", RelativeLayout.class);
        target.bottomFromGongYing = Utils.findRequiredViewAsType(source, R.id.rl_home_tg_and_mm_from_gongying, "field 'bottomFromGongYing'", LinearLayout.class);
        // This view and the ones below have no activity field; only their click binding exists,
        // and the reference is kept here solely so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.rl_qiYe_enter, "method 'onClicked'");
        qiYeEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_tg_and_mm_call, "method 'onClicked'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_tg_and_mm_sendMessage, "method 'onClicked'");
        sendMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_tg_and_mm_shouChang, "method 'onClicked'");
        shouChangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_tg_and_mm_qiye, "method 'onClicked'");
        qiYeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_delete_miaomu_gongying, "method 'onClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_edit_miaomu_gongying, "method 'onClicked'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the view fields can still be
        // reached after this object drops its own reference.
        HomeTgAndMmActivity target = this.target;
        // A second unbind, or an unbind after a failed clear, stops here rather than dereferencing
        // the listener views, which are already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to the view hierarchy; any
        // activity code that touches these fields after unbind will get a NullPointerException.
        target.bannerHomeDetail = null;
        target.bannerBottom = null;
        target.appBarLayout = null;
        target.danJia = null;
        target.mmName = null;
        target.plantType = null;
        target.changYongMing = null;
        target.ivType = null;
        target.recycleViewGuiGe = null;
        target.kuCun = null;
        target.pushTime = null;
        target.describe = null;
        target.qyLog = null;
        target.qyname = null;
        target.qyLocation = null;
        target.collapsingToolbarLayout = null;
        target.ivShouchangMm = null;
        target.tvShouchangMm = null;
        target.tvBannarNum = null;
        target.stvHandle = null;
        target.ivDisabled = null;
        target.bottomFromHome = null;
        target.bottomFromGongYing = null;

        // Detaching each listener removes the link from the view to its anonymous listener, which
        // captures target, so the views no longer keep the activity reachable.
        stvHandleView.setOnClickListener(null);
        stvHandleView = null;
        qiYeEnterView.setOnClickListener(null);
        qiYeEnterView = null;
        callView.setOnClickListener(null);
        callView = null;
        sendMessageView.setOnClickListener(null);
        sendMessageView = null;
        shouChangView.setOnClickListener(null);
        shouChangView = null;
        qiYeView.setOnClickListener(null);
        qiYeView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        editView.setOnClickListener(null);
        editView = null;
    }
}
