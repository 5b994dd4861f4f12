package com.widget.miaotu.http.bean;

/**
 * One spec of a seedling (name, value or range, unit): the same entry as HomeMmSpecJavaBean.
 */
public class DemandSpecNewBean extends HomeMmSpecJavaBean {
}
