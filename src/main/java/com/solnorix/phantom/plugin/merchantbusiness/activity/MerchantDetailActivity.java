/*
 * Shows the details of one store, chosen by the "id" extra, and lets the user call it, open a map
 * or browse its photos. setupView reads the extras and, only when an id is present, finds the
 * views and creates the presenter with this activity as its view. registerListeners then closes
 * the screen when no presenter exists. showDetail is the view callback that fills the screen from
 * a MerchantDetailBean and a list of image URLs. Click, photo and destroy events are all handed
 * back to that same presenter, and the distance comes from the launching screen rather than from
 * the bean.
 */
package com.solnorix.phantom.plugin.merchantbusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.admin.commons.format.StringUtils;
import com.solnorix.common.toast.ToastUtil;
import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.phantom.plugin.merchantbusiness.presenter.MerchantDetailContract;
import com.solnorix.phantom.plugin.merchantbusiness.presenter.MerchantDetailPresenter;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantChannel;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantDetailBean;
import com.solnorix.phantom.plugin.merchantbusiness.util.DistanceFormatter;
import com.solnorix.phantom.plugin.merchantbusiness.view.ImageViewPager;
import com.solnorix.phantom.plugin.merchantbusiness.view.LabelView;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.plugincommons.widget.titlebar.BaseTitleBarWidget;
import com.solnorix.utils.collections.CollectionUtils;
import com.solnorix.utils.text.CharSequences;

import java.util.List;

