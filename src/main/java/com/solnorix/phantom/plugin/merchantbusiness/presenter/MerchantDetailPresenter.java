/*
 * Loads one store's detail as soon as the presenter is constructed and drives the detail page from
 * the result. The request callback stores the bean, flattens its image groups into imageUrls and
 * hands both to the view; on error the view receives nulls. Map navigation, dialing and photo
 * viewing then act through the view's host activity, using the cached detail and URL list.
 */
package com.solnorix.phantom.plugin.merchantbusiness.presenter;

import android.content.Intent;
import android.net.Uri;

import com.solnorix.admin.commons.url.UrlUtils;
import com.solnorix.phantom.plugin.merchantbusiness.activity.PhotoViewActivity;
import com.solnorix.phantom.plugin.merchantbusiness.entity.MerchantDetailBean;
import com.solnorix.phantom.plugin.merchantbusiness.request.MerchantDetailRequest;
import com.solnorix.plugin.admin.commons.osgi.PluginServices;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantDetailPresenter implements MerchantDetailContract.Presenter {
    private MerchantDetailContract.DetailView view;
    private String storeId;
    private ArrayList<String> imageUrls;
    private MerchantDetailBean detail;

    public MerchantDetailPresenter(MerchantDetailContract.DetailView view, String storeId) {
        this.view = view;
        this.storeId = storeId;
        // Loading starts inside the constructor, so the view must already be able to return its
        // host activity at this point.
        loadDetail();
    }

    @Override
    public void resetImagePager() {
        view.getImagePager().destroy();
    }

    public void loadDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);

        // On success, detail is stored before the view is updated, so navigateToMap acts only
        // after a successful load; on error, showDetail(null, null) tells the view that no data
        // arrived.
        new MerchantDetailRequest(view.getHostActivity(), params) {
            @Override
            public void onSuccess(MerchantDetailBean data) {
                onLoaded(data);
            }

            public void onLoaded(MerchantDetailBean bean) {
                super.onSuccess(bean);
                detail = bean;
                onDetailLoaded(bean);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                view.showDetail(null, null);
            }
        }.execute();
    }

    @Override
    public void navigateToMap() {
        // Without a loaded detail the call does nothing; otherwise the coordinates and address go
        // in as tLat, tLng and tName query params on the map_nav route.
        if (detail != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("tLat", String.valueOf(detail.lat));
            params.put("tLng", String.valueOf(detail.lon));
            params.put("tName", detail.address);
            String endPoint = UrlUtils.appendParams("wlqq://activity/map_nav", params);
            PluginServices.getInstance().openRouteFrom(view.getHostActivity(), endPoint);
        }
    }

    @Override
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        intent.setData(Uri.parse("tel:" + phone));
        view.getHostActivity().startActivity(intent);
    }

    @Override
    public void openPhoto(int position) {
        // Passes the URL list built from the loaded images, starting at the tapped position;
        // openPhotos does the same from index 0.
        PhotoViewActivity.launch(view.getHostActivity(), imageUrls, position);
    }

    @Override
    public void openPhotos() {
        PhotoViewActivity.launch(view.getHostActivity(), imageUrls, 0);
    }

    private void onDetailLoaded(MerchantDetailBean bean) {
        collectImages(bean.images);
        view.showDetail(bean, imageUrls);
    }

    /**
     * Concatenates every non-empty group in the map's key order, so {a:[u1,u2], b:[]} gives
     * [u1,u2]; when the map is empty, imageUrls keeps its earlier value.
     */
    private void collectImages(Map<String, List<String>> images) {
        if (!CollectionUtils.isEmpty(images)) {
            imageUrls = new ArrayList<>();
            for (String key : images.keySet()) {
                List<String> groupUrls = images.get(key);
                if (!CollectionUtils.isEmpty(groupUrls)) {
                    imageUrls.addAll(groupUrls);
                }
            }
        }
    }
}
