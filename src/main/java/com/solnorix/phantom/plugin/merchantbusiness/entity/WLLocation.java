package com.solnorix.phantom.plugin.merchantbusiness.entity;

import java.io.Serializable;

/**
 * 定位实体类
 *
 */

public class WLLocation implements Serializable {

    //经度(WGS-84)
    public double longitudeWGS84;

    //纬度(WGS-84)
    public double latitudeWGS84;

    //经度(GCJ-02)
    public double longitudeGCJ02;

    //纬度(GCJ-02)
    public double latitudeGCJ02;

    //定位刷新时间
    public long refreshTimestamp;

    //定位返回code
    public int locType;

    //定位城市
    public String city;

    //定位的城市编码
    public String cityCode;
    //城市对应的District字段
    public String district;
    // 定位的省
    public String province;
    // 当前位置地址
    public String address;

    //定位的经度
    public double longitude;

    //定位的纬度
    public double latitude;

    // 高度信息
    public String altitude;
}
