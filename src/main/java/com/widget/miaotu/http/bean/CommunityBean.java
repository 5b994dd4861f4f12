/*
 * Plain data for one feed page as parsed from JSON: a summary of unseen messages plus a list of
 * posts. Each post carries its own likes and comments in a nested tails object. Posts act as
 * multi-type list items keyed by their type field. Their media stay as a raw JSON string that each
 * media accessor parses again on every call. The constructor that takes only a type makes a post
 * with no content.
 */
package com.widget.miaotu.http.bean;

import android.net.Uri;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.widget.miaotu.master.message.other.bean.VideoOrImageShowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the community feed, with the count of community messages the user has not seen.
 */
public class CommunityBean {

    /**
     * Stays null when the reply leaves it out.
     */
    private CommunityMessageUnLookedDTO communityMessageUnLooked;
    /**
     * Stays null, not empty, when the reply has no list.
     */
    private List<CommunitiesDTO> communities;

    public CommunityMessageUnLookedDTO getCommunityMessageUnLooked() {
        return communityMessageUnLooked;
    }

    public List<CommunitiesDTO> getCommunities() {
        return communities;
    }

    /**
     * Unseen messages: how many, and the avatar of the user behind the latest one.
     */
    public static class CommunityMessageUnLookedDTO {
        private long unLookedCount;
        private String headUrl;

        public long getUnLookedCount() {
            return unLookedCount;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }
    }

    /**
     * One post. The item type is the post's type: 0 text, 1 pictures, 2 video (3 marks the
     * "people you may know" row of the feed). urls is a JSON array of VideoOrImageShowBean.
     */
    public static class CommunitiesDTO implements MultiItemEntity {
        private long id;
        private long userId;
        private String nickname;
        private String headUrl;
        private String phone;
        private String content;
        private String province;
        private String city;
        private String createTime;
        private long clickLike;
        private long comment;
        private int isClick;
        private int isClickLike;
        private int type;
        /**
         * Raw JSON array text. The four media accessors parse it again on every call, so binding
         * one row that uses several of them parses it several times.
         */
        private String urls;
        /**
         * Stays null when the reply has no tails.
         */
        private TailsDTO tails;

        /**
         * Leaves type at 0, so a post built this way and not filled in counts as a text post.
         */
        public CommunitiesDTO() {
        }

        /**
         * Builds a post that has only an item type and no other data.
         */
        public CommunitiesDTO(int type) {
            this.type = type;
        }

        @Override
        public int getItemType() {
            // The multi-type adapter chooses the row layout from this value.
            return type;
        }

        private List<VideoOrImageShowBean> media() {
            // A null urls string yields an empty list without parsing, and a null parse result is
            // also replaced by an empty list. The result is therefore never null, and callers can
            // loop over it without checks.
            List<VideoOrImageShowBean> list = urls == null ? null : JSONArray.parseArray(urls, VideoOrImageShowBean.class);
            return list == null ? new ArrayList<>() : list;
        }

        public List<String> getFiles() {
            List<String> files = new ArrayList<>();
            for (VideoOrImageShowBean bean : media()) {
                // Takes each entry's cover URL in array order, so a post with three entries gives
                // three strings.
                files.add(bean.getCoverUrl());
            }
            return files;
        }

        public List<Uri> getImageUriList() {
            List<Uri> uris = new ArrayList<>();
            for (String file : getFiles()) {
                // Uri.parse does not validate its input, so a malformed URL still yields a Uri
                // object.
                uris.add(Uri.parse(file));
            }
            return uris;
        }

        public String getVideoUrl() {
            List<VideoOrImageShowBean> list = media();
            // Reads only the first entry; an empty or missing array gives null instead of
            // throwing.
            return list.isEmpty() ? null : list.get(0).getVideoUrl();
        }

        public String getVideoImageUrl() {
            List<VideoOrImageShowBean> list = media();
            // The cover of the same first entry that getVideoUrl reads.
            return list.isEmpty() ? null : list.get(0).getCoverUrl();
        }

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getPhone() {
            return phone;
        }

        public String getContent() {
            return content;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getClickLike() {
            return clickLike;
        }

        /**
         * This setter and setIsClick are the only two; every other post field is read-only once
         * parsed.
         */
        public void setClickLike(long clickLike) {
            this.clickLike = clickLike;
        }

        public long getComment() {
            return comment;
        }

        public int getIsClick() {
            return isClick;
        }

        public void setIsClick(int isClick) {
            this.isClick = isClick;
        }

        public int getIsClickLike() {
            return isClickLike;
        }

        public String getUrls() {
            return urls;
        }

        public TailsDTO getTails() {
            return tails;
        }

        /**
         * The likes and the comments of a post, newest comment first.
         */
        public static class TailsDTO {
            /**
             * Both lists start out empty, so a tails object whose reply omits either key still
             * returns an empty list rather than null.
             */
            private List<CommunityClickLikeVODTO> communityClickLikeVO = new ArrayList<>();
            private List<CommunityCommentVODTO> communityCommentVO = new ArrayList<>();

            public List<CommunityClickLikeVODTO> getCommunityClickLikeVO() {
                return communityClickLikeVO;
            }

            public List<CommunityCommentVODTO> getCommunityCommentVO() {
                return communityCommentVO;
            }

            public static class CommunityClickLikeVODTO {
                private long userId;
                private String nickname;
                private String headUrl;

                public CommunityClickLikeVODTO() {
                }

                /**
                 * Builds a like entry in code, apart from parsing.
                 */
                public CommunityClickLikeVODTO(long userId, String nickname, String headUrl) {
                    this.userId = userId;
                    this.nickname = nickname;
                    this.headUrl = headUrl;
                }

                public long getUserId() {
                    return userId;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getHeadUrl() {
                    return headUrl;
                }
            }

            /**
             * A comment; commentedUserId 0 means it answers the post, otherwise it replies to that
             * user. createTime is "yyyy-MM-dd HH:mm:ss".
             */
            public static class CommunityCommentVODTO {
                private long id;
                private long userId;
                private String nickname;
                private String headUrl;
                private String content;
                private String createTime;
                private long commentedUserId;
                private String commentedUserNickname;

                public long getId() {
                    return id;
                }

                public long getUserId() {
                    return userId;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getHeadUrl() {
                    return headUrl;
                }

                public String getContent() {
                    return content;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public long getCommentedUserId() {
                    return commentedUserId;
                }

                public String getCommentedUserNickname() {
                    return commentedUserNickname;
                }
            }
        }
    }
}
