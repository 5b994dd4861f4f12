/*
 * Gson fills the seedling fields from a list reply. The two-argument constructor instead makes a
 * filter row that carries only gardenName and gardenId, with every other field null, 0 or false.
 * seedlingUrls and spec are JSON text that must be parsed again before use.
 */
package com.widget.miaotu.http.bean;

/**
 * A seedling of mine as the seedling list returns it; also a nursery row of the nursery filter
 * (name and id only). seedlingUrls and spec are JSON arrays; check is the row's selection.
 */
public class SeedListGetBean {
    private int id;
    private String userId;
    /**
     * Text here but an int in SeedlingDetailJavaBean, so comparing a garden across the two needs a
     * conversion.
     */
    private String gardenId;
    private String gardenName;
    private String seedlingName;
    private String seedlingUrls;
    private String spec;
    private String repertory;
    private String firstClassify;
    private String secondClassify;
    private String province;
    private String city;
    private String price;
    private int isPromote;
    private int quality;
    private int status;
    private String plantType;
    private String reason;
    /**
     * Starts false on every row, parsed or built, and changes only through setCheck.
     */
    private boolean check;

    /**
     * The only constructor. Because there is no no-argument one, Gson builds parsed rows without
     * calling it, so their gardenName and gardenId come from the reply.
     */
    public SeedListGetBean(String gardenName, String gardenId) {
        this.gardenName = gardenName;
        this.gardenId = gardenId;
    }

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getGardenId() {
        return gardenId;
    }

    public String getGardenName() {
        return gardenName;
    }

    public String getSeedlingName() {
        return seedlingName;
    }

    public String getSeedlingUrls() {
        return seedlingUrls;
    }

    public String getSpec() {
        return spec;
    }

    public String getRepertory() {
        return repertory;
    }

    public String getFirstClassify() {
        return firstClassify;
    }

    public String getSecondClassify() {
        return secondClassify;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getPrice() {
        return price;
    }

    public int getIsPromote() {
        return isPromote;
    }

    public int getQuality() {
        return quality;
    }

    public int getStatus() {
        return status;
    }

    public String getPlantType() {
        return plantType;
    }

    public String getReason() {
        return reason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
