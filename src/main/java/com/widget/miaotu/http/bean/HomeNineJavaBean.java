package com.widget.miaotu.http.bean;

/**
 * A tile of the home grid: its title, icon and whether it has something new (newMsg 1).
 */
public class HomeNineJavaBean {
    private final String title;
    private final int imageId;
    private int newMsg;

    public HomeNineJavaBean(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }

    public int getNewMsg() {
        return newMsg;
    }

    public void setNewMsg(int newMsg) {
        this.newMsg = newMsg;
    }
}
