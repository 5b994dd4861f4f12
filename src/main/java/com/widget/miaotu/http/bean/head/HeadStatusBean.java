/*
 * Pairs an id with a status, both strings, assigned once in the constructor.
 */
package com.widget.miaotu.http.bean.head;

public class HeadStatusBean {
    private String id;
    private String status;

    public HeadStatusBean(String id, String status) {
        this.id = id;
        this.status = status;
    }
}
