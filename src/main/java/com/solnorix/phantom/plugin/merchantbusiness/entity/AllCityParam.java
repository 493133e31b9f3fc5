/*
 * Holds parent-region, city and area IDs for a city choice; each field starts at DEFAULT (-1)
 * until assigned.
 */
package com.solnorix.phantom.plugin.merchantbusiness.entity;

import java.io.Serializable;

/**
 * ALL City Param info
 */
public class AllCityParam implements Serializable {

    public static final long DEFAULT = -1;

    /**
     * 上级行政区ID
     */
    public long mPid = DEFAULT;

    /**
     * 城市ID
     */
    public long mCid = DEFAULT;

    /**
     * 区域ID
     */
    public long mCntid = DEFAULT;

}
