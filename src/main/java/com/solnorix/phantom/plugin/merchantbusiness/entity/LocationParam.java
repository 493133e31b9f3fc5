/*
 * Plain holder for a labelled latitude and longitude pair; unlike most beans beside it, it is not
 * serializable.
 */
package com.solnorix.phantom.plugin.merchantbusiness.entity;

/**
 * 定位参数
 */
public class LocationParam {
    public String label;
    public double lat;
    public double lng;
}
