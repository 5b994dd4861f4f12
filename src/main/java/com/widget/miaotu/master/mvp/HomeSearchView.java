/*
 * Callbacks that deliver the list of search results, or a failure message, to the view.
 */
package com.widget.miaotu.master.mvp;

import com.widget.miaotu.base.MVCView;
import com.widget.miaotu.http.bean.HomeSearchJavaBean;

import java.util.List;

public interface HomeSearchView extends MVCView {
    //        搜索数据获取成功
    void getHostSearchDataSuc(List<HomeSearchJavaBean> data);

    //            搜索数据获取失败
    void getHostSearchDataFail(String s);
}
