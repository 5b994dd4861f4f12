/*
 * Serializable holder for a cover URL, a video URL, and a height and width kept as strings.
 * Besides the all-fields constructor, a no-argument constructor plus setters allow the object to
 * be built field by field.
 */
package com.widget.miaotu.master.message.other.bean;

import java.io.Serializable;

public class VideoOrImageShowBean implements Serializable {
    private String coverUrl;
    private String t_height;
    private String t_width;
    private String videoUrl;


    public VideoOrImageShowBean() {

    }

    public VideoOrImageShowBean(String coverUrl, String t_height, String t_width, String videoUrl) {
        this.coverUrl = coverUrl;
        this.t_height = t_height;
        this.t_width = t_width;
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        // Returns an empty string in place of a null cover, so callers of this getter never get
        // null. The other getters can return null.
        return coverUrl==null?"":coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getT_height() {
        return t_height;
    }

    public void setT_height(String t_height) {
        this.t_height = t_height;
    }

    public String getT_width() {
        return t_width;
    }

    public void setT_width(String t_width) {
        this.t_width = t_width;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
