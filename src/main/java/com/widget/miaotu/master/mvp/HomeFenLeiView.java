/*
 * Callbacks that deliver the loaded classification list or a failure message to the view.
 */
package com.widget.miaotu.master.mvp;

import com.widget.miaotu.base.MVCView;
import com.widget.miaotu.http.bean.HomeFenLeiJavaBean;

import java.util.List;

public interface HomeFenLeiView extends MVCView {

    //   获取数据成功
    void getDataSuc(List<HomeFenLeiJavaBean> data);

    //     获取数据失败
    void getDataFail(String s);
}
