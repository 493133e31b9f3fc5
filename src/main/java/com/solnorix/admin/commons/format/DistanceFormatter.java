/*
 * Turns metres into a kilometre string with two decimals, e.g. 1234.5 becomes 1.23Km and 500
 * becomes 0.50Km.
 */
package com.solnorix.admin.commons.format;

import java.text.DecimalFormat;

/**
 * 距离格式化工具
 */
public class DistanceFormatter {

    private final static DecimalFormat distanceFormat = new DecimalFormat("######0.00");

    /**
     * 将米的单位换算成Km,保留2为小数
     */
    public static String formatDistance(double metre) {
        return distanceFormat.format(metre / 1000) + "Km";
    }

}
