/*
 * Asks HomeFenLeiModel to fetch the categories. The model reports back through dataSuc or
 * dataFail, and each forwards to the view only while one is attached. Detaching releases the model
 * and clears the view.
 */
package com.widget.miaotu.master.mvp;

import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.http.bean.HomeFenLeiJavaBean;

import java.util.List;

/**
 * Loads the seedling categories through HomeFenLeiModel and hands the result to the screen.
 */
public class HomeFenLeiConrrol extends MVCControl<HomeFenLeiView> {

    private final HomeFenLeiModel model = new HomeFenLeiModel(this);

    public void getData() {
        model.getDataForHttp();
    }

    public void dataSuc(List<HomeFenLeiJavaBean> data) {
        if (mView != null) {
            mView.getDataSuc(data);
        }
    }

    public void dataFail(String s) {
        if (mView != null) {
            mView.getDataFail(s);
        }
    }

    @Override
    protected void detatchView() {
        model.release();
        mView = null;
    }
}
