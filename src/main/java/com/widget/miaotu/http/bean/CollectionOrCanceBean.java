/*
 * Holds an id and a status, both copied from the constructor arguments.
 */
package com.widget.miaotu.http.bean;

public class CollectionOrCanceBean {
    public CollectionOrCanceBean(int id1, int status1) {
        id = id1;
        status = status1;
    }

    private int id;
    private int status;
}
