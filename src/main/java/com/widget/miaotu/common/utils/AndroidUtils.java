package com.widget.miaotu.common.utils;

/**
 * Small checks on values.
 */
public class AndroidUtils {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
