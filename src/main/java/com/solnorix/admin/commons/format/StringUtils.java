/*
 * Joins strings in order, skipping nulls; a null or empty array gives an empty string.
 */
package com.solnorix.admin.commons.format;

/**
 * 字符串工具类
 */

public class StringUtils {

    /**
     * 合并字符串数组
     */
    public static String concat(String... strings) {
        if( (strings == null) || (strings.length == 0) ) {
            return "";
        }

        // Initial capacity is the entry count; the buffer grows as needed.
        StringBuffer sb = new StringBuffer(strings.length);
        for(String str : strings) {
            if(str != null) {
                sb.append(str);
            }
        }
        return sb.toString();
    }
}
