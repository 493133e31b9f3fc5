/*
 * Builds image-loader display options that cache in memory and on disc and draw bitmaps with
 * rounded corners of radius 8.
 */
package com.solnorix.phantom.plugin.merchantbusiness.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnorix.phantom.plugin.merchantbusiness.R;

public final class DisplayOptions {

    /**
     * Uses the default head picture as the stub, empty-URI and failure image; each call builds a
     * new options object.
     */
    public static DisplayImageOptions defaultOptions() {
        return new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_head_pic)
                .showImageForEmptyUri(R.drawable.default_head_pic)
                .showImageOnFail(R.drawable.default_head_pic)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(8))
                .build();
    }

    /**
     * Same settings, but the given drawable resource serves for loading, an empty URI and failure.
     */
    public static DisplayImageOptions createOptions(int resourceId) {
        return new DisplayImageOptions.Builder()
                .showStubImage(resourceId)
                .showImageForEmptyUri(resourceId)
                .showImageOnFail(resourceId)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(8))
                .build();
    }
}
