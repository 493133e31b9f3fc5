/*
 * Runs a merchant form that collects name, type, business tags, up to four working-hour ranges,
 * contacts, area, address, map location, license number, one license photo and store photos, then
 * posts them all. Listeners set in setupView open pickers. Host routes for time range and
 * location, and the region selector, answer through onActivityResult under request codes 1, 2 and
 * 3. Dialogs pick the store type and its tags. Calling loadStoreTypes(false) makes fillForm copy
 * the echo data into the same fields the pickers write. validateAndSubmit checks the fields in
 * order, uploadImagesThenSubmit fills in missing image urls, and submitMerchant then builds and
 * sends the request; the submitting flag blocks a second submit until that request ends.
 */
package com.solnorix.phantom.plugin.merchantbusiness.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnorix.admin.commons.callback.Result;
import com.solnorix.admin.commons.callback.ResultCallback;
import com.solnorix.admin.commons.click.DebouncedClickListener;
import com.solnorix.admin.commons.view.AutoWrapLinearLayout;
import com.solnorix.host.HostService;
import com.solnorix.host.client.http.wlqq.WlqqTaskResult;
import com.solnorix.model.JsonParser;
import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.phantom.plugin.merchantbusiness.image.DisplayOptions;
import com.solnorix.phantom.plugin.merchantbusiness.entity.AllCityParam;
import com.solnorix.phantom.plugin.merchantbusiness.entity.ImageUploadBean;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantEcho;
import com.solnorix.phantom.plugin.merchantbusiness.entity.LocationParam;
import com.solnorix.phantom.plugin.merchantbusiness.entity.Region;
import com.solnorix.phantom.plugin.merchantbusiness.entity.StoreType;
import com.solnorix.phantom.plugin.merchantbusiness.entity.WLLocation;
import com.solnorix.phantom.plugin.merchantbusiness.request.ImageUploadRequest;
import com.solnorix.phantom.plugin.merchantbusiness.request.StoreTypeRequest;
import com.solnorix.phantom.plugin.merchantbusiness.request.StoreSaveRequest;
import com.solnorix.phantom.plugin.merchantbusiness.util.SchedulerTransformers;
import com.solnorix.phantom.plugin.merchantbusiness.view.GridImageLayout;
import com.solnorix.phantom.plugin.merchantbusiness.view.ViewTag;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.plugin.admin.commons.bean.ItemListResult;
import com.solnorix.plugin.admin.commons.callback.DefaultConfirmListener;
import com.solnorix.plugin.admin.commons.fragment.MultiSelectDialogFragment;
import com.solnorix.plugin.admin.commons.callback.Repository;
import com.solnorix.plugin.admin.commons.fragment.SimpleSelectDialogFragment;
import com.solnorix.plugin.admin.commons.constant.SelectImageMode;
import com.solnorix.plugin.admin.commons.osgi.PluginServices;
import com.solnorix.plugin.admin.commons.osgi.RegionHelper;
import com.solnorix.utils.collections.CollectionUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.reactivestreams.Publisher;

/**
 * Shared form for creating or editing a merchant. Subclasses decide the mode through
 * isCreateMode(): true submits a new merchant, false edits the one named by merchantId and
 * includes its id in the request.
 */
public abstract class BaseMerchantSubmitActivity extends BaseAdminPluginActivity {
    /**
     * Saved merchant data read by fillForm and its restore helpers; it must be assigned before
     * loadStoreTypes(false) runs, since fillForm dereferences it and its extra object without null
     * checks.
     */
    protected MerchantEcho echo;
    /**
     * Taken from the "merchant_id" intent extra and sent as "id" only when isCreateMode() is
     * false.
     */
    protected String merchantId;

    private LinearLayout merchantNoLayout;
    protected TextView merchantNumView;
    private View dividerView;
    private EditText nameEdit;
    private TextView typeView;
    private TextView businessView;
    private TextView timeView;
    private LinearLayout timeLayout;
    private AutoWrapLinearLayout timeWrapLayout;
    private EditText descEdit;
    private EditText contactsEdit;
    private EditText phoneEdit;
    private TextView areaView;
    private EditText addressEdit;
    private TextView locationView;
    private EditText registerNoEdit;
    private ImageView licenseImageView;
    private TextView imageTagView;
    private GridImageLayout gridImageLayout;
    private TextView saveView;

