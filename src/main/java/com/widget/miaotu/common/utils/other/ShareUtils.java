/*
 * Each public method builds a Platform.ShareParams of its own kind and hands it to the private
 * share step. The web-page kind carries the title, text, picture and address; the image kind
 * carries raw bitmap data. The share step looks up the platform by name, attaches a listener that
 * shows a short toast for success, failure or cancel, and starts the share. Nothing is returned,
 * so the outcome reaches the user only through those toasts.
 */
package com.widget.miaotu.common.utils.other;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a web page or a picture to a ShareSDK platform (WeChat friends or moments) and tells the
 * user how it went.
 */
public class ShareUtils {

    public static void shareUrl(String platformName, ShareLinkInfo info) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(info.getTitle());
        params.setText(info.getText());
        params.setImageUrl(info.getImageUrl());
        params.setUrl(info.getUrl());
        share(platformName, params);
    }

    public static void shareBitmap(Bitmap bitmap, String platformName) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_IMAGE);
        params.setImageData(bitmap);
        share(platformName, params);
    }

    private static void share(String platformName, Platform.ShareParams params) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener is set before share() so that its callbacks are in place when the platform
        // reports back.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform p, int action) {
                ToastUtils.showShort("分享已取消");
            }
        });
        platform.share(params);
    }
}
