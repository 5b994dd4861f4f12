package com.widget.miaotu.bean.map;

/**
 * A region of the province / city / district pickers: its name and its code (the code that the
 * next level's pcode names).
 */
public class BiaoZhuListItem {
    private String name;
    private String pcode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPcode() {
        return pcode;
    }

    public void setPcode(String pcode) {
        this.pcode = pcode;
    }
}
