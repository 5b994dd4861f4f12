package com.widget.miaotu.common.utils.rxbus;

/**
 * Tells other screens that my seedlings changed (one was deleted or edited).
 */
public class MiaoMuDataChage {
    private final boolean change;

    public MiaoMuDataChage(boolean change) {
        this.change = change;
    }
}
