/*
 * Drives the merchant detail screen in Robolectric against the test server and checks what it
 * shows and which intents its taps start. Helpers read a view's text or visibility, the label
 * texts and the single enabled pager dot. openDetail starts the screen through the intent its
 * launch method builds, then waits until the store number is bound. The tests cover an admin store
 * opened from the list, stores of other channels and with missing values, the photo viewer's
 * wrapping counter, the pager's dot rebuild, and a launch without a store id.
 */
package com.solnorix.phantom.plugin.merchantbusiness;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantDetailActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantListActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantUpdateActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.PhotoViewActivity;
import com.solnorix.phantom.plugin.merchantbusiness.view.ImageViewPager;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantDetailTest extends PluginTestSupport {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Texts of the label container's children in layout order; every child must be a TextView or
     * the cast fails.
     */
    private static List<String> labels(Activity activity) {
        ViewGroup labels = (ViewGroup) activity.findViewById(R.id.lv_lable);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            texts.add(((TextView) labels.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The one enabled dot of the first photo pager, checking that no other is enabled. */
    private static int enabledDot(Activity activity) {
        ViewGroup dots = (ViewGroup) activity.findViewById(R.id.ll_point_container);
        // Stays -1 when no dot is enabled; the assertion inside the loop fails as soon as a second
        // enabled dot turns up.
        int enabled = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (dots.getChildAt(i).isEnabled()) {
                assertEquals(-1, enabled);
                enabled = i;
            }
        }
        return enabled;
    }

    private static TextView modifyButton(Activity activity) {
        // Looked up inside the title bar so right_view resolves to that bar's own view.
        return (TextView) activity.findViewById(ResourceIds.ViewIds.title_bar).findViewById(ResourceIds.ViewIds.right_view);
    }

    /** The detail opened as MerchantDetailActivity.launch opens it, after its request answered. */
    private MerchantDetailActivity openDetail(String id, double distance) throws Exception {
        // A plain set-up activity stands in as the caller; the intent launch starts is then read
        // from its shadow and started for real.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MerchantDetailActivity.launch(from, id, distance);
        return loaded(launch(MerchantDetailActivity.class, shadowOf(from).getNextStartedActivity()));
    }

    private static MerchantDetailActivity loaded(MerchantDetailActivity detail) throws Exception {
        // All store ids used here start with 1000, so a number such as 网点编号：10001 marks the reply
        // as bound.
        waitUntil(() -> text(detail, R.id.tv_merchant_number).contains("1000"));
        return detail;
    }

    private static Intent click(Activity activity, View view) {
        // The shadow hands out each started intent once, so every click sees only what it started
        // itself, or null if nothing.
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rowOpensAdminStoreDetailWithItsActions() throws Exception {
        MerchantListActivity list = launch(MerchantListActivity.class, openRoute("merchant_business_list"));
        SwipeMenuListView rows = (SwipeMenuListView) list.findViewById(R.id.lv_agnet_list);
        // The adapter wraps a header and a footer row, so a count above 2 means at least one store
        // row has arrived.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 2);
        // Position 1 is the first store row after the header.
        rows.performItemClick(null, 1, 0);
        MerchantDetailActivity detail = loaded(launch(MerchantDetailActivity.class,
                shadowOf(list).getNextStartedActivity()));

        assertEquals("顺达汽修厂", text(detail, R.id.tv_poi_name));
        assertEquals("浙江省杭州市西湖区文三路100号", text(detail, R.id.tv_address));
        assertTrue(shown(detail, R.id.ll_distance));
        assertEquals("0.3km", text(detail, R.id.tv_distance));
        assertEquals(Arrays.asList("轮胎", "保养", "钣金喷漆"), labels(detail));
        assertTrue(shown(detail, R.id.ll_contact));
        assertEquals("王师傅  13800000001", text(detail, R.id.tv_contact));
        assertTrue(shown(detail, R.id.ll_worktime));
        assertEquals("08:00-12:00,13:30-18:00", text(detail, R.id.tv_worktime));
        assertEquals("货车维修、保养，24小时道路救援。", text(detail, R.id.tv_details));
        assertEquals("网点编号：10001", text(detail, R.id.tv_merchant_number));
        // two store photos and the licence
        assertTrue(shown(detail, R.id.ll_all_photo));
        assertEquals("3", text(detail, R.id.tv_photo_number));

        TextView modify = modifyButton(detail);
        assertEquals(View.VISIBLE, modify.getVisibility());
        assertEquals("修改", modify.getText().toString());
        Intent edit = click(detail, modify);
        assertEquals(MerchantUpdateActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("10001", edit.getStringExtra("merchant_id"));

        Intent dial = click(detail, detail.findViewById(R.id.iv_call));
        // ACTION_DIAL only fills the dialer with the number; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());

        Intent nav = click(detail, detail.findViewById(R.id.tv_goto));
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        Uri route = nav.getData();
        // The query is cleared to compare scheme, host and path alone; the target's latitude,
        // longitude and name are then checked as parameters, so their order does not matter.
        assertEquals("wlqq://activity/map_nav", route.buildUpon().clearQuery().build().toString());
        assertEquals("30.27685", route.getQueryParameter("tLat"));
        assertEquals("120.15515", route.getQueryParameter("tLng"));
        assertEquals("浙江省杭州市西湖区文三路100号", route.getQueryParameter("tName"));

        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
        // The second page view is clicked, so the viewer is asked to open at index 1.
        Intent photo = click(detail, pager.getChildAt(1));
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(1, photo.getExtras().getInt("key_curretn"));
        // The list under key_data holds all three URLs, store photos first and the licence last.
        List<?> urls = (List<?>) photo.getExtras().getSerializable("key_data");
        assertEquals(3, urls.size());
        assertTrue(urls.get(0).toString().endsWith("/files/store-10001-a.png"));
        assertTrue(urls.get(2).toString().endsWith("/files/license-10001.png"));

        Intent all = click(detail, detail.findViewById(R.id.ll_all_photo));
        assertEquals(0, all.getExtras().getInt("key_curretn"));
        assertEquals(urls, all.getExtras().getSerializable("key_data"));
    }

    @Test
    public void otherChannelsAndMissingValuesChangeWhatIsShown() throws Exception {
        // JYBD: no modify; no distance given and no photos hide their rows
        MerchantDetailActivity jybd = openDetail("10004", 0);
        assertEquals("沪上司机餐厅", text(jybd, R.id.tv_poi_name));
        assertEquals(View.GONE, modifyButton(jybd).getVisibility());
        assertEquals(View.GONE, jybd.findViewById(R.id.ll_distance).getVisibility());
        assertEquals(View.GONE, jybd.findViewById(R.id.ll_all_photo).getVisibility());
        assertEquals(Arrays.asList("快餐", "停车吃饭"), labels(jybd));

        // AMAP: no modify either
        assertEquals(View.GONE, modifyButton(openDetail("10003", 2500)).getVisibility());

        // OLD_LBS without biz tags or description: the type and the placeholder, and modify
        MerchantDetailActivity oldLbs = openDetail("10002", 1234.5);
        // With no biz tags the store's type name becomes the only label.
        assertEquals(Arrays.asList("停车场"), labels(oldLbs));
        assertEquals("暂无介绍", text(oldLbs, R.id.tv_details));
        // The distance is given in metres and shown in kilometres to two decimals: 1234.5 becomes
        // 1.23km.
        assertEquals("1.23km", text(oldLbs, R.id.tv_distance));
        assertEquals(View.VISIBLE, modifyButton(oldLbs).getVisibility());
    }

    @Test
    public void viewerCounterFollowsThePageAndBackCloses() throws Exception {
        MerchantDetailActivity detail = openDetail("10001", 300);
        ViewPager detailPager = (ViewPager) detail.findViewById(R.id.viewpager);
        Intent intent = click(detail, detailPager.getChildAt(1));

        PhotoViewActivity viewer = launch(PhotoViewActivity.class, intent);
        // The counter is one-based: index 1 shows 2 over a total of /3, and dot 1 is enabled.
        assertEquals("2", text(viewer, R.id.tv_currentnumber));
        assertEquals("/3", text(viewer, R.id.tv_allnumber));
        assertEquals(1, enabledDot(viewer));

        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        assertEquals("3", text(viewer, R.id.tv_currentnumber));
        assertEquals(2, enabledDot(viewer));
        // Page 3 lies past the last photo and maps to 3 mod 3 = 0, so the counter reads 1 and dot
        // 0 is enabled while the total stays /3.
        pager.setCurrentItem(3);
        assertEquals("1", text(viewer, R.id.tv_currentnumber));
        assertEquals(0, enabledDot(viewer));
        assertEquals("/3", text(viewer, R.id.tv_allnumber));

        viewer.findViewById(R.id.iv_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void pagerKeepsTheDotsOfItsLatestImagesOnly() throws Exception {
        MerchantDetailActivity detail = openDetail("10001", 300);
        ImageViewPager photos = (ImageViewPager) detail.findViewById(R.id.ip_img);
        ViewGroup dots = (ViewGroup) detail.findViewById(R.id.ll_point_container);
        assertEquals(3, dots.getChildCount());

        photos.setImages(Arrays.asList("a.png", "b.png"));
        // New images replace the old dots rather than add to them: two, not five, with the first
        // enabled.
        assertEquals(2, dots.getChildCount());
        assertEquals(0, enabledDot(detail));
        // A null list with the flag set leaves no dots and also hides the all-photos row.
        photos.setImages(null, true);
        assertEquals(0, dots.getChildCount());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_all_photo).getVisibility());
    }

    @Test
    public void withoutStoreIdTheDetailSaysSoAndCloses() {
        // Built without any intent extras, so no store id reaches the screen; it toasts and
        // finishes during setup.
        ActivityController<MerchantDetailActivity> controller = Robolectric.buildActivity(MerchantDetailActivity.class).setup();
        assertEquals("storeId is null", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
        // The finished activity is still taken through pause, stop and destroy so its teardown
        // runs within the test.
        controller.pause().stop().destroy();
    }
}
