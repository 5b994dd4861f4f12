/*
 * Sends a new or edited nursery to the server and reports the outcome to the view. Status 100
 * calls addTechInfoSuccess. Any other status passes the server message to addTechInfoFail, and a
 * network error passes a fixed text.
 */
package com.widget.miaotu.master.mvp;

import android.content.Context;

import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.head.HeadGardenBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;

/**
 * Saves a new or edited nursery.
 */
public class BaseInfoDemandControl extends MVCControl<BaseInfoDemandView> {

    public void saveGarden(HeadGardenBean bean) {
        RetrofitFactory.getInstence().API().saveGarden(bean)
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<Object>(mView instanceof Context ? (Context) mView : null) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity) {
                        // mView is null once the screen has detached, and then the reply is
                        // ignored.
                        if (mView == null) {
                            return;
                        }
                        if (entity.getStatus() == 100) {
                            mView.addTechInfoSuccess();
                        } else {
                            mView.addTechInfoFail(entity.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        if (mView != null) {
                            mView.addTechInfoFail("网络错误");
                        }
                    }
                });
    }

    @Override
    protected void detatchView() {
        mView = null;
    }
}
