/*
 * Receives a request's outcome: a typed result, or a failure reason.
 */
package com.solnorix.phantom.plugin.merchantbusiness.util;

/**
 * 网络数据返回
 */

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(String reason);
}
