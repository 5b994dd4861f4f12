package com.widget.miaotu.master.home.other.bean;

/**
 * A headline of the home news ticker: its label, the label's colour as "r,g,b", and its title.
 */
public class HomeAndTitleBean {
    private String labelName;
    private String labelColor;
    private String infoTitle;

    public String getLabelName() {
        return labelName;
    }

    public String getLabelColor() {
        return labelColor;
    }

    public String getInfoTitle() {
        return infoTitle;
    }
}
