/*
 * Callbacks for a VIP order paid through WeChat: success receives the payment bean, failure
 * receives a message.
 */
package com.widget.miaotu.master.mvp;

import com.widget.miaotu.base.MVCView;
import com.widget.miaotu.http.bean.PostWxPayBean;

public interface AddVipView extends MVCView {
    void VipOrderVxSuccess(PostWxPayBean bean);

    void VipOrderVxFail(String s);
}
