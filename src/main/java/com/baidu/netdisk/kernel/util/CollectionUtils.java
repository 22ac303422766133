/*
 * Null-safe emptiness checks for any Collection, where null counts as empty.
 */
package com.baidu.netdisk.kernel.util;

import java.util.Collection;

/**
 * Collection checks.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        // The null test comes first, so isEmpty() is never called on null.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
