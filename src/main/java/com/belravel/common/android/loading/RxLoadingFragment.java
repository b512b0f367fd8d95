/*
 * Fragment version of RxLoadingActivity: onCreate subscribes to RxLoadingActivity.load with the
 * three observables, so the feed is fetched and built on the io scheduler and handed over on the
 * main thread. Unlike the activity, it shows no spinner, and a failed load is only logged.
 */
package com.belravel.common.android.loading;

import android.os.Bundle;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.util.DLog;

import java.util.Collections;
import java.util.Map;

import rx.Observable;

/**
 * A fragment that loads one feed as it is created, the way RxLoadingActivity does. Subclasses set
 * what the observables read before calling super.onCreate.
 */
public abstract class RxLoadingFragment<T> extends YinzSupportFragment {

    protected final ViewFormatter format = new ViewFormatter();

    protected abstract Class<T> getClazz();

    protected abstract void onDataAvailable(T data);

    protected abstract Observable<String> getLoadingPathObservable();

    protected Observable<String> getLoadingIdObservable() {
        return Observable.just("");
    }

    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.just(Collections.<String, String>emptyMap());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxLoadingActivity.load(getClazz(), getLoadingPathObservable(), getLoadingIdObservable(), getAdditionalParametersMapObservable())
                .subscribe(data -> {
                    // The subscription is never kept or cancelled, so a load can finish after the
                    // fragment has left its activity. This check keeps onDataAvailable from
                    // running on a detached fragment.
                    if (isAdded()) {
                        onDataAvailable(data);
                    }
                }, error -> DLog.e("RxLoadingFragment", error));
    }
}
