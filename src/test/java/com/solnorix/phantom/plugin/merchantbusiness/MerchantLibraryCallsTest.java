/*
 * Exercises library code the plug-in calls: a store delete request with its progress dialog and
 * error toast, the tracker that hands events to the host, and the screen version check driven by
 * the pluginMinVersion online config. The version tests launch a subclass of the photo viewer that
 * turns the check on, registered with the shadow package manager. They then read the resulting
 * dialog and started intents from Robolectric's shadows.
 */
package com.solnorix.phantom.plugin.merchantbusiness;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.solnorix.dialog.CommonDialog;
import com.solnorix.host.HostSettings;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantListActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.PhotoViewActivity;
import com.solnorix.phantom.plugin.merchantbusiness.request.StoreDeleteRequest;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.reporter.Reporter;
import com.solnorix.swipemenulistview.SwipeMenuListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantLibraryCallsTest extends PluginTestSupport {

    /** No real screen asks for the version check; this one does, on a plug-in screen's layout. */
    public static class VersionCheckedActivity extends PhotoViewActivity {
        @Override
        protected boolean shouldCheckVersion() {
            // Returning true makes the base screen run its version check when it starts, as the
            // tests below show.
            return true;
        }
    }

    /**
     * The plug-in's own application id, matched against the config's applicationId.
     */
    private static final String ID = "com.solnorix.phantom.plugin.merchantbusiness";

    private VersionCheckedActivity openWithMinVersion(String applicationId, int versionCode) {
        // A one-entry JSON array; its applicationName is the 网点 that opens the upgrade message.
        HostSettings.onlineConfigs.put("pluginMinVersion", "[{\"applicationId\":\"" + applicationId
                + "\",\"applicationName\":\"网点\",\"versionCode\":" + versionCode + "}]");
        // Lets the package manager resolve the test activity; the IfNotPresent form allows several
        // opens in one test.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(app, VersionCheckedActivity.class));
        return launch(VersionCheckedActivity.class, new Intent(app, VersionCheckedActivity.class));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void deleteRequestRemovesTheStoreUnderItsProgressDialog() throws Exception {
        MerchantListActivity list = launch(MerchantListActivity.class, openRoute("merchant_business_list"));
        SwipeMenuListView rows = (SwipeMenuListView) list.findViewById(R.id.lv_agnet_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        // The list's own dialog is kept so the delete's progress dialog can be told apart from it.
        Dialog listDialog = ShadowDialog.getLatestDialog();

        // singletonMap cannot be changed, so the params are copied into a HashMap; the same map
        // serves both deletes.
        Map<String, Object> params = new HashMap<>(Collections.singletonMap("storeId", "10003"));
        new StoreDeleteRequest(list, params).execute();
        // execute shows its dialog at once, before any reply arrives.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotSame(listDialog, progress);
        assertTrue(progress.isShowing());
        assertEquals("正在加载...", text(progress, ResourceIds.ViewIds.message));
        // The dialog closes once the reply is handled; only then is the server's store list
        // checked.
        waitUntil(() -> !progress.isShowing());
        assertNull(server.getStore(10003));
        assertTrue(server.getStore(10001) != null);

        // the store is gone: a second delete is answered with the server's error, shown as a toast
        new StoreDeleteRequest(list, params).execute();
        Dialog again = ShadowDialog.getLatestDialog();
        // The toast comes with the reply, so it is read only after this dialog closes.
        waitUntil(() -> !again.isShowing());
        assertEquals("门店不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trackerHandsTheHostTheEventWithThePluginVersion() throws Exception {
        // Each call adds one event to trackEvents in call order: action 1 for track, 2 for
        // trackWithValues.
        Reporter.Tracker.track("merchant_business", "网点", "MerchantListActivity");
        HashMap<String, String> values = new HashMap<>();
        values.put("storeId", "10001");
        Reporter.Tracker.trackWithValues("merchant_business", "网点", "call", values);

        assertEquals(2, HostSettings.trackEvents.size());
        HostSettings.TrackEvent tag = HostSettings.trackEvents.get(0);
        assertEquals(1, tag.action);
        JSONObject json = new JSONObject(tag.params);
        assertEquals("merchant_business", json.getString("moduleName"));
        assertEquals("网点", json.getString("alias"));
        assertEquals("MerchantListActivity", json.getString("className"));
        // Even without caller values, the event's values hold the plug-in version under pvn.
        assertEquals("{\"pvn\":\"1.0.0\"}", json.getJSONObject("values").toString());

        HostSettings.TrackEvent kv = HostSettings.trackEvents.get(1);
        assertEquals(2, kv.action);
        json = new JSONObject(kv.params);
        assertEquals("call", json.getString("className"));
        assertEquals("10001", json.getJSONObject("values").getString("storeId"));
        assertEquals("1.0.0", json.getJSONObject("values").getString("pvn"));
        // Two entries: the caller's storeId plus the added pvn.
        assertEquals(2, json.getJSONObject("values").length());
    }

    @Test
    public void higherMinVersionAsksForUpgradeAndGoBackCloses() {
        // the same version, or a higher one for another plug-in, lets the screen be
        openWithMinVersion(ID, 10000);
        openWithMinVersion("com.solnorix.phantom.plugin.other", 99999);
        // Neither opening showed any dialog: an entry for another applicationId is ignored
        // whatever its code.
        assertNull(ShadowDialog.getLatestDialog());

        // One above 10000 for the plug-in's own id is enough to ask for an upgrade.
        VersionCheckedActivity activity = openWithMinVersion(ID, 10001);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog);
        assertTrue(dialog.isShowing());
        assertEquals("提示", text(dialog, ResourceIds.ViewIds.dialog_tv_title));
        assertEquals("网点版本过低，请升级后使用", text(dialog, ResourceIds.ViewIds.dialog_tv_content));
        assertEquals("返回", text(dialog, ResourceIds.ViewIds.dialog_btn_left));
        assertEquals("升级", text(dialog, ResourceIds.ViewIds.dialog_btn_right));

        dialog.findViewById(ResourceIds.ViewIds.dialog_btn_left).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // Going back starts no other screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void upgradeOpensTheHostPluginUpdateAndCloses() {
        VersionCheckedActivity activity = openWithMinVersion(ID, 10001);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ResourceIds.ViewIds.dialog_btn_right).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // Upgrade hands the host's plugin_update route to the system as an ACTION_VIEW intent.
        Intent update = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("wlqq://activity/plugin_update", update.getDataString());
    }
}
