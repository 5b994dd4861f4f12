package com.widget.miaotu.http.bean;

/**
 * Request of a square's list (type 1 purchase requests, 2 supplies): a page, filtered by a word,
 * a publisher (userId, "" for everyone) and a region; isVip is the asker's VIP state.
 */
public class QiuGouHeadsjavaBean {
    private int type;
    private int page;
    private int num;
    private String word;
    private String userId;
    private String province;
    private String city;
    private int isVip;

    public QiuGouHeadsjavaBean(int type, int page, int num, String word, String userId, String province, String city, int isVip) {
        this.type = type;
        this.page = page;
        this.num = num;
        this.word = word;
        this.userId = userId;
        this.province = province;
        this.city = city;
        this.isVip = isVip;
    }
}
