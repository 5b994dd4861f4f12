/*
 * Same call-record request as HeadSaveCallRecord minus the seedling id, for calls not tied to a
 * seedling.
 */
package com.widget.miaotu.master.home.other.bean;

public class HeadSaveCallRecordNotSeedlingId {

    private String calledUserId;
    private String phone;
    private String calledPhone;

    public HeadSaveCallRecordNotSeedlingId(String calledUserId, String phone, String calledPhone) {
        this.calledUserId = calledUserId;
        this.phone = phone;
        this.calledPhone = calledPhone;
    }
}
