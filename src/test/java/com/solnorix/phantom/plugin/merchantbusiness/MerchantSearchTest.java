/*
 * Drives the keyword search screen that the list's title-bar right button opens. It checks the
 * JSON parameters the merchant server records, the row count and empty view after each search, the
 * detail screen a row click starts, and that a blank keyword sends nothing. openSearch first waits
 * for the list screen's own request to the same path, so server.getLastParams(SEARCH) already
 * holds that earlier request when a search begins. The blank-keyword test relies on this to
 * compare by identity.
 */
package com.solnorix.phantom.plugin.merchantbusiness;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.solnorix.host.HostSettings;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantDetailActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantListActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantSearchActivity;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantInfo;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.swipemenulistview.SwipeMenuListView;
import com.solnorix.swipemenulistview.SwipeResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantSearchTest extends PluginTestSupport {

    /**
     * Search results come from the same server path as the nearby list, so both screens' requests
     * are read under one key.
     */
    private static final String SEARCH = MerchantListTest.NEARBY;

    /** The search screen as the list's search icon opens it. */
    private MerchantSearchActivity openSearch() throws Exception {
        MerchantListActivity list = launch(MerchantListActivity.class, openRoute("merchant_business_list"));
        // Waiting for the list's request first keeps it from arriving after a search and being
        // mistaken for the search's own request.
        waitUntil(() -> server.getLastParams(SEARCH) != null);
        // Under Robolectric the click only records the started intent, so the test fetches that
        // intent and launches the search screen by hand.
        list.findViewById(ResourceIds.ViewIds.title_bar).findViewById(ResourceIds.ViewIds.right_view).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MerchantSearchActivity.class.getName(), intent.getComponent().getClassName());
        return launch(MerchantSearchActivity.class, intent);
    }

    private static void search(MerchantSearchActivity activity, String keyword) {
        EditText edit = (EditText) activity.findViewById(R.id.et_search_key);
        edit.setText(keyword);
        // Firing the search IME action plays the keyboard's search key, which is what runs the
        // query in these tests.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keywordSearchShowsMatchesOrEmptyViewAndRowOpensDetail() throws Exception {
        MerchantSearchActivity activity = openSearch();
        SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.lv_agnet_list);
        View empty = activity.findViewById(R.id.ll_empty);

        search(activity, "停车");
        // Three rows are the header, the single matching store and the footer.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        JsonObject sent = server.getLastParams(SEARCH);
        assertEquals("停车", sent.get("name").getAsString());
        // The search sends a 50 km distance, page 1 of size 20, and the host's coordinates from
        // HostSettings, which PluginTestSupport resets before each test.
        assertEquals(50000, sent.get("distance").getAsInt());
        assertEquals(1, sent.get("current").getAsInt());
        assertEquals(20, sent.get("size").getAsInt());
        assertEquals(HostSettings.latitude, sent.get("lat").getAsDouble(), 1e-9);
        assertEquals(HostSettings.longitude, sent.get("lon").getAsDouble(), 1e-9);
        MerchantInfo row = (MerchantInfo) list.getAdapter().getItem(1);
        assertEquals("城西停车场", row.name);
        assertEquals(View.GONE, empty.getVisibility());

        // Position 1 skips the header row. The detail intent carries that store's id as a string
        // extra.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("10002", detail.getStringExtra("id"));

        search(activity, "没有这家店");
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        // With no match only the header and footer remain, so the count is 2 and the empty view
        // shows.
        assertEquals(2, list.getAdapter().getCount());

        // Runs a second of pending main-looper work before back is pressed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankKeywordSendsNothing() throws Exception {
        MerchantSearchActivity activity = openSearch();
        JsonObject before = server.getLastParams(SEARCH);
        SwipeMenuListView list = (SwipeMenuListView) activity.findViewById(R.id.lv_agnet_list);

        search(activity, "   ");
        // The header's progress bar stays hidden, so no load was started.
        assertEquals(View.GONE, list.findViewById(SwipeResources.ViewIds.head_progressBar).getVisibility());
        shadowOf(getMainLooper()).idle();
        // assertSame requires the very object recorded before, so no new request reached the
        // server.
        assertSame(before, server.getLastParams(SEARCH));
        assertEquals(2, list.getAdapter().getCount());
    }
}
