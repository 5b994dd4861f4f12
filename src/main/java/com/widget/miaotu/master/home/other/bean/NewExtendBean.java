/*
 * Carries one page of promoted seedlings as a list of nested records. Every field is read-only
 * here, with no setter or constructor, so the list and each field stay null or 0 until something
 * outside these classes fills them.
 */
package com.widget.miaotu.master.home.other.bean;

import java.util.List;

/**
 * A page of promoted seedlings.
 */
public class NewExtendBean {
    private List<SeedlingBaseInfosBean> seedlingBaseInfos;

    public List<SeedlingBaseInfosBean> getSeedlingBaseInfos() {
        return seedlingBaseInfos;
    }

    /** A promoted seedling; seedlingUrls is the JSON list of its pictures, price "0" is 面议. */
    public static class SeedlingBaseInfosBean {
        private int id;
        private String userId;
        private String seedlingName;
        /**
         * One string holding the whole JSON list rather than a List of addresses, so a reader has
         * to parse it before showing any picture.
         */
        private String seedlingUrls;
        /**
         * Text rather than a number, so the "0" case in the class comment is a string value, not
         * an int.
         */
        private String price;
        private String province;
        private String city;

        public int getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getSeedlingName() {
            return seedlingName;
        }

        public String getSeedlingUrls() {
            return seedlingUrls;
        }

        public String getPrice() {
            return price;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }
    }
}
