package com.widget.miaotu.master.mine.bean;

/**
 * An order of mine: picture, title, copies and price.
 */
public class MyOrderBean {
    private String imageUrl;
    private String title;
    private int num;
    private String price;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }
}
