/*
 * Fetches one page of seedling names matching a typed keyword and hands the list to the view.
 * Status 100 delivers the data. Any other status, or a network error, goes to
 * getHostSearchDataFail with the server message or a fixed text. Page and count come from the
 * caller unchanged.
 */
package com.widget.miaotu.master.mvp;

import android.content.Context;

import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HomeSearchJavaBean;
import com.widget.miaotu.http.bean.head.HeadSearchThinkBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;

import java.util.List;

/**
 * Seedling names that match what the user types, a page at a time.
 */
public class HomeSearchControl extends MVCControl<HomeSearchView> {

    public void search(String keyword, int page, int num) {
        // The search category is fixed to "seedling"; keyword, page and num are passed into the
        // request as given.
        RetrofitFactory.getInstence().API().getSearch(new HeadSearchThinkBean(keyword, "seedling", page, num))
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<List<HomeSearchJavaBean>>(mView instanceof Context ? (Context) mView : null) {
                    @Override
                    protected void onSuccess(BaseEntity<List<HomeSearchJavaBean>> entity) {
                        // Replies that arrive after detatchView has cleared the view are
                        // discarded.
                        if (mView == null) {
                            return;
                        }
                        if (entity.getStatus() == 100) {
                            mView.getHostSearchDataSuc(entity.getData());
                        } else {
                            mView.getHostSearchDataFail(entity.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        if (mView != null) {
                            mView.getHostSearchDataFail("网络错误");
                        }
                    }
                });
    }

    @Override
    protected void detatchView() {
        mView = null;
    }
}
