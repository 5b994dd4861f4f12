package com.widget.miaotu.master.home.other.bean;

/**
 * A label of a choice grid and whether it is the current choice.
 */
public class TextBean {
    private String text;
    private boolean selected;

    public TextBean(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }
}
