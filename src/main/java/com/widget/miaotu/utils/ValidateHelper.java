/*
 * Null-tolerant emptiness tests: a collection is empty when it is null or holds no elements, and a
 * string when it is null or has length zero.
 */
package com.widget.miaotu.utils;

import java.util.Collection;

/**
 * Emptiness checks of collections and strings.
 */
public class ValidateHelper {

    public static boolean isNotEmptyCollection(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return !isNotEmptyCollection(collection);
    }

    public static boolean isNotEmptyString(String text) {
        // Nothing is trimmed here, so "  " counts as non-empty.
        return text != null && text.length() > 0;
    }
}
