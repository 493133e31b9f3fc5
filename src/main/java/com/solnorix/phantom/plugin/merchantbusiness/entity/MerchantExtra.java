package com.solnorix.phantom.plugin.merchantbusiness.entity;

/**
 * Holds one extra value as a string.
 */
public class MerchantExtra {
    public String location;
}
