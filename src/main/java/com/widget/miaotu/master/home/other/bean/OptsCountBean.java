/*
 * Four separate int counters, named call, clear, high-quality and promote. Each defaults to 0
 * until its setter runs, and none is derived from another.
 */
package com.widget.miaotu.master.home.other.bean;

/**
 * 优质苗源、苗源推广、清理苗源、回访苗圃   返回数据Bean
 *
 */

public class OptsCountBean {

    /**
     * Counts are stored as given; nothing here stops a negative value from being set.
     */
    private int callCount;
    private int clearCount;
    private int highQualityCount;
    private int promoteCount;

    public int getCallCount() {
        return callCount;
    }

    public void setCallCount(int callCount) {
        this.callCount = callCount;
    }

    public int getClearCount() {
        return clearCount;
    }

    public void setClearCount(int clearCount) {
        this.clearCount = clearCount;
    }

    public int getHighQualityCount() {
        return highQualityCount;
    }

    public void setHighQualityCount(int highQualityCount) {
        this.highQualityCount = highQualityCount;
    }

    public int getPromoteCount() {
        return promoteCount;
    }

    public void setPromoteCount(int promoteCount) {
        this.promoteCount = promoteCount;
    }

}
