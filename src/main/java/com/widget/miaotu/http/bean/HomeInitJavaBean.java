package com.widget.miaotu.http.bean;

import java.util.List;

/**
 * What the home tab opens with: the banner, the promoted seedlings and the latest supply.
 */
public class HomeInitJavaBean {
    private List<BannerBean> banner;
    private List<SeedlingPromoteBean> seedlingPromote;
    private List<NewSupplyBean> newSupply;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<SeedlingPromoteBean> getSeedlingPromote() {
        return seedlingPromote;
    }

    public List<NewSupplyBean> getNewSupply() {
        return newSupply;
    }

    /** A banner picture; clickType says what a tap opens with business: 2 a web page, 3 an event, 8 a web page with the session, 9 the purchase hall. */
    public static class BannerBean {
        private int id;
        private String imageUrl;
        private int clickType;
        private String business;

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getClickType() {
            return clickType;
        }

        public String getBusiness() {
            return business;
        }
    }

    /** A promoted seedling: name and picture. */
    public static class SeedlingPromoteBean {
        private int id;
        private String userId;
        private String name;
        private String seedlingUrls;

        public int getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getSeedlingUrls() {
            return seedlingUrls;
        }
    }

    /** A newly published supply. */
    public static class NewSupplyBean {
        private int id;
        private String company;
        private String mainBusiness;

        public int getId() {
            return id;
        }

        public String getCompany() {
            return company;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }
    }

    /** A purchase request shown in the hot-purchase ticker. */
    public static class HotPurchaseBean {
        private String varieties;
        private String specificRequirements;
        private String count;
        private String otherRequirements;
        private String phone;

        public String getVarieties() {
            return varieties;
        }

        public String getSpecificRequirements() {
            return specificRequirements;
        }

        public String getCount() {
            return count;
        }

        public String getOtherRequirements() {
            return otherRequirements;
        }

        public String getPhone() {
            return phone;
        }
    }
}