    /**
     * The next four fields stay null until the user picks a value or fillForm restores one;
     * validateAndSubmit refuses to submit while any of them is null.
     */
    private StoreType selectedStoreType;
    private LocationParam location;
    private AllCityParam cityParam;
    private ImageUploadBean licenseImage;

    /**
     * Each entry is one "HH:mm-HH:mm" range shown as a removable tag in timeWrapLayout; the list
     * and the tag views are added and removed together.
     */
    private List<String> workingHours = new ArrayList<>();
    /**
     * Tags whose isSelectConfirmed flag is set; they are rebuilt as views by refreshBizTags and
     * sent as comma-joined ids.
     */
    private List<StoreType.TagsBean> selectedTags = new ArrayList<>();
    /**
     * Filled by loadStoreTypes; the type click handler treats an empty list as "not loaded yet"
     * and fetches it before showing the picker.
     */
    private List<StoreType> storeTypes = new ArrayList<>();
    /**
     * Holds the same bean instances that are set as ViewTag tags in gridImageLayout, so
     * onImageDeleted can remove a bean by reference and uploads can write urls back into the beans
     * that get serialized.
     */
    private List<ImageUploadBean> storeImages = new ArrayList<>();

    /**
     * Passed to every image selection and cleared after the first picked image, whether license or
     * store photo.
     */
    private boolean firstImageFlag = true;
    private Gson gson = new Gson();
    /**
     * Set once validation passes and cleared when the upload chain fails or the save request fails
     * or errors, so a double tap on save only shows a toast.
     */
    private boolean submitting = false;
    private LinearLayout businessLayout;
    private LinearLayout businessTagLayout;
    private AutoWrapLinearLayout businessTagWrapLayout;

    @Override
    protected void parseIntentExtras(Intent intent) {
        super.parseIntentExtras(intent);
        // Read before setupView so submitMerchant can include the id in edit mode.
        merchantId = intent.getStringExtra("merchant_id");
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_merchant_submit;
    }

