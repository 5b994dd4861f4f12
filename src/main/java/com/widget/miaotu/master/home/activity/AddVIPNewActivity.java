package com.widget.miaotu.master.home.activity;

import android.view.View;
import android.widget.TextView;

import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.QDWebView;

/**
 * The membership page: the web page named by the "url" extra (it carries the login token).
 */
public class AddVIPNewActivity extends MBaseActivity {

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_vip_new;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("开通会员");
        findViewById(R.id.btn_back).setOnClickListener((View v) -> finish());
        ((QDWebView) findViewById(R.id.web_add_vip)).loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initDetailData() {
    }
}
