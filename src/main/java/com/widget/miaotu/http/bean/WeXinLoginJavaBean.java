/*
 * Holds a single wxId string given to the constructor, with no accessors.
 */
package com.widget.miaotu.http.bean;

public class WeXinLoginJavaBean {
    private String wxId;

    public WeXinLoginJavaBean(String wxId) {
        this.wxId = wxId;
    }
}
