package com.solnorix.phantom.plugin.merchantbusiness;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantListActivity;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantInfo;
import com.solnorix.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, for a user: plays the host's part (the merchant server on a free port, the host's
 * router) and prints the nearby tab's rows as the screen shows them. Left out of the default test
 * run; README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantPluginExample extends PluginTestSupport {

    /**
     * Prints every store row of the nearby tab, one line each, with its name, address and business
     * tags.
     */
    @Test
    public void printNearbyMerchants() throws Exception {
        System.out.println("merchant server at " + server.getBaseUrl());
        MerchantListActivity activity = launch(MerchantListActivity.class, openRoute("merchant_business_list"));
        final SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.lv_agnet_list);
        // Header and footer alone make two rows, so more than two means at least one store has
        // arrived.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        ListAdapter rows = list.getAdapter();
        System.out.println("附近网点:");
        for (int i = 0; i < rows.getCount(); i++) {
            // Skips the header and footer, which are not MerchantInfo rows.
            if (rows.getItem(i) instanceof MerchantInfo) {
                // A null convertView makes the adapter build a fresh row view to read the texts
                // from.
                View row = rows.getView(i, null, list);
                System.out.println("  " + text(row, R.id.tv_name) + " | " + text(row, R.id.tv_address)
                        + " | " + text(row, R.id.tv_biz_tags));
            }
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
