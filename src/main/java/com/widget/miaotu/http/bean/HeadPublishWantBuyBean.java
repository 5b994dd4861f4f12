/*
 * Bundles seven strings, set by the constructor in parameter order: contact name, phone, address,
 * varieties, count and two requirement texts.
 */
package com.widget.miaotu.http.bean;

public class HeadPublishWantBuyBean {

    public HeadPublishWantBuyBean(String name, String phone, String address, String varieties, String count, String specificRequirements, String otherRequirements) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.varieties = varieties;
        // Count is kept as a string, so any numeric parsing or formatting is left to the caller.
        this.count = count;
        this.specificRequirements = specificRequirements;
        this.otherRequirements = otherRequirements;
    }


    private String name;
    private String phone;
    private String address;
    private String varieties;
    private String count;
    private String specificRequirements;
    private String otherRequirements;
}
