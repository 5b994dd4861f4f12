/*
 * Pairs a fastjson array of ids with an int type, both fixed at construction.
 */
package com.widget.miaotu.master.mine.bean;

import com.alibaba.fastjson.JSONArray;

public class HeadBrowsingHistory {
    private JSONArray ids;
    private int type;

    public HeadBrowsingHistory(JSONArray ids, int type) {
        this.ids = ids;
        this.type = type;
    }
}
