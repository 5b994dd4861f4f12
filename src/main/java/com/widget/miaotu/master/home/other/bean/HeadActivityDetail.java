/*
 * Request body holding only an activity id, fixed at construction.
 */
package com.widget.miaotu.master.home.other.bean;

public class HeadActivityDetail {

    public HeadActivityDetail(String activitiesId) {
        this.activitiesId = activitiesId;
    }

    private String activitiesId;
}
