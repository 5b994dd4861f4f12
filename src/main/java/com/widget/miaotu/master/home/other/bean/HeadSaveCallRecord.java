/*
 * Call-record request tying a seedling id to the called user and both phone numbers.
 */
package com.widget.miaotu.master.home.other.bean;

public class HeadSaveCallRecord {

    private String seedlingId;
    private String calledUserId;
    private String phone;
    private String calledPhone;

    public HeadSaveCallRecord(String seedlingId, String calledUserId, String phone, String calledPhone) {
        this.seedlingId = seedlingId;
        this.calledUserId = calledUserId;
        this.phone = phone;
        this.calledPhone = calledPhone;
    }
}
