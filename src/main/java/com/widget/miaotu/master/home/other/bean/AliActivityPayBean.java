package com.widget.miaotu.master.home.other.bean;

/**
 * Answer to an event sign-up: the pay order, AES-encrypted (see AESUtils).
 */
public class AliActivityPayBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
