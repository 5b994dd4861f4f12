/*
 * Gson maps each programme of the reply to a ContentBean, and informationList holds that
 * programme's articles. The outer class has no fields of its own and only groups the two nested
 * types.
 */
package com.widget.miaotu.http.bean;

import java.util.List;

/**
 * News of the information pages: one ContentBean per programme, holding a page of its articles.
 */
public class GardenHeadlinesBean {

    public static class ContentBean {
        private int programId;
        /**
         * Null when the reply leaves the list out; an empty JSON array gives an empty list
         * instead.
         */
        private List<ListBean> informationList;

        public int getProgramId() {
            return programId;
        }

        public List<ListBean> getInformationList() {
            return informationList;
        }

        /**
         * An article: a tap opens its page (url) in the app's web view.
         */
        public static class ListBean {
            /**
             * The article's own id, separate from the programId of the ContentBean that holds it.
             */
            private int id;
            private String title;
            private String cover;
            /**
             * Has no setter, unlike the other text fields, so it can only carry the parsed value.
             */
            private String source;
            private String createTime;
            private String url;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getSource() {
                return source;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
