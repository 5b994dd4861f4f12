/*
 * Callbacks that deliver a search result's detail bean, or a failure message, to the view.
 */
package com.widget.miaotu.master.mvp;

import com.widget.miaotu.base.MVCView;
import com.widget.miaotu.http.bean.HomeSearchDetailJavaBean;

public interface HomeSearchDetailView extends MVCView {
    //            获取详情数据成功
    void getDetailInfoSuc(HomeSearchDetailJavaBean bean);

    //获取详情数据失败
    void getDataFail(String s);
}
