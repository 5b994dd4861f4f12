/*
 * Fetches the first-level seedling classification list and reports the result to its
 * HomeFenLeiConrrol. On status 100, dataSuc receives the list. A different status sends the server
 * message to dataFail, and a request error sends the throwable's message there. release is empty
 * because the model holds nothing of its own to free.
 */
package com.widget.miaotu.master.mvp;

import com.widget.miaotu.BaseApplication;
import com.widget.miaotu.base.MVCModel;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HomeFenLeiJavaBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.http.retrofit.TransformerUi;

import java.util.List;

public class HomeFenLeiModel extends MVCModel<HomeFenLeiConrrol> {

    public HomeFenLeiModel(HomeFenLeiConrrol mControl) {
        super(mControl);
    }

    @Override
    public void release() {

    }

    public void getDataForHttp() {
        RetrofitFactory.getInstence().API().getSeedlingClassifyFirst()
                .compose(TransformerUi.setThread())
                .subscribe(new BaseObserver<List<HomeFenLeiJavaBean>>(BaseApplication.instance()) {
                    @Override
                    protected void onSuccess(BaseEntity<List<HomeFenLeiJavaBean>> t) throws Exception {
                        // Status 100 is the success code; the data is passed on as received and
                        // may be null or empty.
                        if (t.getStatus() == 100) {
                            List<HomeFenLeiJavaBean> data = t.getData();
                            mControl.dataSuc(data);
                        } else {
                            mControl.dataFail(t.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(Throwable throwable) throws Exception {
                        // A request error reaches the control through the same dataFail path as a
                        // status failure, carrying the throwable's message.
                        mControl.dataFail(throwable.getMessage());
                    }
                });
    }
}
