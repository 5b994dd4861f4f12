package com.widget.miaotu.http.bean;

/**
 * A nursery as a row of the choose-a-nursery dialog; isShow 1 marks the chosen one.
 */
public class NurseryNameBean {

    private String title;
    private String id;
    private int isShow;

    public NurseryNameBean(String title, String id, int isShow) {
        this.title = title;
        this.id = id;
        this.isShow = isShow;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