    @Override
    protected void setupView() {
        super.setupView();

        // Views must be bound before the listeners and visibility changes below dereference them.
        bindViews();


        timeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Caps the list at four ranges; with four already present the picker is not
                // opened. Ranges restored by fillForm skip this check.
                if (workingHours.size() >= 4) {
                    showToast(R.string.tip_over_four_time_range);
                    return;
                }
                // Request code 1 is handled in onActivityResult, which formats the returned hours
                // into a tag.
                PluginServices.getInstance().openRouteForResult(BaseMerchantSubmitActivity.this, "wlqq://activity/common_time_range_picker",
                        1);

            }
        });

        locationView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Request code 2 returns a JSON location that onActivityResult shifts and stores
                // in location.
                PluginServices.getInstance().openRouteForResult(BaseMerchantSubmitActivity.this, "wlqq://activity/address_collection",
                        2);
            }
        });

        areaView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Request code 3 returns a region whose id onActivityResult splits into county,
                // city and province ids.
                PluginServices.getInstance().selectRegion(BaseMerchantSubmitActivity.this, false, true, false, 3);
            }
        });

        // Create mode hides the merchant number row and its divider and labels the button
        // "submit"; edit mode shows them and labels it "save".
        if (isCreateMode()) {
            dividerView.setVisibility(View.GONE);
            merchantNoLayout.setVisibility(View.GONE);
            saveView.setText(R.string.submit);
        } else {
            dividerView.setVisibility(View.VISIBLE);
            merchantNoLayout.setVisibility(View.VISIBLE);
            saveView.setText(R.string.save);
        }

        typeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The first tap with no types loaded fetches them and opens the picker once they
                // arrive; later taps reuse the cached list.
                if (CollectionUtils.isEmpty(storeTypes)) {
                    loadStoreTypes(true);
                } else {
                    showStoreTypePicker();
                }
            }
        });

        businessView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Does nothing until a type is chosen and that type offers tags, so the tag picker
                // never opens on an empty list.
                if (selectedStoreType == null || CollectionUtils.isEmpty(selectedStoreType.tags)) {
                    return;
                }

                showBizTagPicker();
            }
        });

        licenseImageView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                selectLicenseImage();
            }
        });

        gridImageLayout.setGilListener(new GridImageLayout.OnImageActionListener() {
            @Override
            public void onMaxCountReached() {

            }

            @Override
            public void onImageAdded(ViewTag viewTag) {

            }

            @Override
            public void onImageDeleted(int i, ViewTag viewTag) {
                // Removes by the bean stored in the tag, which is the same instance added to
                // storeImages in selectStoreImage or restoreStoreImageList.
                storeImages.remove(viewTag.tag);
            }

            @Override
            public void onImageClick(int i) {

            }

            @Override
            public void onAddClick() {
                selectStoreImage();
            }

            @Override
            public void onImageBind(ImageView imageView, ViewTag viewTag) {
                // A bean with a local filePath is a freshly picked image shown from disk;
                // otherwise it came from echo and is shown from its uploaded url.
                ImageUploadBean uploadBean = (ImageUploadBean) viewTag.tag;
                if (!TextUtils.isEmpty(uploadBean.filePath)) {
                    ImageLoader.getInstance().displayImage(uploadBean.filePath, imageView, DisplayOptions.createOptions(R.drawable.thumbnails));
                } else {
                    ImageLoader.getInstance().displayImage(uploadBean.url, imageView, DisplayOptions.createOptions(R.drawable.thumbnails));
                }
            }
        });

        saveView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Blocks re-entry while an upload or save is still in flight.
                if (submitting) {
                    showToast(R.string.tip_is_submitting);
                } else {
                    validateAndSubmit();
                }
            }
        });
    }

    private void validateAndSubmit() {
        // The checks run in form order and only the first missing field gets a toast, so the user
        // fixes one field per tap.
        if (TextUtils.isEmpty(nameEdit.getText())) {
            showToast(R.string.tip_merchant_name);
        } else if (selectedStoreType == null) {
            showToast(R.string.tip_merchant_type);
        } else if (!CollectionUtils.isEmpty(selectedStoreType.tags) && !hasBizTags()) {
            showToast(R.string.tip_merchant_biztag);
        } else if (CollectionUtils.isEmpty(workingHours)) {
            showToast(R.string.tip_merchant_time);
        } else if (TextUtils.isEmpty(descEdit.getText())) {
            showToast(R.string.tip_merchant_desc);
        } else if (TextUtils.isEmpty(contactsEdit.getText())) {
            showToast(R.string.tip_merchant_contact);
        } else if (TextUtils.isEmpty(phoneEdit.getText())) {
            showToast(R.string.tip_merchant_tel);
        } else if (cityParam == null) {
            showToast(R.string.tip_merchant_area);
        } else if (TextUtils.isEmpty(addressEdit.getText())) {
            showToast(R.string.tip_merchant_address);
        } else if (location == null) {
            showToast(R.string.tip_merchant_location);
        } else if (TextUtils.isEmpty(registerNoEdit.getText())) {
            showToast(R.string.tip_merchant_license_no);
        } else if (licenseImage == null) {
            showToast(R.string.tip_merchant_license_photo);
        } else if (CollectionUtils.isEmpty(storeImages)) {
            showToast(R.string.tip_merchant_photo);
        } else {
            // Set before the asynchronous upload starts so that taps during the upload are
            // rejected.
            submitting = true;
            uploadImagesThenSubmit();
        }
    }

    private boolean hasBizTags() {
        return !CollectionUtils.isEmpty(selectedTags);
    }


    /**
     * Assumes validateAndSubmit has run: selectedStoreType, cityParam, location and licenseImage
     * are non-null and workingHours is non-empty, and the image beans already carry urls from
     * uploadImagesThenSubmit.
     */
    private void submitMerchant() {
        Map<String, Object> params = new HashMap<>();
        if (!isCreateMode()) {
            params.put("id", merchantId);
        }
        params.put("name", nameEdit.getText());
        params.put("type", selectedStoreType.code);

        // Joins tag ids with commas and drops the trailing one, e.g. ids 3 and 7 become "3,7"; the
        // guard keeps deleteCharAt from running on an empty builder.
        if (!CollectionUtils.isEmpty(selectedTags)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (StoreType.TagsBean tag : selectedTags) {
                stringBuilder.append(tag.id).append(",");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            params.put("bizTags", stringBuilder.toString());
        }

        // Same join without a guard; workingHours is never empty here because validation requires
        // a range, e.g. ["08:00-12:00","14:00-18:00"] becomes "08:00-12:00,14:00-18:00".
        StringBuilder stringBuilder = new StringBuilder();
        for (String hour : workingHours) {
            stringBuilder.append(hour).append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        params.put("workingHours", stringBuilder.toString());

        params.put("contacts", contactsEdit.getText());
        params.put("description", descEdit.getText());
        params.put("tels", phoneEdit.getText());
        params.put("regionId", cityParam.mCntid);
        params.put("cityId", cityParam.mCid);
        params.put("provinceId", cityParam.mPid);
        params.put("address", addressEdit.getText());
        params.put("lon", location.lng);
        params.put("lat", location.lat);
        // The location label travels inside a JSON object under "extra", the same shape
        // restoreLocation reads back through echo.extra.location.
        Map<String, String> extra = new HashMap<>();
        extra.put("location", location.label);
        params.put("extra", gson.toJson(extra));
        params.put("licenseNo", registerNoEdit.getText());


        // The single license image is wrapped in a one-element list so it serializes as a JSON
        // array like the store images.
        List<ImageUploadBean> licenseImages = new ArrayList<>();
        licenseImages.add(licenseImage);
        params.put("licenseImgs", gson.toJson(licenseImages));
        params.put("storeImgs", gson.toJson(storeImages));

        new StoreSaveRequest(this, params) {

            @Override
            protected boolean isSilent() {
                return true;
            }

            @Override
            public void onSuccess(Void aVoid) {
                // The form closes only after a successful save; submitting is cleared first.
                super.onSuccess(aVoid);
                submitting = false;
                finish();
            }

            @Override
            public void onFailure(WlqqTaskResult.Status status, String message) {
                super.onFailure(status, message);
                submitting = false;
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                submitting = false;
            }
        }.execute();
    }

    private void uploadImagesThenSubmit() {

        // The license image is put in front of the store images, and concatMap uploads them one
        // after another in that order. Images that already have a url are passed through without a
        // request, so restored images are not uploaded again.
        Flowable.fromIterable(storeImages)
                .startWith(licenseImage)
                .concatMap(new Function<ImageUploadBean, Publisher<ImageUploadBean>>() {

                    @Override
                    public Publisher<ImageUploadBean> apply(final ImageUploadBean uploadBean) throws Exception {
                        if (TextUtils.isEmpty(uploadBean.url)) {
                            return new ImageUploadRequest(BaseMerchantSubmitActivity.this, uploadBean).upload()
                                    .map(new Function<String, ImageUploadBean>() {
                                        @Override
                                        public ImageUploadBean apply(String url) throws Exception {
                                            // The url is written into the same bean, so
                                            // licenseImage and storeImages hold the uploaded urls
                                            // when submitMerchant serializes them.
                                            uploadBean.url = url;
                                            return uploadBean;
                                        }
                                    });
                        } else {
                            return Flowable.just(uploadBean);
                        }
                    }
                })
                .compose(SchedulerTransformers.<ImageUploadBean>ioToMain())
                .toList().subscribe(new Consumer<List<ImageUploadBean>>() {
            @Override
            public void accept(List<ImageUploadBean> uploadedImages) throws Exception {
                submitMerchant();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                submitting = false;
                throwable.printStackTrace();
            }
        });
    }

    private void selectLicenseImage() {
        // The file name is built from the current time in milliseconds with a ".jpg" suffix.
        PluginServices.getInstance().selectImage(this, SelectImageMode.MODE_DEFAULT, firstImageFlag,
                "merchantImage", System.currentTimeMillis() + ".jpg", new HostService.Callback() {
                    @Override
                    public void onData(String path) {
                        firstImageFlag = false;
                        // A new pick replaces any previous license image, including one restored
                        // from echo. Its url is empty, so it is uploaded again on submit.
                        licenseImage = new ImageUploadBean();
                        licenseImage.filePath = "file://" + path;
                        refreshLicenseView();
                    }
                });
    }

    private void selectStoreImage() {
        PluginServices.getInstance().selectImage(this, SelectImageMode.MODE_DEFAULT, firstImageFlag,
                "merchantImage", System.currentTimeMillis() + ".jpg", new HostService.Callback() {
                    @Override
                    public void onData(String path) {
                        firstImageFlag = false;
                        final ImageUploadBean bean = new ImageUploadBean();
                        bean.filePath = "file://" + path;
                        // The same bean goes into the grid tag and into storeImages, which
                        // onImageDeleted relies on to remove it by reference.
                        gridImageLayout.addImage(new ViewTag(bean));
                        storeImages.add(bean);
                    }
                });
    }

    private void bindViews() {
        merchantNoLayout = (LinearLayout) findViewById(R.id.ll_merchant_no);
        merchantNumView = (TextView) findViewById(R.id.tv_merchant_num);
        dividerView = findViewById(R.id.divider_merchant_num);
        nameEdit = (EditText) findViewById(R.id.et_merchant_name);
        typeView = (TextView) findViewById(R.id.tv_merchant_type);
        businessView = (TextView) findViewById(R.id.tv_merchant_business);
        timeView = (TextView) findViewById(R.id.tv_merchant_time);
        timeLayout = (LinearLayout) findViewById(R.id.ll_merchant_time);
        timeWrapLayout = (AutoWrapLinearLayout) findViewById(R.id.awll_merchant_time);
        descEdit = (EditText) findViewById(R.id.et_merchant_desc);
        contactsEdit = (EditText) findViewById(R.id.et_merchant_contacts);
        phoneEdit = (EditText) findViewById(R.id.et_merchant_phone);
        areaView = (TextView) findViewById(R.id.tv_merchant_area);
        addressEdit = (EditText) findViewById(R.id.et_merchant_address);
        locationView = (TextView) findViewById(R.id.tv_merchant_location);
        registerNoEdit = (EditText) findViewById(R.id.et_register_no);
        licenseImageView = (ImageView) findViewById(R.id.iv_license);
        imageTagView = (TextView) findViewById(R.id.tv_image_tag);
        gridImageLayout = (GridImageLayout) findViewById(R.id.grid_image_layout);
        saveView = (TextView) findViewById(R.id.tv_save);
        businessLayout = (LinearLayout) findViewById(R.id.ll_merchant_business);
        businessTagLayout = (LinearLayout) findViewById(R.id.ll_merchant_business_tag);
        businessTagWrapLayout = (AutoWrapLinearLayout) findViewById(R.id.awll_merchant_business_tag);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, so earlier values stay as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            addWorkingHourTag(formatTimeRange(data));
        } else if (requestCode == 2) {
            // Parses the picked location and converts it before storing it as the form's location;
            // a null parse leaves the previous location in place.
            String jsonData = data.getStringExtra("jsonData");
            WLLocation wlLocation = JsonParser.getParser().fromJson(jsonData,
                    WLLocation.class);
            if (wlLocation != null) {
                // Offset correction of the coordinates returned by the address picker
                double bd_lon = wlLocation.longitude;
                double bd_lat = wlLocation.latitude;
                // Subtracts fixed offsets from both coordinates, turns the result into a radius
                // and angle, nudges the radius by a sine term and the angle by a cosine term of
                // the shifted coordinates, and converts back to longitude and latitude. The stored
                // lat and lng are these converted values, not the raw picker values.
                double bd_x = bd_lon - 0.0065;
                double bd_y = bd_lat - 0.006;
                double x_pi = Math.PI * 3000.0 / 180.0;
                double z = Math.sqrt(bd_x * bd_x + bd_y * bd_y) - 0.00002 * Math.sin(x_pi * bd_y);
                double theta = Math.atan2(bd_y, bd_x) - 0.000003 * Math.cos(bd_x * x_pi);
                double gcj02_lon = z * Math.cos(theta);
                double gcj02_lat = z * Math.sin(theta);
                location = new LocationParam();
                location.label = wlLocation.address;
                location.lat = gcj02_lat;
                location.lng = gcj02_lon;
                showLocation();
            }
        } else if (requestCode == 3) {
            if (data != null) {
                String region = data.getStringExtra("data");
                long regionId = JsonParser.getParser().fromJson(region, Region.class).id;
                // City and province ids are derived from the digits of the region id
                AllCityParam cityParam = new AllCityParam();
                // Six-digit ids are split by digit groups: 320581 gives city 3205 and province 32.
                if (regionId >= 110101) {
                    cityParam.mCntid = regionId;
                    cityParam.mCid = regionId / 100;
                    cityParam.mPid = regionId / 10000;
                } else if (regionId >= 1101) {
                    cityParam.mCntid = regionId;
                    cityParam.mCid = regionId;
                    cityParam.mPid = regionId / 100;
                } else {
                    // Smaller ids such as 32 fill all three levels with the same value.
                    cityParam.mCntid = regionId;
                    cityParam.mCid = regionId;
                    cityParam.mPid = regionId;
                }
                // Stored before showArea, which reads this field to pick the name to display.
                this.cityParam = cityParam;
                showArea();
            }

        }

    }

    @SuppressLint("InflateParams")
    private void addWorkingHourTag(final String content) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final View tagItem = LayoutInflater.from(this).inflate(R.layout.tag_item, null);
        tagItem.setTag(content);
        TextView tagText = (TextView) tagItem.findViewById(R.id.tv_tag);
        ImageView deleteBtn = (ImageView) tagItem.findViewById(R.id.iv_delete);
        tagText.setText(content);
        tagText.setTextColor(getResources().getColor(R.color.ac1));
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = (String) tagItem.getTag();
                // Removes the first equal string, so with two identical ranges one entry and this
                // one view go away. The section hides once no range is left.
                workingHours.remove(time);
                timeWrapLayout.removeView(tagItem);
                if (workingHours.size() == 0) {
                    timeLayout.setVisibility(View.GONE);
                }
            }
        });
        workingHours.add(content);
        timeLayout.setVisibility(View.VISIBLE);
        timeWrapLayout.addView(tagItem, layoutParams);
    }

    @SuppressLint("InflateParams")
    private void addBizTag(StoreType.TagsBean tag) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final View tagItem = LayoutInflater.from(this).inflate(R.layout.tag_item, null);
        tagItem.setTag(tag);
        TextView tagText = (TextView) tagItem.findViewById(R.id.tv_tag);
        ImageView deleteBtn = (ImageView) tagItem.findViewById(R.id.iv_delete);
        tagText.setText(tag.label);
        tagText.setTextColor(getResources().getColor(R.color.ac1));
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreType.TagsBean tag = (StoreType.TagsBean) tagItem.getTag();
                // Deleting clears the confirmed flag as well as the list entry, so the tag starts
                // unchecked the next time the picker's load runs.
                tag.isSelectConfirmed = false;
                selectedTags.remove(tag);
                businessTagWrapLayout.removeView(tagItem);
                if (CollectionUtils.isEmpty(selectedTags)) {
                    businessTagLayout.setVisibility(View.GONE);
                }
            }
        });
        businessTagLayout.setVisibility(View.VISIBLE);
        businessTagWrapLayout.addView(tagItem, layoutParams);
    }

    /**
     * Zero-pads each field to two digits, so hours 8:30 to 18:00 yield "08:30-18:00"; missing
     * extras default to 0 and yield "00:00-00:00".
     */
    private String formatTimeRange(Intent data) {
        int startHour = data.getIntExtra("start_hour", 0);
        int endHour = data.getIntExtra("end_hour", 0);
        int startMinute = data.getIntExtra("start_minute", 0);
        int endMinute = data.getIntExtra("end_minute", 0);
        String formattedStartHour = String.format(Locale.US, "%02d", startHour);
        String formattedEndHour = String.format(Locale.US, "%02d", endHour);
        String formattedStartMinute = String.format(Locale.US, "%02d", startMinute);
        String formattedEndMinute = String.format(Locale.US, "%02d", endMinute);
        return String.format("%s:%s-%s:%s", formattedStartHour, formattedStartMinute,
                formattedEndHour, formattedEndMinute);
    }

    /**
     * With showPicker true the loaded list feeds the type picker; with false it feeds fillForm,
     * which needs echo set. An existing list is replaced rather than appended to.
     */
    protected void loadStoreTypes(final boolean showPicker) {
        Map<String, Object> params = new HashMap<>();
        new StoreTypeRequest(this, params) {

            @Override
            protected boolean isSilent() {
                return true;
            }

            @Override
            public void onSuccess(List<StoreType> storeTypes) {
                super.onSuccess(storeTypes);
                BaseMerchantSubmitActivity.this.storeTypes.clear();
                BaseMerchantSubmitActivity.this.storeTypes.addAll(storeTypes);
                if (showPicker) {
                    showStoreTypePicker();
                } else {
                    fillForm();
                }
            }
        }.execute();
    }

    private void showBizTagPicker() {
        // Each tag keeps two flags: isSelected is the in-dialog choice and isSelectConfirmed the
        // committed one. Changes only reach the form through saveAll.
        MultiSelectDialogFragment<StoreType.TagsBean> dialog = new MultiSelectDialogFragment<StoreType.TagsBean>(new Repository<StoreType.TagsBean>() {
            @Override
            public void reload() {
            }

            @Override
            public void save(StoreType.TagsBean data,
                             ResultCallback<ItemListResult<StoreType.TagsBean>> callback) {
                // Toggles only the in-dialog flag and reports no new list, so selectedTags stays
                // untouched until the dialog is confirmed.
                data.isSelected = !data.isSelect();
                callback.onResult(new Result<ItemListResult<StoreType.TagsBean>>(false, null));
            }

            @Override
            public void saveAll(List<StoreType.TagsBean> itemList) {
                // Rebuilds selectedTags from every tag of the selected type and ignores the passed
                // itemList; committed flags follow the dialog's choices.
                selectedTags.clear();
                for (StoreType.TagsBean tag : selectedStoreType.tags) {
                    tag.isSelectConfirmed = tag.isSelect();
                    if (tag.isSelectConfirmed) {
                        selectedTags.add(tag);
                    }
                }
                refreshBizTags();
            }

            @Override
            public void load(ResultCallback<ItemListResult<StoreType.TagsBean>> callback) {
                ItemListResult<StoreType.TagsBean> result = new ItemListResult<>();
                // Resets in-dialog flags to the committed ones, so choices from a dialog that was
                // dismissed without saving do not carry over.
                for (StoreType.TagsBean tag : selectedStoreType.tags) {
                    tag.isSelected = tag.isSelectConfirmed;
                }
                result.title = "";
                result.items = selectedStoreType.tags;
                result.canConfirm = true;
                callback.onResult(new Result<>(true, result));
            }
        });

        dialog.show(getSupportFragmentManager(), getClassName());
    }

    private void showStoreTypePicker() {
        SimpleSelectDialogFragment<StoreType> typeDialog = new SimpleSelectDialogFragment<StoreType>(new DefaultConfirmListener<StoreType>() {
            @Override
            public void setCallback(ResultCallback<ItemListResult<StoreType>> callback) {
                ItemListResult<StoreType> result = new ItemListResult<>();
                result.title = getString(R.string.label_merchant_type);
                result.items = storeTypes;
                callback.onResult(new Result<ItemListResult<StoreType>>(true, result));
            }

            @Override
            public void onConfirmWithCallback(StoreType selected, ResultCallback<ItemListResult<StoreType>> callback) {
                // A new type resets its business section label and visibility and empties the tag
                // views, so validation will ask for tags again if this type has any.
                selectedStoreType = selected;
                // Tags from the previous type do not apply to the new one, nor stay confirmed.
                for (StoreType.TagsBean tag : selectedTags) {
                    tag.isSelectConfirmed = false;
                }
                selectedTags.clear();
                refreshBizSection();
                refreshBizTags();
                callback.onResult(new Result<ItemListResult<StoreType>>(false, null));
            }
        });
        typeDialog.show(getSupportFragmentManager(), getClassName());
    }

    private void fillForm() {
        // The order matters: the store type is restored before refreshBizSection and
        // restoreBizTags read it, and each restore step runs before the matching show step that
        // dereferences its field.
        fillBasicInfo();
        restoreStoreType();
        refreshBizSection();
        restoreBizTags();
        refreshBizTags();
        restoreWorkingHours();
        restoreCity();
        showArea();
        restoreLocation();
        showLocation();
        restoreLicense();
        refreshLicenseView();
        restoreStoreImageList();
        restoreStoreImages();
    }

    private void showLocation() {
        // Expects location to be non-null; both callers assign it first.
        locationView.setText(location.label);
    }

    /**
     * Rebuilds the location from the saved coordinates as they are, with no offset conversion;
     * submitMerchant then sends them back unchanged.
     */
    private void restoreLocation() {
        location = new LocationParam();
        location.lat = echo.lat;
        location.lng = echo.lon;
        location.label = echo.extra.location;
    }

    private void restoreBizTags() {
        // Marks as confirmed, and adds to selectedTags, each tag of the restored type whose id
        // appears in echo.bizTagIds; ids with no matching tag are skipped.
        if (selectedStoreType != null && !CollectionUtils.isEmpty(selectedStoreType.tags)) {
            if (!CollectionUtils.isEmpty(echo.bizTagIds)) {
                for (String id : echo.bizTagIds) {
                    for (StoreType.TagsBean tag : selectedStoreType.tags) {
                        if (id.equals(tag.id)) {
                            tag.isSelectConfirmed = true;
                            selectedTags.add(tag);
                        }
                    }
                }
            }
        }
    }


    private void restoreStoreType() {
        // Picks the first loaded type whose code equals the saved type; with no match
        // selectedStoreType stays as it was, and refreshBizSection then changes nothing.
        if (!TextUtils.isEmpty(echo.type)) {
            for (StoreType type : storeTypes) {
                if (type.code.equals(echo.type)) {
                    selectedStoreType = type;
                    break;
                }
            }
        }
    }

    private void restoreLicense() {
        // Only the first saved license image is used, since the form holds one.
        if (!CollectionUtils.isEmpty(echo.licenseImgList)) {
            licenseImage = echo.licenseImgList.get(0);
        }
    }

    private void fillBasicInfo() {
        nameEdit.setText(echo.name);
        descEdit.setText(echo.description);
        contactsEdit.setText(echo.contacts);
        phoneEdit.setText(echo.tels);
        addressEdit.setText(echo.address);
        registerNoEdit.setText(echo.licenseNo);
    }

    private void restoreStoreImages() {
        // Adds the same beans that restoreStoreImageList put in storeImages, so grid deletions
        // also remove them from the list.
        if (!CollectionUtils.isEmpty(echo.storeImgList)) {
            for (ImageUploadBean bean : echo.storeImgList) {
                gridImageLayout.addImage(new ViewTag(bean));
            }
        }
    }

    private void restoreStoreImageList() {
        if (!CollectionUtils.isEmpty(echo.storeImgList)) {
            storeImages.addAll(echo.storeImgList);
        }
    }

    private void refreshLicenseView() {
        // A chosen image shows "reupload" with a local or remote preview, preferring filePath;
        // with none the placeholder icon and the "upload" label are shown.
        if (licenseImage != null) {
            imageTagView.setText(R.string.reupload_license);
            if (!TextUtils.isEmpty(licenseImage.filePath)) {
                ImageLoader.getInstance().displayImage(licenseImage.filePath, licenseImageView,
                        DisplayOptions.createOptions(R.drawable.thumbnails));
            } else {
                ImageLoader.getInstance().displayImage(licenseImage.url, licenseImageView,
                        DisplayOptions.createOptions(R.drawable.thumbnails));
            }
        } else {
            imageTagView.setText(R.string.upload_license);
            licenseImageView.setImageResource(R.drawable.icon_certificate);
        }
    }

    private void showArea() {
        // Shows the county name unless the county id equals AllCityParam.DEFAULT, then falls back
        // to the city name.
        if (cityParam.mCntid != AllCityParam.DEFAULT) {
            areaView.setText(RegionHelper.getPlaceName(cityParam.mCntid));
        } else {
            areaView.setText(RegionHelper.getPlaceName(cityParam.mCid));
        }
    }

    private void restoreCity() {
        cityParam = new AllCityParam();
        cityParam.mCntid = echo.regionId;
        cityParam.mCid = echo.cityId;
        cityParam.mPid = echo.provinceId;
    }

    private void restoreWorkingHours() {
        // Splits on the same comma that submitMerchant joins with, so "08:00-12:00,14:00-18:00"
        // restores two tags.
        if (!TextUtils.isEmpty(echo.workingHours)) {
            String[] hours = echo.workingHours.split(",");
            for (String hour : hours) {
                addWorkingHourTag(hour);
            }
        }
    }

    private void refreshBizSection() {
        // With no type selected nothing changes; otherwise the business row is shown only when the
        // type has tags.
        if (selectedStoreType != null) {
            typeView.setText(selectedStoreType.desc);
            if (CollectionUtils.isEmpty(selectedStoreType.tags)) {
                businessLayout.setVisibility(View.GONE);
            } else {
                businessLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshBizTags() {
        // Clears the old views and hides the section first, so an empty selectedTags leaves it
        // hidden and a non-empty one reopens it through addBizTag.
        businessTagWrapLayout.removeAllViews();
        businessTagLayout.setVisibility(View.GONE);
        for (StoreType.TagsBean tag : selectedTags) {
            addBizTag(tag);
        }
    }

    /**
     * Chooses the mode used in setupView and submitMerchant: true shows the submit layout and
     * omits the id, false shows the merchant number row and sends merchantId.
     */
    protected abstract boolean isCreateMode();
}
