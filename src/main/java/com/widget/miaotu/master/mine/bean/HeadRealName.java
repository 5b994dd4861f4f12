package com.widget.miaotu.master.mine.bean;

/**
 * A real-name verification request: the person's name and ID card number.
 */
public class HeadRealName {
    private String name;
    private String idNumber;

    public HeadRealName(String name, String idNumber) {
        this.name = name;
        this.idNumber = idNumber;
    }
}
