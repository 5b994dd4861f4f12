/*
 * A plain record with a getter and a setter for every column. The no-argument constructor lets
 * code fill the fields one by one, and the full constructor builds a row in one call. All text
 * fields, including the two times, are kept as strings.
 */
package com.widget.miaotu.http.bean;

/**
 * A seedling name of the name dictionary (kept on the phone in greenDAO's SEEDLING_INFO table):
 * the name, its first pinyin letter and its other names.
 */
public class SeedlingInfo {
    /**
     * A boxed Long, so a new row can carry null before it has an id.
     */
    private Long id;
    private String baseName;
    private String beginLetter;
    /**
     * One string, not a list, so any search among the other names needs a text match or a split.
     */
    private String commonNames;
    /**
     * Times are text as received; they must be parsed before any ordering by date.
     */
    private String createTime;
    private String modifyTime;

    public SeedlingInfo() {
    }

    public SeedlingInfo(Long id, String baseName, String beginLetter, String commonNames, String createTime, String modifyTime) {
        this.id = id;
        this.baseName = baseName;
        this.beginLetter = beginLetter;
        this.commonNames = commonNames;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    public String getBeginLetter() {
        return beginLetter;
    }

    public void setBeginLetter(String beginLetter) {
        this.beginLetter = beginLetter;
    }

    public String getCommonNames() {
        return commonNames;
    }

    public void setCommonNames(String commonNames) {
        this.commonNames = commonNames;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }
}
