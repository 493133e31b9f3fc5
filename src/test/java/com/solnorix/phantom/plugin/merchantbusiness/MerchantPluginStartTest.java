/*
 * Checks the path from the host to this plug-in end to end. The runner's application must be the
 * plug-in's own class, and the host router must resolve two route names to the plug-in's save and
 * list screens. The list screen must open on its first tab and fill the nearby list from the
 * merchant server that PluginTestSupport starts before each test. Rows arrive asynchronously, so
 * they are read only after waitUntil has idled the main looper until they are present.
 */
package com.solnorix.phantom.plugin.merchantbusiness;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantListActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantSaveActivity;
import com.solnorix.phantom.plugin.merchantbusiness.app.MerchantApplication;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantInfo;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MerchantPluginStartTest extends PluginTestSupport {

    @Test
    public void hostOpensTheListWithNearbyRowsFromTheServer() throws Exception {
        // app comes from RuntimeEnvironment in PluginTestSupport, so this checks that the test
        // runs under the plug-in's application class rather than a plain Application.
        assertTrue(app instanceof MerchantApplication);
        // openRoute returns the intent the router started, so its component class name shows which
        // screen the route name resolves to.
        assertEquals(MerchantSaveActivity.class.getName(), openRoute("merchant_save").getComponent().getClassName());

        Intent intent = openRoute("merchant_business_list");
        assertEquals(MerchantListActivity.class.getName(), intent.getComponent().getClassName());
        MerchantListActivity activity = launch(MerchantListActivity.class, intent);

        // The title bar and its middle text use ids from the shared commons ResourceIds, not from
        // this plug-in's R.
        View titleBar = activity.findViewById(ResourceIds.ViewIds.title_bar);
        assertEquals("网点", ((TextView) titleBar.findViewById(ResourceIds.ViewIds.middle_view)).getText().toString());
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.pager_indicator);
        assertEquals("附近网点", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("我的网点", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Current item 0 means the nearby tab is selected when the screen opens.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());

        final SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.lv_agnet_list);
        // A count above two means at least one store row has arrived beside the header and footer
        // that the adapter also counts.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        ListAdapter rows = list.getAdapter();
        // header, the three stores within 50 km nearest first, footer
        assertEquals(5, rows.getCount());
        // Row 1 is the first store after the header. getAddress puts the distance text, then two
        // spaces, before the address.
        assertEquals("顺达汽修厂", ((MerchantInfo) rows.getItem(1)).name);
        assertEquals("300m  浙江省杭州市西湖区文三路100号", ((MerchantInfo) rows.getItem(1)).getAddress());
        assertEquals("城西停车场", ((MerchantInfo) rows.getItem(2)).name);
        assertEquals("中石化城南加油站", ((MerchantInfo) rows.getItem(3)).name);
    }
}
