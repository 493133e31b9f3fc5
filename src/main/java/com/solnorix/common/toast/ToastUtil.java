/*
 * Shows short toasts through the context held by AppContextHolder, so callers need no Context of
 * their own; AppContextHolder.init must run before any show call.
 */
package com.solnorix.common.toast;

import android.widget.Toast;

import com.solnorix.utils.AppContextHolder;

/**
 * 以 Application Context 显示 Toast
 */
public final class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void show(int resId) {
        // Resolves the resource to text first, then uses the same toast path as plain text.
        show(AppContextHolder.getContext().getText(resId));
    }

    public void show(CharSequence text) {
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
