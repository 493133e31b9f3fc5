/*
 * One row of the merchant list, with display helpers that build the address line and the tag line
 * for that row.
 */
package com.solnorix.phantom.plugin.merchantbusiness.entity;

import com.solnorix.admin.commons.format.DistanceFormatter;
import com.solnorix.admin.commons.format.StringUtils;
import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.utils.AppContextHolder;
import com.solnorix.utils.collections.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家基本信息
 */

public class MerchantInfo implements Serializable {

    public String status;

    public String authStatus;

    public String authStatusDesc;

    public String thumbnail;

    public String name;

    public long id;

    public String address;

    public String typeDesc;

    public double distance;

    public List<String> bizTags;

    /**
     * Prefixes the address with the formatted distance and two spaces; for example, distance 350
     * gives "350m  " followed by the address.
     */
    public String getAddress() {
        return StringUtils.concat(formatDistance(distance), "  ", address);
    }

    private String formatDistance(double distance) {
        String dis;
        // Values at or above 9.99999E08 get the unknown-distance label, values above 1000 go to
        // the shared formatter, and anything else is shown with an "m" suffix, so exactly 1000
        // still prints "1000m".
        if (distance >= 9.99999E08) {
            dis = AppContextHolder.getContext().getString(R.string.label_unknown_distance);//距离未知
        } else if (distance > 1000) {
            dis = DistanceFormatter.formatDistance(distance);
        } else {
            dis = StringUtils.concat(formatStr(distance), "m");
        }

        return dis;
    }

    public String formatStr(double value) {
        String str;
        // A whole value prints without its decimal part, so 12.0 gives "12", while 12.5 prints as
        // "12.5".
        if (value == (int) value) {//判断是否含有小数位.0
            str = String.valueOf((int) value);//如果含有
        } else {
            str = String.valueOf(value);//如果不含有
        }
        return str;

    }

    /**
     * Falls back to typeDesc when there are no tags; otherwise it joins at most the first three
     * tags, each followed by two spaces, so [a, b, c, d] gives "a  b  c  ".
     */
    public String getBizTags() {
        String showBizTags = typeDesc;
        StringBuilder sb = new StringBuilder();
        if (!CollectionUtils.isEmpty(bizTags)) {
            if (bizTags.size() > 3) {//显示前3条
                // Replaces the field with a copy of its first three tags, so later calls see only
                // those three and the bean stays serializable.
                bizTags = new ArrayList<>(bizTags.subList(0, 3));
            }
            for (String tag : bizTags) {
                sb.append(tag);
                sb.append("  ");
            }
            showBizTags = sb.toString();
        }
        return showBizTags;
    }

}
