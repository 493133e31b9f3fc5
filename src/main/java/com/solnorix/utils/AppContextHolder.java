/*
 * Static holder for the application Context; getContext returns null until init is called.
 */
package com.solnorix.utils;

import android.content.Context;

/**
 * 持有插件的 Application Context, 由 Application.onCreate 初始化
 */
public final class AppContextHolder {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
