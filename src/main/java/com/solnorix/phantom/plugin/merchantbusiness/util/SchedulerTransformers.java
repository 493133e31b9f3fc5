/*
 * Supplies a FlowableTransformer, for use with Flowable.compose, that subscribes upstream on
 * RxJava's io scheduler and delivers its items on the Android main thread.
 */
package com.solnorix.phantom.plugin.merchantbusiness.util;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * RxJava 线程调度器
 */

public class SchedulerTransformers {

    // io to main thread
    public static <Upstream> FlowableTransformer<Upstream, Upstream> ioToMain() {
        return new FlowableTransformer<Upstream, Upstream>() {
            @Override
            public Publisher<Upstream> apply(Flowable<Upstream> upstream) {
                // subscribeOn fixes the thread where subscription and emission begin; observeOn
                // then moves each signal to the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
