package com.widget.miaotu.master.mine.bean;

import java.util.List;

/**
 * One section of the position (or professional title) list: its heading and its choices.
 */
public class PositionBean {
    private String title;
    private List<String> names;

    public String getTitle() {
        return title;
    }

    public List<String> getNames() {
        return names;
    }
}
