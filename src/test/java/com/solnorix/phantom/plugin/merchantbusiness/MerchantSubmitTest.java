/*
 * Drives the store form in both of its modes: MerchantSaveActivity creates a store, and
 * MerchantUpdateActivity edits one loaded from the merchant server. Text fields are filled by
 * setText. Type and business tags go through the commons select dialogs. Work times, region and
 * location come from host screens answered through receiveResult, and photos through the licence
 * button and grid tiles. Saving is checked against what the server stored and validation against
 * the toasts shown, while the pickers are checked across activity recreation and in their confirm
 * and cancel answers. GridImageLayout and AutoWrapLinearLayout are also tested on their own, and
 * the click helpers tick the main looper first so posted work runs before each click.
 */
package com.solnorix.phantom.plugin.merchantbusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnorix.admin.commons.callback.Result;
import com.solnorix.admin.commons.callback.ResultCallback;
import com.solnorix.admin.commons.view.AutoWrapLinearLayout;
import com.solnorix.phantom.plugin.merchantbusiness.activity.BaseMerchantSubmitActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantSaveActivity;
import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantUpdateActivity;
import com.solnorix.phantom.plugin.merchantbusiness.entity.ImageUploadBean;
import com.solnorix.phantom.plugin.merchantbusiness.entity.StoreType;
import com.solnorix.phantom.plugin.merchantbusiness.view.GridImageLayout;
import com.solnorix.phantom.plugin.merchantbusiness.view.ViewTag;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.admin.commons.bean.ItemListResult;
import com.solnorix.plugin.admin.commons.callback.DefaultConfirmListener;
import com.solnorix.plugin.admin.commons.fragment.MultiSelectDialogFragment;
import com.solnorix.plugin.admin.commons.fragment.SimpleSelectDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantSubmitTest extends PluginTestSupport {

    @Test
    public void createFillsEveryFieldUploadsThePhotosAndSavesTheStore() throws Exception {
        MerchantSaveActivity a = launch(MerchantSaveActivity.class, openRoute("merchant_save"));
        // A new store's button reads 提交, while the edit screen shows 保存.
        assertEquals("提交", text(a, R.id.tv_save));
        fillAllButPhotos(a);

        // The licence button adds the licence photo directly, and its tag text changes to 重新上传.
        click(a, R.id.iv_license);
        assertEquals("重新上传", text(a, R.id.tv_image_tag));
        GridView grid = a.findViewById(R.id.grid_view);
        // The add tile sits last in the grid, and each click on its background adds one photo, so
        // three clicks give three photos.
        for (int i = 0; i < 3; i++) {
            click(tile(grid, grid.getAdapter().getCount() - 1).findViewById(R.id.view_bg));
        }
        assertEquals(4, grid.getAdapter().getCount()); // three photos and the add tile
        // Deleting the tile at index 2 leaves two photos plus the add tile.
        click(tile(grid, 2).findViewById(R.id.gil_delete));
        assertEquals(3, grid.getAdapter().getCount());

        click(a, R.id.tv_save);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // no looper run: still submitting
        // Plain performClick is used instead of click(), because click() would tick the looper and
        // let the first submit finish. This second click must instead meet the in-progress guard
        // and show its toast.
        a.findViewById(R.id.tv_save).performClick();
        assertEquals("正在提交，请稍候", toast());
        // The form finishes itself once the save request has answered.
        waitUntil(a::isFinishing);

        // Exactly one store is saved despite the two clicks.
        assertEquals(1, server.getSavedStoreIds().size());
        JsonObject s = server.getStore(server.getSavedStoreIds().get(0));
        // bizTagIds holds the two tags left after 钣金喷漆 was removed. workingHours joins the two
        // ranges with a comma, and extra carries the picked location's address text.
        assertFields(s, "name", "城北汽修", "type", "REPAIR", "bizTagIds", "[\"101\",\"102\"]",
                "workingHours", "08:30-17:05,13:00-18:00", "description", "专修货车", "contacts", "张三",
                "tels", "13900000000", "provinceId", "33", "cityId", "3301", "regionId", "330106",
                "address", "文三路200号", "extra", "{\"location\":\"文三路口\"}", "licenseNo", "91330106X");
        // The picked position was 120.16165, 30.28285, so the form transforms it before saving;
        // the expected values are checked to 1e-6.
        assertEquals(120.1551076, s.get("lon").getAsDouble(), 1e-6);
        assertEquals(30.2769415, s.get("lat").getAsDouble(), 1e-6);
        // uploaded in order: the licence first, then the two remaining store photos
        String images = (s.get("licenseImgs") + " " + s.get("storeImgs")).replace(server.getBaseUrl() + "/files/", "");
        // With the file URL prefix stripped, the regex wants one licence name starting 1- and two
        // store names starting 2- and 3-, so the deleted photo was never uploaded.
        assertTrue(images, images.matches("\\[\"1-[\\w.]+\"] \\[\"2-[\\w.]+\",\"3-[\\w.]+\"]"));
    }

    @Test
    public void saveNamesTheFirstMissingField() throws Exception {
        MerchantSaveActivity a = launch(MerchantSaveActivity.class, openRoute("merchant_save"));
        // On an empty form the name is the first field reported missing.
        click(a, R.id.tv_save);
        assertEquals("请输入网点名称", toast());

        fillAllButPhotos(a);
        // With everything but photos filled, the licence photo is reported first, then the store
        // photos.
        click(a, R.id.tv_save);
        assertEquals("请上传营业执照照片", toast());
        click(a, R.id.iv_license);
        click(a, R.id.tv_save);
        assertEquals("请上传网点照片", toast());
        // Validation fails before any upload, so the upload path has no recorded request.
        assertNull(server.getLastParams("/umerchant/admin/file/upload"));
    }

    @Test
    public void aFifthWorkTimeIsRefusedUntilOneIsRemoved() throws Exception {
        MerchantSaveActivity a = launch(MerchantSaveActivity.class, openRoute("merchant_save"));
        // Four ranges, 08-09 through 11-12, fill the limit.
        for (int h = 8; h < 12; h++) {
            addTime(a, h, 0, h + 1, 0);
        }
        // The fifth attempt shows a toast and starts no picker screen.
        click(a, R.id.tv_merchant_time);
        assertEquals("最多添加4个营业时间段", toast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // Removing index 1 drops 09:00-10:00 and frees a slot. The new range is appended at the
        // end with zero-padded minutes.
        removeTag(a, R.id.awll_merchant_time, 1);
        addTime(a, 20, 15, 21, 45);
        assertEquals(Arrays.asList("08:00-09:00", "10:00-11:00", "11:00-12:00", "20:15-21:45"), tags(a, R.id.awll_merchant_time));
    }

    @Test
    public void editRefillsTheSavedStoreAndSavesAChangedField() throws Exception {
        // A bare activity is enough as the caller, since only the intent
        // MerchantUpdateActivity.launch starts from it is needed.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        MerchantUpdateActivity.launch(detail, "10001"); // what the detail's modify button does
        MerchantUpdateActivity a = launch(MerchantUpdateActivity.class, shadowOf(detail).getNextStartedActivity());
        // The id passed to launch shows as the store number, and the button reads 保存 for an edit.
        assertTexts(a, R.id.tv_merchant_num, "10001", R.id.tv_save, "保存");
        // The type text arrives with the loaded store, so waiting on it waits for the form to be
        // refilled.
        waitUntil(() -> text(a, R.id.tv_merchant_type).equals("汽修厂"));

        assertTexts(a, R.id.et_merchant_name, "顺达汽修厂", R.id.et_merchant_desc, "货车维修、保养，24小时道路救援。",
                R.id.et_merchant_contacts, "王师傅", R.id.et_merchant_phone, "13800000001",
                R.id.tv_merchant_area, "浙江省杭州市西湖区", R.id.et_merchant_address, "浙江省杭州市西湖区文三路100号",
                R.id.tv_merchant_location, "文三路100号", R.id.et_register_no, "91330106MA2A000001",
                R.id.tv_image_tag, "重新上传");
        assertEquals(Arrays.asList("轮胎", "保养", "钣金喷漆", "道路救援"), tags(a, R.id.awll_merchant_business_tag));
        assertEquals(Arrays.asList("08:00-12:00", "13:30-18:00"), tags(a, R.id.awll_merchant_time));
        // The grid holds two loaded photos plus the add tile.
        assertEquals(3, ((GridView) a.findViewById(R.id.grid_view)).getAdapter().getCount());
        // echo is private to the shared base form, so it is read by reflection to run it through
        // Java serialization.
        Field echo = BaseMerchantSubmitActivity.class.getDeclaredField("echo");
        echo.setAccessible(true);
        serialize(echo.get(a)); // the loaded store, its extra included, can be passed on

        // Only the contacts change, so every other field must be sent back as loaded.
        type(a, R.id.et_merchant_contacts, "李师傅");
        click(a, R.id.tv_save);
        waitUntil(a::isFinishing);

        // The save carries the existing id, so store 10001 is updated rather than a new one
        // created. No upload runs because the photos are unchanged.
        assertEquals("10001", server.getLastParams("/umerchant/admin/store/insert-or-update").get("id").getAsString());
        assertNull(server.getLastParams("/umerchant/admin/file/upload"));
        JsonObject s = server.getStore(10001);
        // lat and lon are compared as strings, since assertFields reads primitives with
        // getAsString.
        assertFields(s, "contacts", "李师傅", "name", "顺达汽修厂", "bizTagIds", "[\"101\",\"102\",\"103\",\"104\"]",
                "workingHours", "08:00-12:00,13:30-18:00", "lat", "30.27685", "lon", "120.15515");
    }

    @Test
    public void pickersOpenWhenTheFormIsRecreatedCloseAndTheFormGoesOn() throws Exception {
        // A controller is kept instead of calling launch, because recreate needs it.
        ActivityController<MerchantSaveActivity> form = Robolectric.buildActivity(MerchantSaveActivity.class,
                openRoute("merchant_save")).setup();
        click(form.get(), R.id.tv_merchant_type);
        // The picker is shown under the form's simple class name, which is the tag dialog() looks
        // up.
        dialog(form.get(), SimpleSelectDialogFragment.class);
        form.recreate();
        tick();
        // After recreation and a tick, no fragment remains under that tag, so the open picker does
        // not come back.
        assertNull(form.get().getSupportFragmentManager().findFragmentByTag("MerchantSaveActivity"));

        click(form.get(), R.id.tv_merchant_type);
        // Picking the first type reveals the business-tag row so its picker can be opened.
        pick(dialog(form.get(), SimpleSelectDialogFragment.class).findViewById(ResourceIds.ViewIds.gridview), 0);
        click(form.get(), R.id.tv_merchant_business);
        dialog(form.get(), MultiSelectDialogFragment.class);
        form.recreate();
        tick();
        MerchantSaveActivity a = form.get();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("MerchantSaveActivity"));
        // The second recreation, with the multi-select picker up, must leave the form running, and
        // its type picker still lists four types.
        assertFalse(a.isFinishing());
        click(a, R.id.tv_merchant_type);
        assertEquals(4, ((AdapterView<?>) dialog(a, SimpleSelectDialogFragment.class)
                .findViewById(ResourceIds.ViewIds.gridview)).getCount());
    }

    @Test
    public void pickerAnswersConfirmCancelOrAFailedLoadOnce() throws Exception {
        MerchantSaveActivity a = launch(MerchantSaveActivity.class, openRoute("merchant_save"));
        List<String> answers = new ArrayList<>();
        // Confirming calls onConfirm once. The tick runs work the dialog posted before answers is
        // read.
        click(showPicker(a, answers).findViewById(ResourceIds.ViewIds.btn_confirm));
        tick();
        assertEquals(Arrays.asList("confirm"), answers);

        answers.clear();
        click(showPicker(a, answers).findViewById(ResourceIds.ViewIds.btn_cancel));
        tick();
        assertEquals(Arrays.asList("cancel"), answers);

        answers.clear(); // picking an item loads the next level, which fails
        // Picking an item calls onConfirmWithCallback, and its failed result ends the picker with
        // a single cancel and no confirm.
        pick(showPicker(a, answers).findViewById(ResourceIds.ViewIds.gridview), 0);
        tick();
        assertEquals(Arrays.asList("cancel"), answers);
    }

    /** A picker of one type whose next level fails to load, noting each answer it gives. */
    private static View showPicker(MerchantSaveActivity a, List<String> answers) throws Exception {
        // setCallback answers at once with one confirmable level holding a single StoreType, so
        // the grid has one item to pick.
        new SimpleSelectDialogFragment<StoreType>(new DefaultConfirmListener<StoreType>() {
            @Override
            public void setCallback(ResultCallback<ItemListResult<StoreType>> callback) {
                ItemListResult<StoreType> level = new ItemListResult<>();
                level.items = Arrays.asList(new StoreType());
                level.canConfirm = true;
                callback.onResult(new Result<>(true, level));
            }

            @Override
            public void onConfirmWithCallback(StoreType t, ResultCallback<ItemListResult<StoreType>> callback) {
                // A false result with no items plays the next level failing to load.
                callback.onResult(new Result<ItemListResult<StoreType>>(false, null));
            }

            @Override
            public void onConfirm(StoreType t) {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        }).show(a.getSupportFragmentManager(), "MerchantSaveActivity");
        // The picker was shown under the form's simple class name, the tag dialog() searches.
        return dialog(a, SimpleSelectDialogFragment.class);
    }

    @Test
    public void photoGridsMadeInCodeTakeUpToTenImages() throws Exception {
        MerchantSaveActivity a = launch(MerchantSaveActivity.class, openRoute("merchant_save"));
        // Both constructors usable from code are checked, including the one given null attributes.
        // Eleven adds leave the grid at ten.
        for (GridImageLayout photos : Arrays.asList(new GridImageLayout(a), new GridImageLayout(a, null, 0))) {
            for (int i = 0; i < 11; i++) {
                photos.addImage(new ViewTag(new ImageUploadBean()));
            }
            assertEquals(10, ((GridView) photos.findViewById(R.id.grid_view)).getAdapter().getCount());
        }
    }

    @Test
    public void tagRowsWrapUnderTheirTallestTagAndSkipHiddenOnes() {
        AutoWrapLinearLayout row = new AutoWrapLinearLayout(app);
        box(row, 40, 10);
        box(row, 70, 50).setVisibility(View.GONE);
        View second = box(row, 40, 30);
        View third = box(row, 40, 10);
        // The row is measured at an exact width of 100. The first box spans 0-40, and the hidden
        // 70-wide box takes no space, so the second spans 40-80. The third would reach 120, so it
        // wraps to x 0 at y 30, the height of the tallest box in the first row, which makes the
        // row 30 + 10 = 40 high.
        row.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 100, row.getMeasuredHeight());
        assertEquals(40, second.getLeft());
        assertEquals(0, third.getLeft());
        assertEquals(30, third.getTop()); // under the 30 high tag, not the 10 high one that wraps
        assertEquals(40, row.getMeasuredHeight());
    }

    private static View box(ViewGroup row, int width, int height) {
        // A child with no content whose size is set only through its minimum width and height.
        View box = new View(row.getContext());
        box.setMinimumWidth(width);
        box.setMinimumHeight(height);
        row.addView(box);
        return box;
    }

    /** Fills each field through its control or host picker, checking what it shows. */
    private void fillAllButPhotos(MerchantSaveActivity a) throws Exception {
        // type takes pairs of view id and the text to set on that view.
        type(a, R.id.et_merchant_name, "城北汽修", R.id.et_merchant_desc, "专修货车", R.id.et_merchant_contacts, "张三",
                R.id.et_merchant_phone, "13900000000", R.id.et_merchant_address, "文三路200号", R.id.et_register_no, "91330106X");

        click(a, R.id.tv_merchant_type);
        AdapterView<?> typeList = dialog(a, SimpleSelectDialogFragment.class).findViewById(ResourceIds.ViewIds.gridview);
        assertEquals(4, typeList.getCount()); // the types of /store/type, 汽修厂 first
        pick(typeList, 0);
        assertEquals("汽修厂", text(a, R.id.tv_merchant_type));
        // Choosing a type reveals the business-tag row.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_merchant_business).getVisibility());

        click(a, R.id.tv_merchant_business);
        View bizTags = dialog(a, MultiSelectDialogFragment.class);
        AdapterView<?> tagList = bizTags.findViewById(ResourceIds.ViewIds.lv_list);
        // Tags are picked in reverse position order, and the resulting row order is checked after
        // confirm.
        pick(tagList, 2);
        pick(tagList, 1);
        pick(tagList, 0);
        click(bizTags.findViewById(ResourceIds.ViewIds.btn_confirm));
        assertEquals(Arrays.asList("轮胎", "保养", "钣金喷漆"), tags(a, R.id.awll_merchant_business_tag));
        removeTag(a, R.id.awll_merchant_business_tag, 2);
        assertEquals(Arrays.asList("轮胎", "保养"), tags(a, R.id.awll_merchant_business_tag));

        // Minutes are zero-padded in the tag, so 5 shows as 05. The form accepts overlapping
        // ranges, as these two are.
        addTime(a, 8, 30, 17, 5);
        addTime(a, 13, 0, 18, 0);
        assertEquals(Arrays.asList("08:30-17:05", "13:00-18:00"), tags(a, R.id.awll_merchant_time));

        click(a, R.id.tv_merchant_area);
        // The region screen answers with JSON under data naming only the district. The form still
        // shows province, city and district, and the saved store has provinceId 33 and cityId
        // 3301.
        Intent region = answer(a, new Intent().putExtra("data", "{\"id\":330106,\"name\":\"西湖区\"}"));
        assertEquals("select_region", region.getData().getQueryParameter("action"));
        assertEquals("浙江省杭州市西湖区", text(a, R.id.tv_merchant_area));

        click(a, R.id.tv_merchant_location);
        // The location screen answers with JSON under jsonData. Its address becomes the location
        // text and later goes into the store's extra.
        Intent position = answer(a, new Intent().putExtra("jsonData",
                "{\"longitude\":120.16165,\"latitude\":30.28285,\"address\":\"文三路口\"}"));
        assertEquals("wlqq://activity/address_collection", position.getDataString());
        assertEquals("文三路口", text(a, R.id.tv_merchant_location));
    }

    private static void addTime(Activity a, int startHour, int startMinute, int endHour, int endMinute) {
        click(a, R.id.tv_merchant_time);
        // The range comes back as four integer extras on a RESULT_OK answer.
        Intent started = answer(a, new Intent().putExtra("start_hour", startHour).putExtra("start_minute", startMinute)
                .putExtra("end_hour", endHour).putExtra("end_minute", endMinute));
        assertEquals("wlqq://activity/common_time_range_picker", started.getDataString());
    }

    /** Answers the host screen the last click started, as the host would. */
    private static Intent answer(Activity a, Intent data) {
        // getNextStartedActivity removes the intent it returns, so the same start is not answered
        // twice.
        Intent started = shadowOf(a).getNextStartedActivity();
        // Delivers RESULT_OK with data to the form's onActivityResult, as the host screen
        // finishing would.
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
        return started;
    }

    /** The view of the picker the form shows under its class name, once it is up. */
    private static View dialog(MerchantSaveActivity a, Class<?> type) throws Exception {
        Fragment[] shown = new Fragment[1];
        // The condition stores each lookup in shown[0], which a one-element array allows inside a
        // lambda. It holds once the fragment is of the wanted type and has created its view.
        waitUntil(() -> type.isInstance(shown[0] = a.getSupportFragmentManager()
                .findFragmentByTag(a.getClass().getSimpleName())) && shown[0].getView() != null);
        return shown[0].getView();
    }

    private static void pick(AdapterView<?> list, int position) {
        // Runs pending main-looper work before the pick, as click() does.
        tick();
        // No row view is passed, and the position doubles as the item id.
        list.performItemClick(null, position, position);
    }

    private static List<String> tags(Activity a, int id) {
        ViewGroup row = a.findViewById(id);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Each tag child keeps its text in a tv_tag view.
            texts.add(((TextView) row.getChildAt(i).findViewById(R.id.tv_tag)).getText().toString());
        }
        return texts;
    }

    /**
     * Clicks the delete icon on the tag at index in the row.
     */
    private static void removeTag(Activity a, int rowId, int index) {
        ((ViewGroup) a.findViewById(rowId)).getChildAt(index).findViewById(R.id.iv_delete).performClick();
    }

    private static View tile(GridView grid, int position) {
        // A fresh view for that position, built by the adapter.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static void assertTexts(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            // idText alternates a view id and its expected text.
            assertEquals(idText[i + 1], text(a, (Integer) idText[i]));
        }
    }

    private static void assertFields(JsonObject store, String... keyValue) {
        for (int i = 0; i < keyValue.length; i += 2) {
            JsonElement e = store.get(keyValue[i]);
            // Primitives compare by string value and arrays or objects by their JSON text, which
            // is why bizTagIds and extra are written as JSON.
            assertEquals(keyValue[i], keyValue[i + 1], e.isJsonPrimitive() ? e.getAsString() : e.toString());
        }
    }

    private static void type(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) {
            ((EditText) a.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tick() {
        // Moves the main looper one second forward, running anything due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String toast() {
        // Only the latest toast is read, so each check must follow the action that shows it.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(View view) {
        tick();
        // performClick returns false when the view has no click listener, so a dead control fails
        // the test here.
        assertTrue(view.performClick());
    }
}
