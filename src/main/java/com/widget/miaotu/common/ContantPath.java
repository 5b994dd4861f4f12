/*
 * Holds one shared constant, the HTTPS endpoint named OSS_END_POINT.
 */
package com.widget.miaotu.common;

public class ContantPath {

    public static final String OSS_END_POINT = "https://oss-cn-hangzhou.aliyuncs.com";
}
