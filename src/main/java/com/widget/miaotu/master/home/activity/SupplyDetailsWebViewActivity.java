/*
 * Loads the URL passed as the WEB_URL extra into a web view. The back key first steps back through
 * the page history, and only leaves the screen when there is none; the back icon always closes it.
 */
package com.widget.miaotu.master.home.activity;

import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseActivity;
import com.widget.miaotu.common.utils.QDWebView;

public class SupplyDetailsWebViewActivity extends BaseActivity {

    @BindView(R.id.common_Webview)
    QDWebView qdWebView;

    private String webUrl;
    private String webTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_details_web_view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        webUrl = getIntent().getStringExtra("WEB_URL");
        webTitle = getIntent().getStringExtra("WEB_TITLE");

        // The key listener catches the back key before the activity does.
        qdWebView.setOnKeyListener(new View.OnKeyListener() { //设置返回键
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is checked, so each press of the back key moves back at
                // most one page.
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    if (keyCode == KeyEvent.KEYCODE_BACK && qdWebView.canGoBack()){
                        qdWebView.goBack();
                        return true;
                    }
                }

                // Returning false lets the activity handle the key, so back closes the screen once
                // there is no web history left.
                return false;
            }
        });

        // If the WEB_URL extra is absent, the URL passed here is null.
        qdWebView.loadUrl(webUrl);

    }

    @OnClick(R.id.iv_supply_details_back)
    public void onViewClicked(View view) {
        // Closes the screen directly, without stepping back through the web history.
        if (view.getId() == R.id.iv_supply_details_back){
            finish();
        }
    }
}
