/*
 * Holds an id and an isPass flag, both kept as strings and set by the constructor.
 */
package com.widget.miaotu.http.bean.head;

public class HeadHaoYouEdit {

    public HeadHaoYouEdit(String id, String isPass) {
        this.id = id;
        this.isPass = isPass;
    }

    private String id;
    private String isPass;
}
