/*
 * Holds a business id and a type string, set once in the constructor, with no accessors.
 */
package com.widget.miaotu.http.bean;

public class EventDetailBean {

    public EventDetailBean(String businessId, String type) {
        this.businessId = businessId;
        this.type = type;
    }


    private String businessId;
    private String type;
}
