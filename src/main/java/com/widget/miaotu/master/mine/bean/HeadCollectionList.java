package com.widget.miaotu.master.mine.bean;

/**
 * Asks for a page of my collection: type 1 seedlings (supply), 2 purchase requests.
 */
public class HeadCollectionList {
    private int type;
    private int page;
    private int num;

    public HeadCollectionList(int type, int page, int num) {
        this.type = type;
        this.page = page;
        this.num = num;
    }
}
