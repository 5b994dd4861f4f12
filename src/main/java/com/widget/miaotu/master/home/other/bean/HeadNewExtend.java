package com.widget.miaotu.master.home.other.bean;

/**
 * Request of the promoted seedlings: a page, filtered by category, quality (type), spec ranges
 * (diameter, height, crown; "" = open), region and plant type. "" or null leaves a filter out.
 */
public class HeadNewExtend {
    private String classifyName;
    private int page;
    private int num;
    private String type;
    private String diameterFloor;
    private String diameterUpper;
    private String heightFloor;
    private String heightUpper;
    private String crownFloor;
    private String crownUpper;
    private String province;
    private String city;
    private String plantType;

    public HeadNewExtend(String classifyName, int page, int num, String type, String diameterFloor, String diameterUpper,
                         String heightFloor, String heightUpper, String crownFloor, String crownUpper,
                         String province, String city, String plantType) {
        this.classifyName = classifyName;
        this.page = page;
        this.num = num;
        this.type = type;
        this.diameterFloor = diameterFloor;
        this.diameterUpper = diameterUpper;
        this.heightFloor = heightFloor;
        this.heightUpper = heightUpper;
        this.crownFloor = crownFloor;
        this.crownUpper = crownUpper;
        this.province = province;
        this.city = city;
        this.plantType = plantType;
    }
}
