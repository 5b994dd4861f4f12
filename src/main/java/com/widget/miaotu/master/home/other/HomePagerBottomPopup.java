/*
 * Bottom popup with four publish choices, each tied to one method of BottomPopupClickCallBack,
 * plus a close button. Every choice dismisses the popup before calling the callback, so the
 * callback can open another screen once the menu is going away.
 */
package com.widget.miaotu.master.home.other;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.widget.miaotu.R;

/**
 * The publish menu of the centre button: add a seedling, publish a purchase request, publish a
 * supply, publish a community post. A choice closes the menu first.
 */
public class HomePagerBottomPopup extends BottomPopupView {

    public interface BottomPopupClickCallBack {
        void homeTianJiaMiaoMu(View view);

        void homeFaBuQiuGou(View view);

        void homeSupplySquare(View view);

        void publishCommunity(View view);
    }

    /**
     * Required, since it is called without a null check on every choice.
     */
    private final BottomPopupClickCallBack callBack;

    public HomePagerBottomPopup(@NonNull Context context, BottomPopupClickCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_publish;
    }

    @Override
    protected void onCreate() {
        // The base onCreate runs before the child views are looked up and given listeners.
        super.onCreate();
        findViewById(R.id.tv_publish_add_seedling).setOnClickListener(v -> {
            dismiss();
            callBack.homeTianJiaMiaoMu(v);
        });
        findViewById(R.id.tv_publish_want_buy).setOnClickListener(v -> {
            dismiss();
            callBack.homeFaBuQiuGou(v);
        });
        findViewById(R.id.tv_publish_supply).setOnClickListener(v -> {
            dismiss();
            callBack.homeSupplySquare(v);
        });
        findViewById(R.id.tv_publish_community).setOnClickListener(v -> {
            dismiss();
            callBack.publishCommunity(v);
        });
        // The close button only dismisses and tells the callback nothing.
        findViewById(R.id.iv_publish_close).setOnClickListener(v -> dismiss());
    }
}
