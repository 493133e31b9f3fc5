/*
 * Request to the admin store search endpoint with the caller's params as given; the result type is
 * MerchantBean.
 */
package com.solnorix.phantom.plugin.merchantbusiness.request;

import android.app.Activity;

import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantBean;

import java.util.Map;

public class MerchantListRequest extends BaseMerchantRequest<MerchantBean> {
    public MerchantListRequest(Activity activity, Map<String, Object> params) {
        super(activity, "/umerchant/admin/store/search", params, MerchantBean.class);
    }
}
