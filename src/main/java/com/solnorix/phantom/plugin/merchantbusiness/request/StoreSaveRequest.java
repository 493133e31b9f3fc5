/*
 * Request to the admin store insert-or-update endpoint with the caller's params; its result type
 * is Void.
 */
package com.solnorix.phantom.plugin.merchantbusiness.request;

import android.app.Activity;

import java.util.Map;

/**
 * 保存门店信息
 */

public class StoreSaveRequest extends BaseMerchantRequest<Void> {
    public StoreSaveRequest(Activity activity, Map<String, Object> params) {
        super(activity, "/umerchant/admin/store/insert-or-update", params, Void.class);
    }


}
