/*
 * Pairs the merchant detail presenter with its view: the view supplies the host activity and image
 * pager and receives the loaded detail with its photo URLs, while the presenter handles photo
 * viewing, dialing, map navigation and pager teardown.
 */
package com.solnorix.phantom.plugin.merchantbusiness.presenter;

import com.solnorix.phantom.plugin.merchantbusiness.activity.MerchantDetailActivity;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantDetailBean;
import com.solnorix.phantom.plugin.merchantbusiness.view.ImageViewPager;

import java.util.List;

/**
 * Contract between the merchant detail page and its presenter
 */
public interface MerchantDetailContract {
    interface Presenter {
        void resetImagePager();

        void openPhoto(int position);

        void callPhone(String phone);

        void navigateToMap();

        void openPhotos();
    }

    interface DetailView {
        MerchantDetailActivity getHostActivity();

        void showDetail(MerchantDetailBean bean, List<String> photoUrls);

        ImageViewPager getImagePager();
    }
}
