/*
 * Callback contract for confirming an item of type T: plain confirmation, confirmation that
 * reports through a result callback, a stored callback, a return step and cancellation.
 */
package com.solnorix.plugin.admin.commons.callback;

import com.solnorix.admin.commons.callback.ResultCallback;
import com.solnorix.plugin.admin.commons.bean.ItemListResult;

public interface ConfirmListener<T> {
    void onConfirm(T t);
    void onConfirmWithCallback(T t, ResultCallback<ItemListResult<T>> callback);
    void setCallback(ResultCallback<ItemListResult<T>> callback);
    void onReturn(T t, ResultCallback<ItemListResult<T>> callback);
    void onCancel();
}
