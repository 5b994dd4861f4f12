/*
 * Pairs an image resource id with a display name, both set once in the constructor and only read
 * afterwards.
 */
package com.widget.miaotu.master.message.other.bean;

/**
 * A category cell: its picture resource and name.
 */
public class ClassifyBreedBean {

    private int resourceId;
    private String name;

    public ClassifyBreedBean(int resourceId, String name) {
        this.resourceId = resourceId;
        this.name = name;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getName() {
        return name;
    }
}