public class MerchantDetailActivity extends BaseAdminPluginActivity
        implements View.OnClickListener, MerchantDetailContract.DetailView, ImageViewPager.OnPhotoClickListener {
    /**
     * Read from the "id" extra; passed to the presenter and to MerchantUpdateActivity when the
     * modify button is pressed.
     */
    private String storeId;

    private ImageViewPager imagePager;

    /* 店铺类型标签 */
    private LabelView labelView;

    private TextView poiName;
    private TextView address;
    private TextView distanceText;
    private LinearLayout distanceLayout;

    private LinearLayout contactLayout;
    private TextView contactText;
    private ImageView callButton;

    private TextView gotoButton;

    private LinearLayout workTimeLayout;
    private TextView workTimeText;

    private TextView details;
    private TextView merchantNumber;

    /**
     * Stays null when the id extra is empty, which is how registerListeners and onDestroy tell
     * that setup was skipped.
     */
    private MerchantDetailContract.Presenter presenter;
    /**
     * Read from the "distance" extra and 0 when that extra is absent; only a positive value is
     * displayed.
     */
    private double distance;

    @Override
    protected int getTitleResourceId() {
        return R.string.label_merchant_detail;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_merchant_detail_layout;
    }

    @Override
    protected void setupView() {
        super.setupView();
        // When the "id" extra is empty, no views are looked up and no presenter is created;
        // registerListeners then closes the screen.
        if (readIntentArgs()) {
            imagePager = (ImageViewPager) findViewById(R.id.ip_img);
            labelView = (LabelView) findViewById(R.id.lv_lable);
            poiName = (TextView) findViewById(R.id.tv_poi_name);
            address = (TextView) findViewById(R.id.tv_address);
            distanceText = (TextView) findViewById(R.id.tv_distance);
            distanceLayout = (LinearLayout) findViewById(R.id.ll_distance);
            contactLayout = (LinearLayout) findViewById(R.id.ll_contact);
            contactText = (TextView) findViewById(R.id.tv_contact);
            callButton = (ImageView) findViewById(R.id.iv_call);
            gotoButton = (TextView) findViewById(R.id.tv_goto);
            workTimeLayout = (LinearLayout) findViewById(R.id.ll_worktime);
            workTimeText = (TextView) findViewById(R.id.tv_worktime);
            details = (TextView) findViewById(R.id.tv_details);
            merchantNumber = (TextView) findViewById(R.id.tv_merchant_number);
            presenter = new MerchantDetailPresenter(this, storeId);
        }
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        // Runs after setupView; without a store id there is nothing to show or listen to.
        if (presenter == null) {
            finish();
            return;
        }
        callButton.setOnClickListener(this);
        gotoButton.setOnClickListener(this);
    }

    /**
     * Both extras are read into fields before the check, so distance is set even when the id is
     * missing; a null or empty id shows a toast and returns false.
     */
    private boolean readIntentArgs() {
        Intent intent = getIntent();
        storeId = intent.getStringExtra("id");
        distance = intent.getDoubleExtra("distance", 0);
        if (CharSequences.isEmpty(storeId)) {
            ToastUtil.getInstance().show("storeId is null");
            return false;
        }
        return true;
    }

    @Override
    public MerchantDetailActivity getHostActivity() {
        return this;
    }

    @Override
    public ImageViewPager getImagePager() {
        return imagePager;
    }

    @Override
    public void showDetail(MerchantDetailBean bean, List<String> urlList) {
            if (bean != null) {
                bindDetail(bean, urlList);
            }
    }

    /**
     * Each section is bound on its own, and sections with no data are hidden rather than left
     * blank.
     */
    private void bindDetail(MerchantDetailBean bean, List<String> imageList) {
        String channel = bean.channel;
        // Only a channel string equal to the name of OLD_LBS, ADMIN or MANAGER gets a modify
        // button, and a null channel fails all three checks. Setting the listener also replaces
        // the left-button handling, so that button now finishes this screen.
        if (MerchantChannel.OLD_LBS.name().equals(channel) || MerchantChannel.ADMIN.name()
                .equals(channel) || MerchantChannel.MANAGER.name().equals(channel)) {
            mTitleBarWidget.setRightBtnText(getString(R.string.label_merchant_modify));
            mTitleBarWidget.setOnBtnClickListener(new BaseTitleBarWidget.OnBtnClickListener() {
                @Override
                public void onLeftBtnClick(View view) {
                    finish();
                }
                @Override
                public void onRightBtnClick(View view) {
                    MerchantUpdateActivity.launch(MerchantDetailActivity.this, storeId);
                }
            });
        }
        /* 填充标签及店铺类型 */
        labelView.setLabels(bean.bizTags, bean.typeDesc + "");
        /* 图片控件传入解析的图片集合 */
        imagePager.setOnPhotoClickListener(this).setImages(imageList).startAutoPlay(this);

        poiName.setText(bean.name);
        address.setText(bean.address);

        // Zero, which is the default when no extra was passed, and negative values hide the row.
        // For example, 1.5 is shown as DistanceFormatter's text for 1.5 followed by "km".
        if (distance > 0) {
            distanceLayout.setVisibility(View.VISIBLE);
            distanceText.setText(StringUtils.concat(DistanceFormatter.format(distance), "km"));
        } else {
            distanceLayout.setVisibility(View.GONE);
        }

        // Only the first phone number and the first contact name are used.
        List<String> tels = bean.tels;
        if (CollectionUtils.isEmpty(tels)) {
            contactLayout.setVisibility(View.GONE);
        } else {
            contactLayout.setVisibility(View.VISIBLE);
            List<String> contacts = bean.contacts;
            StringBuilder builder = new StringBuilder();
            // Without a contact name, a generic contact label comes before the number. With
            // contacts ["A"] and tels ["123"] the text is "A  123", with two spaces between name
            // and number.
            if (CollectionUtils.isEmpty(contacts)) {
                builder.append(getResources().getString(R.string.label_contact));
            } else {
                builder.append(StringUtils.concat(contacts.get(0), "  "));
            }
            builder.append(tels.get(0));
            contactText.setText(builder);
            //将电话存储在控件的tag属性中
            callButton.setTag(tels.get(0));
        }
        String workTime = bean.workingHours;
        if (CharSequences.isEmpty(workTime)) {
            workTimeLayout.setVisibility(View.GONE);
        } else {
            workTimeLayout.setVisibility(View.VISIBLE);
            workTimeText.setText(workTime);
        }

        // An empty description is replaced by a placeholder string resource.
        String description = bean.description;
        details.setText(CharSequences.isEmpty(description) ?
                getResources().getString(R.string.label_info_continue) : description);

        // A blank id leaves the number row as the layout defines it.
        String merchantId = bean.id;
        if (CharSequences.isNotBlank(merchantId)) {
            merchantNumber.setText(StringUtils.concat(getString(R.string.label_store_number), merchantId));
        }
    }

    @Override
    public void onItemClick(int position) {
        presenter.openPhoto(position);
    }

    @Override
    public void onPhotoAreaClick() {
        presenter.openPhotos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_goto:
                presenter.navigateToMap();
                break;
            case R.id.iv_call:
                presenter.callPhone(v.getTag() + "");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.resetImagePager();
        }
    }

    /**
     * Puts in the two extras that readIntentArgs reads; a distance of 0 or less hides the distance
     * row.
     */
    public static void launch(Activity activity, String id, double distance) {
        Intent intent = new Intent(activity, MerchantDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("distance", distance);
        activity.startActivity(intent);
    }
}
