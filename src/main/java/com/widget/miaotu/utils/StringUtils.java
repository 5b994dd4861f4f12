package com.widget.miaotu.utils;

import org.json.JSONObject;

import java.util.List;

/**
 * Text checks of the older version, and the test of its server's answers.
 */
public class StringUtils {

    /** True when the old server's answer says "success" in its err field. */
    public static boolean errType(JSONObject json) {
        return json != null && "success".equals(json.optString("err"));
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotEmptyCollection(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
