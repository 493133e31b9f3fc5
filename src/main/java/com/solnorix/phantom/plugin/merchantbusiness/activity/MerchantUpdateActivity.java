/*
 * Edits an existing store using the shared submit form in edit mode. setupView shows the inherited
 * merchantId and then asks for that store's current data by id. When the data arrives it is kept
 * as echo, and only after that are store types loaded, so loadStoreTypes runs with echo already
 * set.
 */
package com.solnorix.phantom.plugin.merchantbusiness.activity;

import android.app.Activity;
import android.content.Intent;

import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantEcho;
import com.solnorix.phantom.plugin.merchantbusiness.request.MerchantEchoTask;

import java.util.HashMap;
import java.util.Map;

public class MerchantUpdateActivity extends BaseMerchantSubmitActivity {
    @Override
    protected int getTitleResourceId() {
        return R.string.title_merchant_save;
    }

    @Override
    protected void setupView() {
        super.setupView();
        merchantNumView.setText(merchantId);
        loadEcho();
    }

    @Override protected boolean isCreateMode() {
        return false;
    }

    private void loadEcho() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("storeId", merchantId);
        new MerchantEchoTask(this, params) {
            @Override
            public void onSuccess(MerchantEcho data) {
                handleEcho(data);
            }

            // super.onSuccess always runs first. A null echo leaves the form without prefilled
            // data, and store types are then not loaded.
            public void handleEcho(MerchantEcho echo) {
                super.onSuccess(echo);
                if(echo != null) {
                    MerchantUpdateActivity.this.echo = echo;
                    loadStoreTypes(false);
                }
            }
        }.execute();
    }

    /**
     * The id travels in the "merchant_id" extra.
     */
    public static void launch(Activity activity, String merchantId) {
        Intent intent = new Intent(activity, MerchantUpdateActivity.class);
        intent.putExtra("merchant_id", merchantId);
        activity.startActivity(intent);
    }
}
