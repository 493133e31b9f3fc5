/*
 * Serializable merchant record with region IDs, licence and store images, contact text and
 * coordinates; here tels and contacts are single strings, not lists.
 */
package com.solnorix.phantom.plugin.merchantbusiness.entity;

import java.io.Serializable;
import java.util.List;

public class MerchantEcho implements Serializable {
    //商户ID
    public long id;

    //商户名称
    public String name;

    //商家类型
    public String type;

    //商户行业标签
    public List<String> bizTagIds;

    //详细地址
    public String address;

    //省ID
    public long provinceId;

    //市ID
    public long cityId;

    //区ID
    public long regionId;

    //营业执照号
    public String licenseNo;

    /**
     * Licence and store images reuse the upload result type, so each entry keeps its id, URL and
     * file path.
     */
    public List<ImageUploadBean> licenseImgList;

    public List<ImageUploadBean> storeImgList;

    //描述
    public String description;

    //营业时间
    public String workingHours;

    //商家电话
    public String tels;

    //商家联系人
    public String contacts;

    public double lat;

    public double lon;

    public MerchantExtra extra;
}
