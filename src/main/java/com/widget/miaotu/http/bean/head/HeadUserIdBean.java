/*
 * Holds one receiveId string set by the constructor; the field has no accessors.
 */
package com.widget.miaotu.http.bean.head;

public class HeadUserIdBean {
    private String receiveId;

    public HeadUserIdBean(String receiveId) {
        this.receiveId = receiveId;
    }
}
