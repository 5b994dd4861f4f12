package com.widget.miaotu.master.miaopu.other.bean;

/**
 * A poster template of the picker: its picture, its label style (type) and whether it is chosen
 * (select 1).
 */
public class PosterTypeBean {
    private int resourceId;
    private int type;
    private int select;

    public PosterTypeBean(int resourceId, int type, int select) {
        this.resourceId = resourceId;
        this.type = type;
        this.select = select;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getType() {
        return type;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
