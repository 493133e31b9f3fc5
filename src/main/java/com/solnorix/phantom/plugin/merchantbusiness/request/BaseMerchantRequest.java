/*
 * Wraps a ProgressTask request to the UROUTE host as an RxJava Flowable that emits one result and
 * completes, or fails. Subclasses supply only the endpoint path, parameters and result type.
 * Subscribing stores a ResultCallback bound to that subscription's emitter and calls execute().
 * The overridden result handlers first run the ProgressTask versions, then forward to the
 * callback. Because every subscription writes the same field, only the latest subscriber receives
 * results.
 */
package com.solnorix.phantom.plugin.merchantbusiness.request;

import android.app.Activity;

import com.solnorix.host.client.http.wlqq.WlqqTaskResult;
import com.solnorix.phantom.plugin.merchantbusiness.host.HostTypes;
import com.solnorix.phantom.plugin.merchantbusiness.util.ResultCallback;
import com.solnorix.plugin.admin.commons.task.ProgressTask;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.Map;

import org.reactivestreams.Subscription;

/**
 * 封装rx接口
 */

public abstract class BaseMerchantRequest<T> extends ProgressTask<T> {

    /**
     * Set only after the Flowable from upload is subscribed. While it is null, results
     * reach only the ProgressTask super handlers.
     */
    private ResultCallback<T> resultCallback;

    public BaseMerchantRequest(Activity activity, String urlPath, Map<String, Object> params, Type resultType) {
        super(activity, HostTypes.UROUTE, urlPath, params, resultType);
    }

    public BaseMerchantRequest(Activity activity, String urlPath, Map<String, Object> params, Type resultType, boolean isShowDialog) {
        super(activity, HostTypes.UROUTE, urlPath, params, resultType, isShowDialog);
    }

    /**
     * 以rx的Flowable封装原接口，订阅时执行请求
     *
     * @return Flowable
     */
    public Flowable<T> upload() {
        // BUFFER holds the single value until the subscriber requests it, so a result that arrives
        // before request(n) is not lost.
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(final FlowableEmitter<T> e) throws Exception {
                resultCallback = new ResultCallback<T>() {
                    @Override
                    public void onSuccess(T result) {
                        // The cancelled check stops delivery to a subscriber that has cancelled;
                        // onComplete straight after onNext makes this a one-value stream.
                        if (!e.isCancelled()) {
                            e.onNext(result);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void onError(String reason) {
                        if (!e.isCancelled()) {
                            // Only the reason text survives: it becomes the message of a plain
                            // Throwable.
                            e.onError(new Throwable(reason));
                        }
                    }
                };
            }
        }, BackpressureStrategy.BUFFER).doOnSubscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Exception {
                // The request starts only when the Flowable is subscribed; calling upload() alone
                // sends nothing.
                execute();
            }
        });
    }

    @Override
    public void onSuccess(T result) {
        super.onSuccess(result);
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(WlqqTaskResult.Status status, String message) {
        super.onFailure(status, message);
        if (resultCallback != null) {
            // The Status is dropped here; subscribers see only the message, as they do from
            // onError(code, message).
            resultCallback.onError(message);
        }
    }

    @Override
    public void onError(String code, String message) {
        super.onError(code, message);
        if (resultCallback != null) {
            resultCallback.onError(message);
        }
    }
}
