/*
 * Full-screen viewer for a list of photo URLs that opens at a given index. launch packs the list
 * and the start index into a bundle, and setupView reads them back. bindPhotos then shows a
 * "current/total" counter, loads the pager and keeps the counter in step as pages change. With no
 * bundle or an empty list, the pager and counter stay empty and only the back button works.
 */
package com.solnorix.phantom.plugin.merchantbusiness.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorix.admin.commons.format.StringUtils;
import com.solnorix.phantom.plugin.merchantbusiness.R;
import com.solnorix.phantom.plugin.merchantbusiness.view.ImageViewPager;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewActivity extends BaseAdminPluginActivity {
    private ImageView backButton;
    private TextView currentText;
    private TextView totalText;
    private ImageViewPager imagePager;

    /**
     * Null when the activity is started without extras; currentIndex is zero-based and shown plus
     * one.
     */
    private List<String> photoList;
    private int currentIndex;

    @Override
    protected int getTitleResourceId() {
        return R.string.label_merchant_detail;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void setupView() {
        super.setupView();
        backButton = (ImageView) findViewById(R.id.iv_back);
        currentText = (TextView) findViewById(R.id.tv_currentnumber);
        totalText = (TextView) findViewById(R.id.tv_allnumber);
        imagePager = (ImageViewPager) findViewById(R.id.ip_imgpager);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            photoList = (ArrayList<String>) bundle.getSerializable("key_data");
            currentIndex = bundle.getInt("key_curretn");
        }

        bindPhotos();
    }

    private void bindPhotos() {
        if (!CollectionUtils.isEmpty(photoList)) {
            totalText.setText(StringUtils.concat("/", String.valueOf(photoList.size())));
            // The counter is one-based: index 2 of 5 photos shows "3" beside "/5".
            currentText.setText(String.valueOf(currentIndex + 1));
            imagePager.setImages(photoList, true);
            imagePager.setCurrent(currentIndex);
            imagePager.setOnPageChangeListener(new ImageViewPager.OnPageIndexListener() {
                @Override public void onPageSelected(int position) {
                    currentText.setText(String.valueOf(position + 1));
                }
            });
        }
        // Wired whether or not there are photos, so the screen can always be closed.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pager's auto-play, if it was started.
        imagePager.destroy();
    }

    /**
     * The list must be an ArrayList because it goes through putSerializable, and the two keys must
     * match the ones setupView reads.
     */
    public static void launch(Context context, ArrayList<String> photoList, int currentIndex) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_data", photoList);
        bundle.putInt("key_curretn", currentIndex);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
