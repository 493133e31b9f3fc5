/*
 * Receives a Result through its single method onResult.
 */
package com.solnorix.admin.commons.callback;

/**
 * 结果回调接口。
 */
public interface ResultCallback<T> {
    void onResult(Result<T> result);
}
