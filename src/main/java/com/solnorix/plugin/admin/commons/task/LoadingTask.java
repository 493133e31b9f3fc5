/*
 * Base for host HTTP tasks that can show a progress dialog while a request runs. Each task is its
 * own listener: execute shows the dialog before handing off to WlqqTask, and onSuccess, onFailure
 * and onError dismiss it, with onError also toasting the message. Subclasses opt in through
 * shouldShowDialog and can change the text, the cancelability or the whole dialog. Both
 * constructors target the host chosen by HostType and the same dispatch path, and plug-in identity
 * comes from AppConfig.
 */
package com.solnorix.plugin.admin.commons.task;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnorix.host.client.http.wlqq.WlqqTask;
import com.solnorix.host.client.http.wlqq.WlqqTaskListener;
import com.solnorix.host.client.http.wlqq.WlqqTaskResult;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.admin.commons.app.AppConfig;
import com.solnorix.plugincommons.http.HostProvider;
import com.solnorix.common.toast.ToastUtil;
import com.solnorix.utils.Logger;

import java.lang.reflect.Type;
import java.util.Map;

public abstract class LoadingTask<T> extends WlqqTask<T> implements WlqqTaskListener<T> {

    /**
     * May be null, in which case no dialog is built and the loading message is empty.
     */
    private Activity activity;
    /**
     * Set by showProgressDialog and cleared in dismissDialog's finally block, so a later dismiss
     * never touches a stale dialog.
     */
    private Dialog dialog;

    public LoadingTask(Activity activity, HostProvider.HostType hostAlias,
                       String method, Map<String, Object> params, Type type) {
        super(HostProvider.getHost(hostAlias), hostAlias.name, method, params,
                true, true, true, "/v2.0/mobile/dispatch.do",
                false, true, null, type);
        // Registering itself lets WlqqTask's outcome callbacks reach the dismiss logic below.
        setTaskListener(this);
        this.activity = activity;
    }

    public LoadingTask(Activity activity, HostProvider.HostType hostAlias,
                       String method, Map<String, Object> params, Type type, boolean isPost) {
        // Same as the other constructor, but isPost drives both the isPost and isDispatch flags
        // together.
        super(HostProvider.getHost(hostAlias), hostAlias.name, method, params,
                isPost, true, isPost, "/v2.0/mobile/dispatch.do",
                false, true, null, type);
        setTaskListener(this);
        this.activity = activity;
    }

    /**
     * Only builds a dialog when shouldShowDialog is true and an activity exists. createDialog
     * returns null for a finishing activity, and any exception is swallowed so the request still
     * runs.
     */
    private void showProgressDialog() {
        try {
            if (shouldShowDialog() && activity != null) {
                dialog = createDialog(activity);
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void execute() {
        showProgressDialog();
        super.execute();
    }

    /**
     * 父类控制alertDialog的消失，子类可自定义Dialog，但是显示和是否cancel控制权不可重载
     */
    protected Dialog createDialog(Activity activity) {
        // A finishing activity cannot host a new dialog, so null tells showProgressDialog to skip
        // showing.
        if (null == activity || activity.isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(activity,
                ResourceIds.StyleIds.progress_dialog);
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final View customView = inflater.inflate(
                ResourceIds.LayoutIds.custom_progress_dialog, null);
        final TextView message = (TextView) customView
                .findViewById(ResourceIds.ViewIds.message);
        message.setText(getLoadingMessage());

        dialog.setContentView(customView);
        dialog.setCanceledOnTouchOutside(false);
        // Outside taps never cancel; back-key cancel follows isDialogCancelable, which is true by
        // default.
        dialog.setCancelable(isDialogCancelable());
        // A transparent window background leaves only the custom layout visible.
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // createDialog shows the dialog itself, so the isShowing check in showProgressDialog skips
        // a second show.
        try {
            dialog.show();
        } catch (Exception ex) {
            Logger.logWithTag("BaseNewNearByTask", ex.toString());
        }

        return dialog;
    }

    /**
     * 子类可自定义Dialog显示内容
     */
    protected String getLoadingMessage() {
        return activity != null ? activity.getString(ResourceIds.StringIds.msg_loading) : "";
    }

    /**
     * 子类实现是否可以取消Dialog 默认是true
     */
    protected boolean isDialogCancelable() {
        return true;
    }

    /**
     * 子类实现是否需要dialog
     *
     * @return 默认false
     */
    protected boolean shouldShowDialog() {
        return false;
    }

    /**
     * Dismisses only when dialogs are enabled and this one is still up. The finally clears the
     * reference even when dismiss throws.
     */
    protected void dismissDialog() {
        try {
            if (shouldShowDialog() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            dialog = null;
        }
    }

    /**
     * Subclasses overriding these outcome callbacks should call super, or the dialog stays open.
     */
    @Override
    public void onSuccess(T t) {
        dismissDialog();
    }

    @Override
    public void onFailure(WlqqTaskResult.Status status, String message) {
        dismissDialog();
    }

    /**
     * Only the error path shows msg as a toast; onFailure just dismisses.
     */
    @Override
    public void onError(String errorCode, String msg) {
        dismissDialog();
        ToastUtil.getInstance().show(msg);
    }

    @Override
    public String getPluginApplicationId() {
        return AppConfig.applicationId;
    }

    /**
     * The version name reported to the host is AppConfig.channel.
     */
    @Override
    public String getPluginVersionName() {
        return AppConfig.channel;
    }

    @Override
    public int getPluginVersionCode() {
        return AppConfig.versionCode;
    }
}
