/*
 * Wraps one page of merchant list results; both list fragments read its stores field.
 */
package com.solnorix.phantom.plugin.merchantbusiness.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商家列表数据解析
 */

public class MerchantBean implements Serializable {
    public List<MerchantInfo> stores;
}
