/*
 * Holds page, num and status values. The constructor takes them in the order page, num, status,
 * unlike BaseHeadStatusPage, which takes page, status, num.
 */
package com.widget.miaotu.master.miaopu.other.bean;

public class HeadUserVisitorOrCallRecord {

    private int page;
    private int num;
    private int status;

    public HeadUserVisitorOrCallRecord(int page, int num, int status) {
        this.page = page;
        this.num = num;
        this.status = status;
    }
}
