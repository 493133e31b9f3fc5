/*
 * Holds a latitude and longitude with getters only; nothing in this class sets them.
 */
package com.solnorix.plugincommons.location;

/**
 * 宿主定位服务返回的经纬度
 */
public class ResultLatLonModel {

    private double lat;
    private double lon;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
