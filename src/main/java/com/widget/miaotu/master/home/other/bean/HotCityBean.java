package com.widget.miaotu.master.home.other.bean;

import java.util.List;

/**
 * The names of the hot cities.
 */
public class HotCityBean {
    private List<String> hotCity;

    public List<String> getHotCity() {
        return hotCity;
    }
}
