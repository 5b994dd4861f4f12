/*
 * Single callback that delivers a loaded seedling detail bean to the view; it declares no failure
 * callback.
 */
package com.widget.miaotu.master.mvp;

import com.widget.miaotu.base.MVCView;
import com.widget.miaotu.http.bean.SeedlingDetailJavaBean;

public interface HomeTgAndMmView extends MVCView {
    //    获取到详情数据的回调
    void getDataHomeTgAndMmDetailSuc(SeedlingDetailJavaBean data);
}
