/*
 * Gson fills seedlingBaseInfos from a search reply. Each card carries enough about its seller
 * (userId, companyId, companyName) to open more of that company's seedlings. The second
 * constructor uses the same type as a query instead of a result, and leaves the display fields
 * null or zero.
 */
package com.widget.miaotu.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of seedling search results.
 */
public class HomeSearchDetailJavaBean {

    /**
     * Null when the reply has no such key; an empty page gives an empty list.
     */
    private List<SeedlingBaseInfosBean> seedlingBaseInfos;

    public List<SeedlingBaseInfosBean> getSeedlingBaseInfos() {
        return seedlingBaseInfos;
    }

    /**
     * A seedling on sale as a search result card. Serializable: it is passed to the "more of this
     * company" screen as an extra.
     */
    public static class SeedlingBaseInfosBean implements Serializable {
        /**
         * Two ids are kept: id as parsed from the reply, and seedlingId, the only one the second
         * constructor sets.
         */
        private int id;
        private int seedlingId;
        private String userId;
        /**
         * A long, unlike the int ids, so company ids beyond the int range still parse.
         */
        private long companyId;
        private String companyName;
        private String seedlingName;
        private String seedlingUrls;
        private String plantType;
        private String spec;
        /**
         * Boxed Double: it is null when the price is absent, so unboxing it without a check
         * throws.
         */
        private Double price;
        private int quality;
        private String repertory;

        /**
         * Leaves every field at its default until Gson fills them from the reply.
         */
        public SeedlingBaseInfosBean() {
        }

        /**
         * Names a company's other seedlings: those of companyId but seedlingId (0 leaves none out).
         */
        public SeedlingBaseInfosBean(int seedlingId, String userId, long companyId, String companyName, String seedlingName) {
            this.seedlingId = seedlingId;
            this.userId = userId;
            this.companyId = companyId;
            this.companyName = companyName;
            this.seedlingName = seedlingName;
        }

        public int getId() {
            return id;
        }

        public int getSeedlingId() {
            return seedlingId;
        }

        public String getUserId() {
            return userId;
        }

        public long getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getSeedlingName() {
            return seedlingName;
        }

        public String getSeedlingUrls() {
            return seedlingUrls;
        }

        public String getPlantType() {
            return plantType;
        }

        public String getSpec() {
            return spec;
        }

        public Double getPrice() {
            return price;
        }

        public int getQuality() {
            return quality;
        }

        public String getRepertory() {
            return repertory;
        }
    }
}
