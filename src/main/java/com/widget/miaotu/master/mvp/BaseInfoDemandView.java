/*
 * Callbacks telling the view whether posting the info demand succeeded, with a message on failure.
 */
package com.widget.miaotu.master.mvp;

import com.widget.miaotu.base.MVCView;

public interface BaseInfoDemandView extends MVCView {
    //            发布个人需求
    void addTechInfoSuccess();

    void addTechInfoFail(String s);
}
