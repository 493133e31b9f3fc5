// Stands in for the host app that loads this plug-in: the listener of its HTTP client.
package com.solnorix.host.client.http.wlqq;

/**
 * 请求结果回调，在主线程调用，三者只调其一。
 */
public interface WlqqTaskListener<T> {

    void onSuccess(T result);

    /**
     * 没有得到服务器的业务回答
     */
    void onFailure(WlqqTaskResult.Status status, String message);

    /**
     * 服务器回答了业务错误
     */
    void onError(String errorCode, String errorMessage);
}
