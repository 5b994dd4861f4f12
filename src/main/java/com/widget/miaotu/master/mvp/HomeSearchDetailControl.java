/*
 * Runs a seedling search described by a ready-made HeadSearchSeedlingBean and delivers the
 * resulting page to the view. Status 100 goes to getDetailInfoSuc. Other statuses pass the
 * server's message to getDataFail, and a network failure passes a fixed text to the same method.
 */
package com.widget.miaotu.master.mvp;

import android.content.Context;

import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HomeSearchDetailJavaBean;
import com.widget.miaotu.http.bean.head.HeadSearchSeedlingBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;

/**
 * One page of seedlings on sale that match a search.
 */
public class HomeSearchDetailControl extends MVCControl<HomeSearchDetailView> {

    public void search(HeadSearchSeedlingBean bean) {
        RetrofitFactory.getInstence().API().searchSeedling(bean)
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<HomeSearchDetailJavaBean>(mView instanceof Context ? (Context) mView : null) {
                    @Override
                    protected void onSuccess(BaseEntity<HomeSearchDetailJavaBean> entity) {
                        // The screen may have detached while the request was in flight, so a null
                        // view ends handling here.
                        if (mView == null) {
                            return;
                        }
                        if (entity.getStatus() == 100) {
                            mView.getDetailInfoSuc(entity.getData());
                        } else {
                            mView.getDataFail(entity.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        if (mView != null) {
                            mView.getDataFail("网络错误");
                        }
                    }
                });
    }

    @Override
    protected void detatchView() {
        mView = null;
    }
}
