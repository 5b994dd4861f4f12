package com.widget.miaotu.master.miaopu.other.bean;

import java.util.List;

/**
 * A page of the users who follow my company, with the total and today's new ones.
 */
public class FansBean {
    private int totalCount;
    private int todayIncreaseCount;
    private List<FansListBean> fansList;

    public int getTotalCount() {
        return totalCount;
    }

    public int getTodayIncreaseCount() {
        return todayIncreaseCount;
    }

    public List<FansListBean> getFansList() {
        return fansList;
    }

    /**
     * One fan; looked is 0 until I have seen this fan in the list.
     */
    public static class FansListBean {
        private String userId;
        private String headUrl;
        private int looked;
        private String nickName;
        private String content;
        private String createTime;

        public String getUserId() {
            return userId;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getLooked() {
            return looked;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
