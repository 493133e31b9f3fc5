/*
 * Request to the admin store detail endpoint with the caller's params, returning a MerchantEcho
 * for display.
 */
package com.solnorix.phantom.plugin.merchantbusiness.request;

import android.app.Activity;

import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantEcho;

import java.util.Map;

/**
 * 商户详情回显
 */

public class MerchantEchoTask extends BaseMerchantRequest<MerchantEcho>{

    public MerchantEchoTask(Activity activity, Map<String, Object> params) {
        super(activity, "/umerchant/admin/store/detail", params, MerchantEcho.class);
    }
}
