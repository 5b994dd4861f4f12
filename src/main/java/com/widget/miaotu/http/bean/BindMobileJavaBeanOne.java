/*
 * Holds a phone number, stored as newPhone, and a check code, both set only through the
 * constructor.
 */
package com.widget.miaotu.http.bean;

public class BindMobileJavaBeanOne {
    private String newPhone;

    public BindMobileJavaBeanOne(String phone, String checkCode) {
        newPhone = phone;
        this.checkCode = checkCode;
    }

    private String checkCode;


}
