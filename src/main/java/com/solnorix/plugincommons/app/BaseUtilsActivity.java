/*
 * Gives plugin activities two helpers: toasts sent through the shared ToastUtil instance, and a
 * switch for whether a touch outside the window finishes the activity, which calls the platform
 * method directly or through reflection depending on the API level.
 */
package com.solnorix.plugincommons.app;

import android.os.Build;
import android.text.TextUtils;

import com.solnorix.common.toast.ToastUtil;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 插件 Activity 基类
 * <p/>
 * 基类功能:
 * Toast.
 * 设置点击窗口外部时是否关闭.
 */
public abstract class BaseUtilsActivity extends PluginInterceptActivity {

    protected void showToast(int resId) {
        ToastUtil.getInstance().show(resId);
    }

    protected void showToast(CharSequence text) {
        // Null or zero-length text is dropped silently, so no empty toast appears; the resource-id
        // overload has no such check.
        if (!TextUtils.isEmpty(text)) {
            ToastUtil.getInstance().show(text);
        }
    }

    @SuppressWarnings("deprecation")
    protected void setCloseOnTouchOutside(boolean isCancelable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(isCancelable);
        } else {
            // 低版本系统通过反射调用 Window#setCloseOnTouchOutside
            try {
                Class<?> clazz = Class.forName("android.view.Window");
                Method method = clazz.getMethod("setCloseOnTouchOutside",
                        new Class[]{ boolean.class });
                method.invoke(getWindow(), isCancelable);
            } catch (ClassNotFoundException e) {
                // Each lookup or invocation failure is only printed; the window setting stays
                // unchanged and no exception reaches the caller.
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
