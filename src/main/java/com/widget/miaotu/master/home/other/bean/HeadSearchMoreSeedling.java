/*
 * Paged request for more seedlings from one company; page and num are strings, not numbers.
 */
package com.widget.miaotu.master.home.other.bean;

public class HeadSearchMoreSeedling {

    private String companyId;
    private String seedlingId;
    private String page;
    private String num;

    public HeadSearchMoreSeedling(String companyId, String seedlingId, String page, String num) {
        this.companyId = companyId;
        this.seedlingId = seedlingId;
        this.page = page;
        this.num = num;
    }
}
