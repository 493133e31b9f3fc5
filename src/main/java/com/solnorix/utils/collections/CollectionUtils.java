/*
 * Null-tolerant emptiness checks: each overload treats a null collection or map the same as one
 * with no elements and returns true.
 */
package com.solnorix.utils.collections;

import java.util.Collection;
import java.util.Map;

/**
 * 集合工具类
 */
public final class CollectionUtils {

    /**
     * null 或没有元素时返回 true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * null 或没有键值对时返回 true
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
