/*
 * Base for confirm listeners that gives onCancel, onConfirm and onReturn a log-only body and
 * leaves onConfirmWithCallback and setCallback to subclasses. onReturn ignores the callback it
 * receives.
 */
package com.solnorix.plugin.admin.commons.callback;

import com.solnorix.admin.commons.callback.ResultCallback;
import com.solnorix.plugin.admin.commons.bean.ItemListResult;
import com.solnorix.utils.Logger;

public abstract class DefaultConfirmListener<T> implements ConfirmListener<T> {
    @Override
    public void onCancel() {
        Logger.log("onCancel");
    }

    @Override
    public void onConfirm(T t) {
        Logger.log("onConfirm");
    }

    @Override
    public void onReturn(T t, ResultCallback<ItemListResult<T>> callback) {
        Logger.log("onReturn");
    }
}
