/*
 * Request to the admin store delete endpoint with the caller's params; the result is typed Void
 * and isProgressEnabled returns true.
 */
package com.solnorix.phantom.plugin.merchantbusiness.request;

import android.app.Activity;

import java.util.Map;

/**
 * 删除门店信息
 */

public class StoreDeleteRequest extends BaseMerchantRequest<Void> {
    public StoreDeleteRequest(Activity activity, Map<String, Object> params) {
        super(activity, "/umerchant/admin/store/delete", params, Void.class);
    }

    @Override
    protected boolean isProgressEnabled() {
        return true;
    }
}
