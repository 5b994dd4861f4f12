package com.widget.miaotu.master.picker.entity;

/**
 * A picked picture or video on the device.
 */
public class Media {
    public String path;
    public boolean isVideo;

    public Media(String path, boolean isVideo) {
        this.path = path;
        this.isVideo = isVideo;
    }
}
