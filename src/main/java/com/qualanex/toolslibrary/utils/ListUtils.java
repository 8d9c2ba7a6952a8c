/*
 * Null-safe test: both a null list and an empty list count as empty.
 */
package com.qualanex.toolslibrary.utils;

import java.util.List;

public class ListUtils {

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
