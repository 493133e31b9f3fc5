/*
 * Base for a Handler bound to the main looper, so its messages run on the UI thread; setInstance
 * stores one instance statically.
 */
package com.solnorix.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程上的全局 Handler, 由 Application 设置
 */
public abstract class GlobalHandler extends Handler {

    private static GlobalHandler sInstance;

    public GlobalHandler() {
        super(Looper.getMainLooper());
    }

    public static void setInstance(GlobalHandler handler) {
        sInstance = handler;
    }
}
