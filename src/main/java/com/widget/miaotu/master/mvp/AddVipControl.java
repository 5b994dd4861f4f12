/*
 * Places a membership order to be paid through WeChat and passes the pay order, or a failure
 * message, to the attached view. Status 100 counts as success and hands the pay data to
 * VipOrderVxSuccess. Any other status forwards the server's message, and a network error forwards
 * a fixed message.
 */
package com.widget.miaotu.master.mvp;

import android.content.Context;

import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.PostWxPayBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;

/**
 * Orders a membership to be paid with WeChat and hands the pay order to the view.
 */
public class AddVipControl extends MVCControl<AddVipView> {

    @SuppressWarnings("unchecked")
    public void vipOrder() {
        RetrofitFactory.getInstence().API().vipOrderWx()
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<PostWxPayBean>(mView instanceof Context ? (Context) mView : null) {
                    @Override
                    protected void onSuccess(BaseEntity<PostWxPayBean> entity) {
                        // The reply can arrive after detatchView has cleared mView, so the result
                        // is then dropped.
                        if (mView == null) {
                            return;
                        }
                        if (entity.getStatus() == 100) {
                            mView.VipOrderVxSuccess(entity.getData());
                        } else {
                            mView.VipOrderVxFail(entity.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        if (mView != null) {
                            mView.VipOrderVxFail("下单失败，请检查网络");
                        }
                    }
                });
    }

    @Override
    protected void detatchView() {
        mView = null;
    }
}
