/*
 * Supplies RxJava schedulers, plus a transformer that subscribes upstream on the io pool and
 * delivers results on the Android main thread.
 */
package com.selvanix.yzl.network;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SchedulerTransformer {

    public static final SchedulerTransformer INSTANCE = new SchedulerTransformer();

    private SchedulerTransformer() {
    }

    public final Scheduler computation() {
        return Schedulers.computation();
    }

    public final Scheduler io() {
        return Schedulers.io();
    }

    public final Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * subscribeOn moves the upstream work off the main thread wherever it sits in the chain, while
     * observeOn switches only what comes after it, so apply this after the network operators.
     */
    public final <T> ObservableTransformer<T, T> applySchedulers() {
        return observable -> {
            Observable<T> subscribed =  observable.subscribeOn(INSTANCE.io());
            return subscribed.observeOn(INSTANCE.ui());
        };
    }

}
