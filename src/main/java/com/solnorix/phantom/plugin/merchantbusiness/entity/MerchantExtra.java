/*
 * Serializable holder for a single location string attached to a merchant record.
 */
package com.solnorix.phantom.plugin.merchantbusiness.entity;

import java.io.Serializable;

public class MerchantExtra implements Serializable {
    public String location;
}
