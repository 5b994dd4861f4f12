/*
 * An XPopup bottom sheet: getImplLayoutId supplies the layout, and onCreate wires its three
 * buttons once that layout is in place. Each share button dismisses the popup before calling back,
 * while cancel only dismisses.
 */
package com.widget.miaotu.common.utils.dialog;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.widget.miaotu.R;

/**
 * Bottom popup to share to a WeChat friend or to WeChat Moments.
 */
public class SharePopup extends BottomPopupView {

    public interface CallBackShareType {
        void shareWeiXin();

        void sharePengYouQuan();
    }

    private final CallBackShareType callBack;

    public SharePopup(Context context, CallBackShareType callBack) {
        // callBack must not be null by the time a share button is tapped.
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_share;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.tv_share_wechat).setOnClickListener(v -> {
            dismiss();
            callBack.shareWeiXin();
        });
        findViewById(R.id.tv_share_moments).setOnClickListener(v -> {
            dismiss();
            callBack.sharePengYouQuan();
        });
        findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }
}
