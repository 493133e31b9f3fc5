/*
 * Divides a distance by 1000 and prints at most two decimals, e.g. 1500 gives "1.5".
 */
package com.solnorix.phantom.plugin.merchantbusiness.util;

import java.text.DecimalFormat;

/**
 * 距离格式化
 */

public class DistanceFormatter {

    public static String format(double distance) {
        return new DecimalFormat("0.##").format(distance / 1000);
    }
}
