/*
 * Declares one method, getOssInfo, with an empty body and no effect.
 */
package com.widget.miaotu.common;

public class UploadInfo {

    public void getOssInfo() {
    }
}
