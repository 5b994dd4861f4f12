/*
 * Binds the views of MeInfoActivity's layout into the activity's fields and routes clicks on seven
 * views to the activity's onClicked method. The constructor does every lookup and attaches every
 * listener in one pass, starting from a root view. The private View fields keep the clicked views
 * so that unbind can later detach their listeners. unbind reverses the whole setup exactly once:
 * it drops the activity reference, nulls the activity's fields and clears the listeners, and a
 * second call throws.
 */
package com.widget.miaotu.master.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.widget.miaotu.R;
import com.widget.miaotu.common.utils.rclayout.CustomEditText;
import com.widget.miaotu.common.utils.rclayout.RCImageView;

public class MeInfoActivity_ViewBinding implements Unbinder {
    private MeInfoActivity target;

    /**
     * Kept only so unbind can detach listeners; btn_back and the ll/rl rows have no field on the
     * activity, so this class holds the only reference to them.
     */
    private View btnRightView;
    private View btnBackView;
    private View llMeRealNameView;
    private View rlMeAvatarView;
    private View llMeInfoContactView;
    private View llMeInfoPositionTypeView;
    private View llMeInfoPositionTitleView;

    /**
     * Uses the window's decor view as the root, so it must run after the activity's content view
     * is set; otherwise the required lookups find nothing and fail.
     */
    public MeInfoActivity_ViewBinding(MeInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails with an exception whose message carries the quoted description if
     * the id is absent or the view has the wrong type, so a layout change that drops or retypes
     * any of these ids breaks binding at construction time.
     */
    public MeInfoActivity_ViewBinding(final MeInfoActivity target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.niv_me_info_avatar, "field 'avatar'", RCImageView.class);
        target.tvMeInfoSex = Utils.findRequiredViewAsType(source, R.id.tv_me_info_sex, "field 'tvMeInfoSex'", TextView.class);
        target.tvMeInfoNickname = Utils.findRequiredViewAsType(source, R.id.tv_me_info_nickname, "field 'tvMeInfoNickname'", TextView.class);
        target.tvMeInfoContact = Utils.findRequiredViewAsType(source, R.id.tv_me_info_contact, "field 'tvMeInfoContact'", TextView.class);
        target.tvMeInfoEmail = Utils.findRequiredViewAsType(source, R.id.tv_me_info_email, "field 'tvMeInfoEmail'", TextView.class);
        target.tvMeInfoDepartment = Utils.findRequiredViewAsType(source, R.id.tv_me_info_department, "field 'tvMeInfoDepartment'", TextView.class);
        target.tvMeInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_me_info_title, "field 'tvMeInfoTitle'", TextView.class);
        target.tvMeInfoPositionType = Utils.findRequiredViewAsType(source, R.id.tv_me_info_position_type, "field 'tvMeInfoPositionType'", TextView.class);
        target.ivArrowAuth = Utils.findRequiredViewAsType(source, R.id.iv_arrow_auth, "field 'ivArrowAuth'", ImageView.class);

        target.etInputUsername = Utils.findRequiredViewAsType(source, R.id.et_input_username, "field 'etInputUsername'", CustomEditText.class);
        target.btnMan = Utils.findRequiredViewAsType(source, R.id.btnMan, "field 'btnMan'", RadioButton.class);
        target.btnWoman = Utils.findRequiredViewAsType(source, R.id.btnWoman, "field 'btnWoman'", RadioButton.class);
        target.rgSex = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'rgSex'", RadioGroup.class);
        target.etInputOldphone = Utils.findRequiredViewAsType(source, R.id.et_input_oldphone, "field 'etInputOldphone'", CustomEditText.class);
        target.etInputPosition = Utils.findRequiredViewAsType(source, R.id.et_input_position, "field 'etInputPosition'", TextView.class);

        target.btMeInfoSave = Utils.findRequiredViewAsType(source, R.id.bt_me_info_save, "field 'btMeInfoSave'", TextView.class);
        target.tvMeRealName = Utils.findRequiredViewAsType(source, R.id.tv_me_real_name, "field 'tvMeRealName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // btn_right is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and the same instance is kept in btnRightView for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onClicked'");
        target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
        btnRightView = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding the clicked
        // view, so onClicked must tell the sources apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        // These rows only need a click handler, so they are found as plain Views with no cast and
        // no activity field; all of them share the same onClicked entry point.
        btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'onClicked'");
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        llMeRealNameView = Utils.findRequiredView(source, R.id.ll_me_real_name, "method 'onClicked'");
        llMeRealNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        rlMeAvatarView = Utils.findRequiredView(source, R.id.rl_me_avatar, "method 'onClicked'");
        rlMeAvatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        llMeInfoContactView = Utils.findRequiredView(source, R.id.ll_me_info_contact, "method 'onClicked'");
        llMeInfoContactView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        llMeInfoPositionTypeView = Utils.findRequiredView(source, R.id.ll_me_info_position_type, "method 'onClicked'");
        llMeInfoPositionTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });

        llMeInfoPositionTitleView = Utils.findRequiredView(source, R.id.ll_me_info_position_title, "method 'onClicked'");
        llMeInfoPositionTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any cleanup, so a second
        // unbind hits the guard and throws instead of touching the released activity.
        MeInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references so the view tree is not
        // kept alive through it after unbinding.
        target.avatar = null;
        target.tvMeInfoSex = null;
        target.tvMeInfoNickname = null;

        target.tvMeInfoContact = null;
        target.tvMeInfoEmail = null;


        target.tvMeInfoDepartment = null;
        target.tvMeInfoTitle = null;
        target.tvMeInfoPositionType = null;
        target.ivArrowAuth = null;


        target.etInputUsername = null;
        target.btnMan = null;
        target.btnWoman = null;
        target.rgSex = null;
        target.etInputOldphone = null;
        target.etInputPosition = null;

        target.btMeInfoSave = null;
        target.tvMeRealName = null;
        target.tvTitle = null;
        target.btn_right = null;


        // The anonymous listeners capture the activity, so each is removed before its view field
        // is nulled; otherwise a view outliving the activity would still keep the activity
        // reachable.
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        llMeRealNameView.setOnClickListener(null);
        llMeRealNameView = null;
        rlMeAvatarView.setOnClickListener(null);
        rlMeAvatarView = null;
        llMeInfoContactView.setOnClickListener(null);
        llMeInfoContactView = null;
        llMeInfoPositionTypeView.setOnClickListener(null);
        llMeInfoPositionTypeView = null;
        llMeInfoPositionTitleView.setOnClickListener(null);
        llMeInfoPositionTitleView = null;
    }
}
