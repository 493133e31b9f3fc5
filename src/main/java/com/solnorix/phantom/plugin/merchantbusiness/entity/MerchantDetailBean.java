/*
 * Serializable detail of one store; the detail presenter reads its coordinates and address for map
 * navigation and flattens its images map, keyed by group, into a single URL list.
 */
package com.solnorix.phantom.plugin.merchantbusiness.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MerchantDetailBean implements Serializable {
    public String id;
    public String type;
    public String typeDesc;
    public String channel;
    public String name;
    public String description;
    public double lat;
    public double lon;
    public String address;
    public List<String> tels;
    public Map<String, List<String>> images;
    public String workingHours;
    public List<String> contacts;
    public String storeNo;
    public List<String> bizTags;
}
