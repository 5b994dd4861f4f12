/*
 * Gson fills the whole detail from the reply. Only status and isCollection have setters, so just
 * those two can change on a detail already shown; every other field stays as parsed. seedlingUrls
 * and spec hold JSON text that must be parsed a second time into lists of pictures and specs. Ids
 * use mixed types: gardenId is an int and companyId a long.
 */
package com.widget.miaotu.http.bean;

/**
 * A seedling's detail: what its owner entered, its pictures and specs as JSON lists, its company and
 * nursery, the phone to call, and whether the viewer has it in favourites.
 */
public class SeedlingDetailJavaBean {

    private int id;
    private String userId;
    /**
     * An int here, while SeedListGetBean keeps gardenId as text.
     */
    private int gardenId;
    private String seedlingName;
    private String alias;
    private String firstClassify;
    private String secondClassify;
    private String plantType;
    private String spec;
    private int quality;
    /**
     * Text, so it is shown as given and needs parsing before arithmetic.
     */
    private String price;
    private String repertory;
    private String describe;
    private String code;
    private String seedlingUrls;
    /**
     * An int code that stays 0 when the key is absent; setStatus changes it locally without asking
     * the server.
     */
    private int status;
    private String createTime;
    /**
     * A long, so company ids beyond the int range still parse; 0 when absent.
     */
    private long companyId;
    private String companyName;
    private String logo;
    private String province;
    private String city;
    private String phone;
    /**
     * An int flag, 0 when the reply omits it, so a missing value reads the same as not in
     * favourites.
     */
    private int isCollection;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public int getGardenId() {
        return gardenId;
    }

    public String getSeedlingName() {
        return seedlingName;
    }

    public String getAlias() {
        return alias;
    }

    public String getFirstClassify() {
        return firstClassify;
    }

    public String getSecondClassify() {
        return secondClassify;
    }

    public String getPlantType() {
        return plantType;
    }

    public String getSpec() {
        return spec;
    }

    public int getQuality() {
        return quality;
    }

    public String getPrice() {
        return price;
    }

    public String getRepertory() {
        return repertory;
    }

    public String getDescribe() {
        return describe;
    }

    public String getCode() {
        return code;
    }

    public String getSeedlingUrls() {
        return seedlingUrls;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLogo() {
        return logo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }
}
