/*
 * Request to the admin store type endpoint, whose result is a List of StoreType.
 */
package com.solnorix.phantom.plugin.merchantbusiness.request;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.solnorix.phantom.plugin.merchantbusiness.entity.StoreType;

import java.util.List;
import java.util.Map;

/**
 * 门店类型
 */

public class StoreTypeRequest extends BaseMerchantRequest<List<StoreType>> {
    public StoreTypeRequest(Activity activity, Map<String, Object> params) {
        // A class literal cannot carry the List element type, so the TypeToken subclass supplies
        // the full generic Type as resultType.
        super(activity, "/umerchant/admin/store/type", params, new TypeToken<List<StoreType>>() {
        }.getType());

    }
}
