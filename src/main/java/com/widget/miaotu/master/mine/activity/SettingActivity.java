/*
 * Shows a settings screen whose sign-out entry is visible only when isLogin reports a signed-in
 * user. Signing out wipes the SPStaticUtils store, posts HomeUpdateChange(true) on the RxBus,
 * shows a toast and closes the screen.
 */
package com.widget.miaotu.master.mine.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.rxbus.HomeUpdateChange;
import com.widget.miaotu.common.utils.rxbus.RxBus;

/**
 * Settings: sign out, which forgets the stored session and profile.
 */
public class SettingActivity extends MBaseActivity {

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_setting_logout).setVisibility(isLogin() ? android.view.View.VISIBLE : android.view.View.GONE);
        findViewById(R.id.tv_setting_logout).setOnClickListener(v -> {
            // clear removes every stored key, not only the session. Values such as isAuth, which
            // RealNameActivity reads, are reset as well.
            SPStaticUtils.clear();
            RxBus.getInstance().post(new HomeUpdateChange(true));
            ToastUtils.showShort("已退出登录");
            finish();
        });
    }

    @Override
    protected void initDetailData() {
    }
}
