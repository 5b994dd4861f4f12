/*
 * Holds a user's timeline as nested read-only beans: the owner's nickname and avatar, then a list
 * of year groups, each with that year's posts. Each post implements MultiItemEntity, so a
 * multi-type BaseQuickAdapter can choose its row layout from getItemType, and the post's media
 * sits in urlsList as cover and video URL pairs.
 */
package com.widget.miaotu.master.message.other.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A user's timeline: who it is, and one page of the user's posts grouped by year.
 */
public class CommunityHomeBean {
    private UserInfoBean userInfo;
    private List<CommunityBean> community;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<CommunityBean> getCommunity() {
        return community;
    }

    public static class UserInfoBean {
        private String nickname;
        private String headUrl;

        public String getNickname() {
            return nickname;
        }

        public String getHeadUrl() {
            return headUrl;
        }
    }

    /**
     * One year group; year is its heading and communityBaseInfos holds the posts under it.
     */
    public static class CommunityBean {
        private int year;
        private List<CommunityBaseInfosBean> communityBaseInfos;

        public int getYear() {
            return year;
        }

        public List<CommunityBaseInfosBean> getCommunityBaseInfos() {
            return communityBaseInfos;
        }

        /**
         * One post; item type 0 text, 1 pictures, 2 video. createTime is in seconds.
         */
        public static class CommunityBaseInfosBean implements MultiItemEntity {
            private int id;
            private int type;
            private String content;
            private String createTime;
            private List<UrlsBean> urlsList;

            /**
             * Returns the server's type field unchanged, so the type values and the layouts the
             * adapter registers must agree.
             */
            @Override
            public int getItemType() {
                return type;
            }

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public List<UrlsBean> getUrlsList() {
                return urlsList;
            }

            /**
             * One media entry of a post: a cover URL paired with a video URL.
             */
            public static class UrlsBean {
                private String coverUrl;
                private String videoUrl;

                public String getCoverUrl() {
                    return coverUrl;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }
            }
        }
    }
}
