/*
 * Full-screen activity that loads the page URL passed in the intent extra "WEB_URL" into a WebView
 * with script, storage, caching and zoom enabled. Page script can call back into the activity
 * through the "android" bridge to share a link to WeChat friends or Moments. A resource request
 * whose URL contains the back marker closes the activity. In onDestroy the WebView's cache is
 * cleared and the WebView is destroyed before the base class teardown runs.
 */
package com.widget.miaotu.common;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.other.ShareLinkInfo;
import com.widget.miaotu.common.utils.other.ShareUtils;

public class WebActivity extends MBaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    private String web_url;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean isUseFullScreenMode() {
        return true;
    }

    @Override
    protected void initView() {

        // A missing or empty extra is allowed; the page is then simply never loaded.
        web_url = getIntent().getStringExtra("WEB_URL");

            WebSettings settings = webView.getSettings();
// 设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
// 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
//开启 database storage API 功能
        settings.setDatabaseEnabled(true);
//开启 Application Caches 功能
        settings.setAppCacheEnabled(true);
        settings.setLoadWithOverviewMode(false);
        settings.setAllowFileAccess(true);
        // The check is strict, so mixed content is set to always allow only on API 22 and up,
        // while API 21 and below keep the WebView default.
        if (Build.VERSION.SDK_INT > 21){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
// 设置是否自动加载图片
        settings.setBlockNetworkImage(false);
// 设置 WebView 是否使用宽视口
        settings.setUseWideViewPort(true);
// 设置 WebView 是否支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // This exposes every @JavascriptInterface method of this activity to page script as
        // window.android, so a page can call android.ShareWeChat(...).
        webView.addJavascriptInterface(this, "android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // Each resource URL is checked by substring, so the marker text anywhere in a URL stops
        // loading and finishes the activity instead of passing the request on.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                // 页面请求返回链接时关闭页面
                if (url.contains("www.miaoto.net/back?type=2")) {
                    view.stopLoading();
                    finish();
                }else
                {
                    super.onLoadResource(view, url);

                }
            }
        });
        if (!TextUtils.isEmpty(web_url)) {
            webView.loadUrl(web_url);
        }





    }


    /**
     * The bridge calls this with an index: 1 shares to WeChat friends, 3 to Moments, and any other
     * value, such as 2, only shows an error toast.
     */
    @JavascriptInterface
    public void ShareWeChat(int index,String title,String content,String logo,String shareUrl)
    {
        Log.e("webview","--index:"+index+"--shareUrl:"+shareUrl+"--title:"+title+"--content:"+content+"--logo:"+logo);
        // Positions two and five of ShareLinkInfo are filled with empty strings, so only title,
        // content, logo and shareUrl come from the page.
        ShareLinkInfo shareLinkInfo=new ShareLinkInfo(title,"",content,logo,"",shareUrl);

                if (index == 1){
                    ShareUtils.shareUrl(Wechat.NAME,shareLinkInfo);
                }
                else if (index == 3){
                    ShareUtils.shareUrl(WechatMoments.NAME,shareLinkInfo);
                }
            else  {ToastUtils.showLong("分享类型出错");}

    }

    /**
     * This overload only logs the argument's string form and shares nothing.
     */
    @JavascriptInterface
    public void ShareWeChat(Object object)
    {
        Log.e("webview","-------------object:"+object.toString());


    }

    @Override
    protected void onDestroy() {
        // The null check guards against teardown before binding set the field, and destroy comes
        // last because the WebView cannot be used afterwards.
        if (webView != null) {
            webView.destroyDrawingCache();
            webView.clearCache(true);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void initDetailData() {

    }

    @Override
    protected MVCControl createControl() {
        return null;
    }
}
