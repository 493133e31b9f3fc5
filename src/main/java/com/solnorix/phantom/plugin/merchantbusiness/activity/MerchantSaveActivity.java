/*
 * A store form built on BaseMerchantSubmitActivity in create mode: isCreateMode returns true, and
 * launch starts it with no extras, unlike the update screen, which passes a merchant id.
 */
package com.solnorix.phantom.plugin.merchantbusiness.activity;

import android.app.Activity;
import android.content.Intent;

import com.solnorix.phantom.plugin.merchantbusiness.R;

public class MerchantSaveActivity extends BaseMerchantSubmitActivity {
    @Override
    protected int getTitleResourceId() {
        return R.string.title_merchant_save;
    }

    @Override
    protected boolean isCreateMode() {
        return true;
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, MerchantSaveActivity.class));
    }
}
