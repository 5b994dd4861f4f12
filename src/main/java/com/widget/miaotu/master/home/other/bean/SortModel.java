package com.widget.miaotu.master.home.other.bean;

/**
 * A city of the lettered list, with the letter it is filed under.
 */
public class SortModel {
    private String name;
    private String letter;

    public SortModel(String name, String letter) {
        this.name = name;
        this.letter = letter;
    }

    public String getName() {
        return name;
    }

    public String getLetter() {
        return letter;
    }
}
