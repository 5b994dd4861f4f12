package com.widget.miaotu.http.bean;

/**
 * Asks the server to send a login code to this phone.
 */
public class SendSMSBean {
    private String phone;

    public SendSMSBean(String phone) {
        this.phone = phone;
    }
}
