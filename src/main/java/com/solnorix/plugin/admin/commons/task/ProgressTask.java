/*
 * Decides whether a LoadingTask shows a loading dialog by overriding shouldShowDialog. The choice
 * comes from a constructor flag, true by default. Subclasses can override isProgressEnabled or
 * isSilent to change it.
 */
package com.solnorix.plugin.admin.commons.task;

import android.app.Activity;

import com.solnorix.plugincommons.http.HostProvider;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 带加载对话框的请求: isProgressEnabled() 为 true 且 isSilent() 为 false 时显示对话框
 */
public abstract class ProgressTask<T> extends LoadingTask<T> {

    private final boolean isShowDialog;

    public ProgressTask(Activity activity, HostProvider.HostType hostType, String path,
                        Map<String, Object> params, Type type) {
        // The five-argument form always asks for the dialog.
        this(activity, hostType, path, params, type, true);
    }

    public ProgressTask(Activity activity, HostProvider.HostType hostType, String path,
                        Map<String, Object> params, Type type, boolean isShowDialog) {
        super(activity, hostType, path, params, type);
        this.isShowDialog = isShowDialog;
    }

    /**
     * 是否显示加载对话框, 默认取构造时的 isShowDialog
     */
    protected boolean isProgressEnabled() {
        return isShowDialog;
    }

    /**
     * 静默请求不显示加载对话框, 默认 false
     */
    protected boolean isSilent() {
        return false;
    }

    @Override
    protected boolean shouldShowDialog() {
        // Both hooks must agree; e.g. a silent task shows no dialog even when isShowDialog is
        // true.
        return isProgressEnabled() && !isSilent();
    }
}
