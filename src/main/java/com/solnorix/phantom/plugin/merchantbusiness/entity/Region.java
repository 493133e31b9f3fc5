/*
 * Serializable administrative region with its parent ID, level and coordinates; mStatus starts at
 * 1.
 */
package com.solnorix.phantom.plugin.merchantbusiness.entity;

import java.io.Serializable;

/**
 * Administrative Region Info
 */
public class Region implements Serializable {
    public long id;

    public String name;

    public long parent;

    public int level;

    /**
     * 纬度
     */
    public double lat;

    /**
     * 经度
     */

    public double lng;


    public int mStatus = 1;
}
