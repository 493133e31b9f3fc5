/*
 * Sends an image's file path as the "file" parameter to the admin file upload endpoint and expects
 * a String result. The dialog flag passed to the base class is false, while isProgressEnabled
 * returns true.
 */
package com.solnorix.phantom.plugin.merchantbusiness.request;

import android.app.Activity;

import com.solnorix.phantom.plugin.merchantbusiness.entity.ImageUploadBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传图片url
 */

public class ImageUploadRequest extends BaseMerchantRequest<String> {

    public ImageUploadRequest(Activity activity, ImageUploadBean bean) {
        super(activity, "/umerchant/admin/file/upload", buildParams(bean), String.class, false);
    }


    private static Map<String, Object> buildParams(ImageUploadBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("file", bean.filePath);
        return map;
    }

    @Override
    protected boolean isProgressEnabled() {
        return true;
    }
}
