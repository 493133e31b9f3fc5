/*
 * Request to the store get endpoint, outside the admin path, with the caller's params; the result
 * is parsed into a MerchantDetailBean.
 */
package com.solnorix.phantom.plugin.merchantbusiness.request;

import android.app.Activity;

import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantDetailBean;

import java.util.Map;

/**
 * 商户基本信息
 */

public class MerchantDetailRequest extends BaseMerchantRequest<MerchantDetailBean> {
    public MerchantDetailRequest(Activity activity, Map<String, Object> params) {
        super(activity, "/umerchant/store/get", params, MerchantDetailBean.class);
    }
}
