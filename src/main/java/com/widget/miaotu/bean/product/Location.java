package com.widget.miaotu.bean.product;

import java.io.Serializable;

/**
 * Where a product or buy lead is: province and city.
 */
public class Location implements Serializable {
    private static final long serialVersionUID = 1L;
    public String province;
    public String city;
}
