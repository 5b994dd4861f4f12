/*
 * Four independent counters of newest items, one each for activities, community, want-buy and
 * seedling. Being primitive ints, any count that is never set reads as 0, not null. So 0 cannot
 * tell "nothing new" apart from "not reported".
 */
package com.widget.miaotu.master.home.other.bean;

public class HomeNewMsgNumBean {

    /**
     * Plain getter and setter pairs follow, and no count is computed from another.
     */
    private int newestActivities;
    private int newestCommunity;
    private int newestWantBuy;
    private int newestSeedling;
    public int getNewestActivities() {
        return newestActivities;
    }

    public void setNewestActivities(int newestActivities) {
        this.newestActivities = newestActivities;
    }

    public int getNewestCommunity() {
        return newestCommunity;
    }

    public void setNewestCommunity(int newestCommunity) {
        this.newestCommunity = newestCommunity;
    }

    public int getNewestWantBuy() {
        return newestWantBuy;
    }

    public void setNewestWantBuy(int newestWantBuy) {
        this.newestWantBuy = newestWantBuy;
    }

    public int getNewestSeedling() {
        return newestSeedling;
    }

    public void setNewestSeedling(int newestSeedling) {
        this.newestSeedling = newestSeedling;
    }
}
