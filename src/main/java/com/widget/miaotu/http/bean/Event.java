/*
 * Holds the reply of the event detail request. Gson fills content with one EventDetail by matching
 * JSON keys to field names, and screens read the values back through the getters. The setters let
 * code build or change a detail by hand; nothing here checks or converts a value.
 */
package com.widget.miaotu.http.bean;

/**
 * Event detail as the older scanDetail request answers it (parsed with Gson).
 */
public class Event {
    /**
     * Stays null when the reply has no content key, so a caller must check it before reading the
     * detail.
     */
    private EventDetail content;

    public EventDetail getContent() {
        return content;
    }

    public void setContent(EventDetail content) {
        this.content = content;
    }

    /**
     * Field names are the JSON keys Gson matches, so renaming one leaves that value at its default
     * (null, or 0 for the long).
     */
    public static class EventDetail {
        private String cover;
        /**
         * The only numeric time here: a long that stays 0 when the key is absent, while startTime
         * and endTime are kept as display text.
         */
        private long endTimeStamp;
        private String state;
        /**
         * Price and the limit and sign-up counts are strings, so they are shown as received and
         * need parsing before any arithmetic.
         */
        private String price;
        private String title;
        private String startTime;
        private String endTime;
        private String limitNum;
        private String signNum;
        private String contentUrl;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public long getEndTimeStamp() {
            return endTimeStamp;
        }

        public void setEndTimeStamp(long endTimeStamp) {
            this.endTimeStamp = endTimeStamp;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }

        public String getSignNum() {
            return signNum;
        }

        public void setSignNum(String signNum) {
            this.signNum = signNum;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }
    }
}
