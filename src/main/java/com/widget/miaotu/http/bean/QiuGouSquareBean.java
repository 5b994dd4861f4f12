/*
 * Carries list-query values: status, paging page and num, an optional search word, a user id, time
 * and a VIP flag.
 */
package com.widget.miaotu.http.bean;

import android.text.TextUtils;

public class QiuGouSquareBean {

    public QiuGouSquareBean(int status2, int page, int num, String word, String userId, int time, int isVip) {
        status = status2;
        this.page = page;
        this.num = num;
        // A null or empty word leaves the field at its default null instead of storing an empty
        // string.
        if (!TextUtils.isEmpty(word)) {
            this.word = word;
        }
        this.userId = userId;
        this.time = time;
        this.isVip = isVip;
    }

    private int status;
    private int page;
    private int num;
    private String word;
    private String userId;
    private int time;
    /**
     * The 0 initializer is always replaced, because the only constructor assigns isVip.
     */
    private int isVip = 0;

}
