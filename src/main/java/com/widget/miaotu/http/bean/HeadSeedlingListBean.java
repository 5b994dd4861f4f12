package com.widget.miaotu.http.bean;

/**
 * Asks for a page of my seedlings: of one nursery (gardenId, 0 for all) and type (1 listed,
 * 2 rejected by review), or all of them.
 */
public class HeadSeedlingListBean {
    private int gardenId;
    private int type;
    private int page;
    private int num;

    public HeadSeedlingListBean(int gardenId, int type, int page, int num) {
        this.gardenId = gardenId;
        this.type = type;
        this.page = page;
        this.num = num;
    }

    public HeadSeedlingListBean(int page, int num) {
        this.page = page;
        this.num = num;
    }
}
