package com.widget.miaotu.bean.product;

import java.io.Serializable;

/**
 * The short form of a user that the old server puts into products, buy leads and answers.
 */
public class User implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;
    public String name;
    public String avatarImgurl;
}
