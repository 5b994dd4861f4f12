/*
 * Wraps a fastjson array of ids, set once by the constructor.
 */
package com.widget.miaotu.master.mine.bean;

import com.alibaba.fastjson.JSONArray;

public class HeadDeletePurchase {
    private JSONArray ids;

    public HeadDeletePurchase(JSONArray ids) {
        this.ids = ids;
    }
}
