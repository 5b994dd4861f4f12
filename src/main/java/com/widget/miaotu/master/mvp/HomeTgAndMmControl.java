/*
 * Requests one seedling's detail by id and passes it to the view when the server answers with
 * status 100. The refusal and network toasts do not depend on the view, so they appear even after
 * the screen has detached. Only the success path needs an attached view.
 */
package com.widget.miaotu.master.mvp;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.SeedlingDetailJavaBean;
import com.widget.miaotu.http.bean.head.HeadIdBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;

/**
 * Loads one seedling's detail. The view has no failure callback, so a refusal is only shown as a
 * toast.
 */
public class HomeTgAndMmControl extends MVCControl<HomeTgAndMmView> {

    public void getDetail(String seedlingId) {
        // The id string is wrapped in HeadIdBean as the request body.
        RetrofitFactory.getInstence().API().seedlingDetail(new HeadIdBean(seedlingId))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<SeedlingDetailJavaBean>(mView instanceof Context ? (Context) mView : null) {
                    @Override
                    protected void onSuccess(BaseEntity<SeedlingDetailJavaBean> entity) {
                        // The status is checked before the view, so a refusal toast still shows
                        // after detaching while success data is dropped.
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                        } else if (mView != null) {
                            mView.getDataHomeTgAndMmDetailSuc(entity.getData());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        // Every network or parse failure gives the same short toast, with no view
                        // callback.
                        ToastUtils.showShort("网络错误");
                    }
                });
    }

    @Override
    protected void detatchView() {
        mView = null;
    }
}
