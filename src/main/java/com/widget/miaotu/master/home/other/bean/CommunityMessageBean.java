/*
 * Models one community message row and plugs into a multi-type list adapter: getItemType hands
 * back the stored type, and the adapter uses it to choose how the row is drawn. Media is not kept
 * as objects but as the raw JSON text in urls, an array of VideoOrImageShowBean. Every media
 * accessor parses that text again on each call, with no caching. The video accessors read only the
 * first array element. The list accessors walk every element and collect its cover URL.
 */
package com.widget.miaotu.master.home.other.bean;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.widget.miaotu.master.message.other.bean.VideoOrImageShowBean;

import java.util.ArrayList;
import java.util.List;

public class CommunityMessageBean implements MultiItemEntity {

    private long commentedUserId;
    private String commentedUserNickname;
    private String communityContent;
    private long communityId;
    private int communityType;
    private String content;
    private String createTime;
    private String headUrl;
    private long id;
    private long optionUserId;
    private String optionUserNickname;
    private int type;
    /**
     * JSON array text; the accessors parse it and never update it, so setUrls is the only way to
     * change the media.
     */
    private String urls;

    public long getCommentedUserId() {
        return commentedUserId;
    }

    public void setCommentedUserId(long commentedUserId) {
        this.commentedUserId = commentedUserId;
    }

    public String getCommentedUserNickname() {
        return commentedUserNickname;
    }

    public void setCommentedUserNickname(String commentedUserNickname) {
        this.commentedUserNickname = commentedUserNickname;
    }

    public String getCommunityContent() {
        return communityContent;
    }

    /**
     * Takes element 0 of the parsed array, so urls must hold at least one element; for example
     * [{videoUrl:v1},{videoUrl:v2}] yields v1, and any later videos are ignored.
     */
    public String getVideoUrl(){
        return  JSONArray.parseArray(urls, VideoOrImageShowBean.class).get(0).getVideoUrl();
    }

    /**
     * Same first-element rule as getVideoUrl, but returns that element's cover URL, for example
     * the preview shown before playback.
     */
    public String getVideoImageUrl(){
        return  JSONArray.parseArray(urls, VideoOrImageShowBean.class).get(0).getCoverUrl();
    }

    /**
     * Always returns a new list; a null or empty parse result gives an empty list instead of
     * failing, and two array entries give their two cover URLs in array order.
     */
    public List<String> getFiles(){
        List<String> fileUrlList = new ArrayList<>();
        List<VideoOrImageShowBean> videoAndImages = JSONArray.parseArray(urls, VideoOrImageShowBean.class);
        if(videoAndImages != null && videoAndImages.size()>0){
            for (VideoOrImageShowBean videoAndImage : videoAndImages) {
                fileUrlList.add(videoAndImage.getCoverUrl());
            }
        }
        return  fileUrlList;
    }

    /**
     * Mirrors getFiles but wraps each cover URL with Uri.parse, so both lists have the same length
     * and order for the same urls.
     */
    public List<Uri> getImageUriList(){
        List<Uri> imageUriList = new ArrayList<>();
        List<VideoOrImageShowBean> videoAndImages = JSONArray.parseArray(urls, VideoOrImageShowBean.class);
        if(videoAndImages != null && videoAndImages.size()>0){
            for (VideoOrImageShowBean videoAndImage : videoAndImages) {
                imageUriList.add(Uri.parse(videoAndImage.getCoverUrl()));
            }
        }
        return  imageUriList;
    }

    public void setCommunityContent(String communityContent) {
        this.communityContent = communityContent;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public int getCommunityType() {
        return communityType;
    }

    public void setCommunityType(int communityType) {
        this.communityType = communityType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOptionUserId() {
        return optionUserId;
    }

    public void setOptionUserId(long optionUserId) {
        this.optionUserId = optionUserId;
    }

    public String getOptionUserNickname() {
        return optionUserNickname;
    }

    public void setOptionUserNickname(String optionUserNickname) {
        this.optionUserNickname = optionUserNickname;
    }

    /**
     * The adapter's view type comes from the type field, so setType is what picks the row layout;
     * there is no separate getType.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }
}
