/*
 * Appends query parameters to a URL with Uri.Builder, in the map's key iteration order; a null or
 * empty URL, or a map CollectionUtils.isEmpty reports empty, returns the input unchanged.
 */
package com.solnorix.admin.commons.url;

import android.net.Uri;
import android.text.TextUtils;

import com.solnorix.utils.collections.CollectionUtils;

import java.util.Map;

/**
 * Description: 链接工具类
 */
public class UrlUtils {

    /**
     * 在URL链接后追加参数项目
     */
    public static String appendParams(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || CollectionUtils.isEmpty(params)) {
            return url;
        }
        String resultUrl = url;
        try {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.get(key));
            }
            resultUrl = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultUrl;
    }
}
