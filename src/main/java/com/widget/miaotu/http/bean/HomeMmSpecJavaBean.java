package com.widget.miaotu.http.bean;

/**
 * One spec of a seedling (an entry of its spec JSON list): name, value or range, unit.
 */
public class HomeMmSpecJavaBean {

    private String specName;
    private String interval;
    private String unit;

    public String getSpecName() {
        return specName;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getUnit() {
        return unit;
    }
}
