package com.widget.miaotu.common.utils.rxbus;

/**
 * Outcome of a WeChat payment, posted on the RxBus: 0 paid, 1 failed, 2 cancelled.
 */
public class WxPayResult {
    private int stateCode;

    public int getStateCode() {
        return stateCode;
    }
}
