package com.widget.miaotu.master.miaopu.other.bean;

/**
 * How many of my promotions have this status: 1 running, 2 ended.
 */
public class PromoteCountBean {
    private int status;
    private int num;

    public int getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }
}
