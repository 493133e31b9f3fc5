/*
 * Drives the two-tab merchant list against the in-process MerchantServer and checks both the
 * screen and the parameters the server last received for each endpoint. The nearby tab loads at
 * once with the host's position and a 50 km radius; the my-stores tab loads only when first shown
 * and sends no position. Lists page by 20 behind a header and a footer row, load the next page at
 * the end and reload page 1 on a pull. Other tests replace the host's location answer or point the
 * UROUTE host at a server that refuses every call.
 */
package com.solnorix.phantom.plugin.merchantbusiness;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnorix.host.HostSettings;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantDetailActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantListActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantSaveActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantSearchActivity;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantInfo;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugincommons.http.develop.DomainModify;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.swipemenulistview.SwipeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import merchantserver.MerchantServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantListTest extends PluginTestSupport {

    /**
     * Dispatch method names; the server records the last params under each, and getLastParams
     * reads them back.
     */
    static final String NEARBY = "/umerchant/admin/store/search";
    static final String MINE = "/umerchant/admin/store/search/my";

    /** Saves a parking store through the server's HTTP save endpoint, as the plug-in's save does. */
    static void saveStore(MerchantServer server, String name, double lat, double lon) throws Exception {
        // Gson's parser is lenient, so the unquoted keys and single quotes are accepted; name and
        // position are added per store below.
        JsonObject p = JsonParser.parseString("{type:'PARKING',workingHours:'08:00-18:00',description:'d',"
                + "contacts:'王',tels:'13800000000',provinceId:1,cityId:2,regionId:3,address:'文一路1号',"
                + "licenseNo:'L1',licenseImgs:[{url:'/files/license-10001.png'}],"
                + "storeImgs:[{url:'/files/store-10003.png'}]}").getAsJsonObject();
        p.addProperty("name", name);
        p.addProperty("lat", lat);
        p.addProperty("lon", lon);
        // The dispatch body names the method and carries the store under params.
        JsonObject body = new JsonObject();
        body.addProperty("method", "/umerchant/admin/store/insert-or-update");
        body.add("params", p);
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "/v2.0/mobile/dispatch.do").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream completes the request; an HTTP error status throws here instead of
        // returning a reply.
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(reply.toString(), "OK", reply.get("status").getAsString());
    }

    private MerchantListActivity openList() {
        return launch(MerchantListActivity.class, openRoute("merchant_business_list"));
    }

    /** A tab's page, under the tag FragmentPagerAdapter gives it. */
    private static View page(MerchantListActivity activity, int tab) {
        // Tab 1 is found under android:switcher:<pager id>:1; a fragment not yet created gives
        // null and the getView call throws.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
    }

    private static int rows(SwipeMenuListView list) {
        // Count minus the header and footer rows; a list without an adapter yet has none.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
    }

    private static MerchantInfo row(SwipeMenuListView list, int i) {
        // Skips the header: row 0 is adapter item 1.
        return (MerchantInfo) list.getAdapter().getItem(i + 1);
    }

    @Test
    public void myStoresTabLoadsWhenShownWithoutPosition() throws Exception {
        saveStore(server, "新停车场A", 30.275, 120.156);
        saveStore(server, "新停车场B", 30.276, 120.157);
        MerchantListActivity activity = openList();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.pager_indicator);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        int selectedColor = ((TextView) tabs.getChildAt(0)).getCurrentTextColor();
        // Waits for the nearby request first, so the missing my-stores request means it was not
        // sent yet, not merely late.
        waitUntil(() -> server.getLastParams(NEARBY) != null);
        assertNull("lazy: my stores not loaded before shown", server.getLastParams(MINE));

        tabs.getChildAt(1).performClick();
        // Runs the queued main-thread work so the page change and tab colours settle before they
        // are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(selectedColor, ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        assertNotEquals(selectedColor, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());

        SwipeMenuListView list = (SwipeMenuListView) page(activity, 1).findViewById(R.id.lv_agnet_list);
        // Exactly the two stores saved above; row 0 is B, the later save.
        waitUntil(() -> rows(list) == 2);
        JsonObject sent = server.getLastParams(MINE);
        assertEquals(1, sent.get("current").getAsInt());
        assertEquals(20, sent.get("size").getAsInt());
        assertFalse(sent.has("lat") || sent.has("lon") || sent.has("distance"));
        assertEquals("新停车场B", row(list, 0).name);
        // Without a position the row's address starts with 距离未知, two spaces, then the street; the
        // PARKING type gives the tag 停车场.
        assertEquals("距离未知  文一路1号", row(list, 0).getAddress());
        assertEquals("停车场", row(list, 0).getBizTags());

        pager.setCurrentItem(0);
        shadowOf(getMainLooper()).idle();
        assertEquals(selectedColor, ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void endOfListAppendsNextPageUntilShortPageAndPullDownReloadsFirst() throws Exception {
        // 18 new stores plus the three the server starts with make 21: a full first page of 20 and
        // a second page of one.
        for (int i = 0; i < 18; i++) {
            saveStore(server, "停车场" + i, 30.28 + i * 0.001, 120.16);
        }
        MerchantListActivity activity = openList();
        SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.lv_agnet_list);
        TextView foot = (TextView) list.findViewById(SwipeResources.ViewIds.foot_promt);
        waitUntil(() -> rows(list) >= 20);
        assertEquals(1, server.getLastParams(NEARBY).get("current").getAsInt());
        // The radius is 50000 metres and the position is the host's, to 1e-9.
        assertEquals(50000, server.getLastParams(NEARBY).get("distance").getAsInt());
        assertEquals(HostSettings.latitude, server.getLastParams(NEARBY).get("lat").getAsDouble(), 1e-9);
        assertEquals(HostSettings.longitude, server.getLastParams(NEARBY).get("lon").getAsDouble(), 1e-9);

        // Selecting the last store row, just above the footer, is the end that asks for page 2.
        list.setSelection(list.getCount() - 2);
        waitUntil(() -> rows(list) == 21);
        assertEquals(2, server.getLastParams(NEARBY).get("current").getAsInt());
        // The new page is appended: the first row is still the first store.
        assertEquals("顺达汽修厂", row(list, 0).name);
        assertEquals(View.VISIBLE, foot.getVisibility());
        // The one-row page is shorter than 20, so paging stops and the footer says there is no
        // more.
        assertEquals("没有更多数据了", foot.getText().toString());

        // Scrolls back to the top, at most 30 screens, since the pull only works there.
        for (int i = 0; i < 30 && list.getFirstVisiblePosition() > 0; i++) {
            list.scrollListBy(-list.getHeight());
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View head = (View) list.findViewById(SwipeResources.ViewIds.head_tipsTextView).getParent();
        assertEquals(0, head.getHeight());
        long t = SystemClock.uptimeMillis();
        // A down, a 990-pixel move and an up make one synthetic pull.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 1000, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1000, 0));
        // Measuring and laying out again applies the header height the pull set, so it can be
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        assertTrue(head.getHeight() > 0);
        // The reload replaces the list with page 1, collapses the header and hides the footer.
        waitUntil(() -> rows(list) == 20);
        assertEquals(0, head.getHeight());
        assertEquals(1, server.getLastParams(NEARBY).get("current").getAsInt());
        assertEquals(View.GONE, foot.getVisibility());
    }

    @Test
    public void aNullLocationReplySendsThePageWithoutPosition() throws Exception {
        // Keeps the original host service; the wrapper answers null for LocationService calls and
        // passes every other call on to it.
        IService host = CommunicationServiceManager.getService("hostService");
        CommunicationServiceManager.registerService("hostService", (IService) (method, args) ->
                "LocationService".equals(args[0]) ? null : host.call(method, args));
        MerchantListActivity activity = openList();
        SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.lv_agnet_list);
        waitUntil(() -> rows(list) > 0);
        JsonObject sent = server.getLastParams(NEARBY);
        // The radius is still sent; only the position is left out.
        assertEquals(50000, sent.get("distance").getAsInt());
        assertFalse(sent.has("lat") || sent.has("lon"));
    }

    private static boolean shows(View page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void emptyPagesShowEmptyViewAndFailedLoadsLeaveLoadingWithToast() throws Exception {
        HostSettings.latitude = 0d; // nothing within 50 km, and nothing saved yet
        MerchantListActivity activity = openList();
        ((ViewGroup) activity.findViewById(R.id.pager_indicator)).getChildAt(1).performClick();
        waitUntil(() -> server.getLastParams(MINE) != null
                && shows(page(activity, 0), R.id.ll_empty) && shows(page(activity, 1), R.id.ll_empty));
        // Empty replies show the empty view without any toast.
        assertEquals(0, ShadowToast.shownToastCount());

        // a server that refuses every call with a business error
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] reply = "{\"status\":\"ERROR\",\"errorCode\":\"BUSY\",\"errorMsg\":\"系统繁忙\"}"
                    .getBytes(StandardCharsets.UTF_8);
            // Status 200, so the call itself succeeds and the refusal is a business error in the
            // body.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        refusing.start();
        try {
            // Points the UROUTE host at the refusing server; HostProviderTest shows such an entry
            // wins over the environment.
            DomainModify.getInstance().modifyDomain("UROUTE", "http://127.0.0.1:" + refusing.getAddress().getPort());
            MerchantListActivity failing = openList();
            int progress = SwipeResources.ViewIds.head_progressBar;
            // Only the nearby tab loads at first, so one toast, carrying errorMsg.
            waitUntil(() -> ShadowToast.shownToastCount() == 1);
            assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
            // A failed load leaves the loading state.
            assertFalse(shows(page(failing, 0), progress));
            ((ViewGroup) failing.findViewById(R.id.pager_indicator)).getChildAt(1).performClick();
            // Tab 1 starts loading as soon as it is shown.
            assertTrue(shows(page(failing, 1), progress));
            waitUntil(() -> !shows(page(failing, 1), progress));
            assertEquals(2, ShadowToast.shownToastCount());
            // A failure does not fall back to the empty view.
            assertFalse(shows(page(failing, 1), R.id.ll_empty));
        } finally {
            // Stops the server in finally so a failed assertion does not leave it bound.
            refusing.stop(0);
        }
    }

    @Test
    public void rowSearchIconAndAddButtonOpenTheirScreens() throws Exception {
        MerchantListActivity activity = openList();
        SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.lv_agnet_list);
        waitUntil(() -> rows(list) == 3);
        // the first store has four tags: its row shows three, and the row can still be passed on
        list.getAdapter().getView(1, null, list);
        // After binding, each shown tag is followed by two spaces, the last one included.
        assertEquals("轮胎  保养  钣金喷漆  ", row(list, 0).getBizTags());
        serialize(row(list, 0));
        // Position 2 is the second store, 10002; its intent carries the id and the row's exact
        // distance.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10002", detail.getStringExtra("id"));
        assertEquals(row(list, 1).distance, detail.getDoubleExtra("distance", -1), 0);

        activity.findViewById(ResourceIds.ViewIds.title_bar).findViewById(ResourceIds.ViewIds.right_view).performClick();
        assertEquals(MerchantSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.tv_merchant_add).performClick();
        assertEquals(MerchantSaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
