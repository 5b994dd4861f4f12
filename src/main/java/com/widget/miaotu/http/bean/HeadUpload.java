/*
 * Pairs a list of multipart body parts with a tag string; the list reference is stored as given.
 */
package com.widget.miaotu.http.bean;

import java.util.List;

import okhttp3.MultipartBody;

public class HeadUpload {
    private String tag;

    public HeadUpload(List<MultipartBody.Part> list, String tag) {
        this.list = list;
        this.tag = tag;
    }

    private List<MultipartBody.Part>list;
}
