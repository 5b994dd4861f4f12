/*
 * Holds the body of saveSeedling; AddMiaoMuActivity.save fills every field in one constructor
 * call, and Gson writes the private fields under these names.
 */
package com.widget.miaotu.http.bean.head;

/**
 * Adds a seedling to a nursery (id "") or edits one. spec and seedlingUrls are JSON lists; price
 * "0" is negotiable.
 */
public class HeadSaveSeedlingBean {
    private String id;
    private String gardenId;
    private String seedlingName;
    private String alias;
    private String firstClassify;
    private String secondClassify;
    private String plantType;
    /**
     * save puts Gson's JSON of the spec rows that have a non-empty interval here, and a JSON list
     * of ImgUrlJavaBean in seedlingUrls.
     */
    private String spec;
    /**
     * An int code, 1, 0 or 2 as AddMiaoMuActivity's quality buttons set it; price, stock and the
     * other text values stay strings and are sent as typed, after trimming.
     */
    private int quality;
    private String price;
    private String repertory;
    private String describe;
    private String code;
    private String seedlingUrls;

    public HeadSaveSeedlingBean(String id, String gardenId, String seedlingName, String alias, String firstClassify,
                                String secondClassify, String plantType, String spec, int quality, String price,
                                String repertory, String describe, String code, String seedlingUrls) {
        this.id = id;
        this.gardenId = gardenId;
        this.seedlingName = seedlingName;
        this.alias = alias;
        this.firstClassify = firstClassify;
        this.secondClassify = secondClassify;
        this.plantType = plantType;
        this.spec = spec;
        this.quality = quality;
        this.price = price;
        this.repertory = repertory;
        this.describe = describe;
        this.code = code;
        this.seedlingUrls = seedlingUrls;
    }
}
