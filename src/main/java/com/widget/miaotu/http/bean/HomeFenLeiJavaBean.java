package com.widget.miaotu.http.bean;

import java.util.List;

/**
 * A first-level seedling category with its second-level names and the specs its seedlings give.
 */
public class HomeFenLeiJavaBean {

    private int id;
    private String name;
    private List<String> children;
    private List<HomeMmSpecJavaBean> specs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getChildren() {
        return children;
    }

    public List<HomeMmSpecJavaBean> getSpecs() {
        return specs;
    }
}
