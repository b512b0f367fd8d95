package com.belravel.common.android.loading;

import android.os.Bundle;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.util.Collections;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * A screen that loads one feed once it is created: the path, id and parameters come from the
 * observables, the answer is built into a T through its (Node) constructor and handed to
 * onDataAvailable on the main thread. A failed load is logged and leaves the screen as it is.
 */
public abstract class RxLoadingActivity<T> extends YinzMenuActivity {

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
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        showSpinner();
        load(getClazz(), getLoadingPathObservable(), getLoadingIdObservable(), getAdditionalParametersMapObservable())
                .subscribe(this::onDataAvailable, error -> {
                    DLog.e("RxLoadingActivity", error);
                    hideSpinner();
                });
    }

    /**
     * Fetches and builds the data on the io scheduler and delivers it on the main thread.
     */
    static <T> Observable<T> load(Class<T> clazz, Observable<String> path, Observable<String> id, Observable<Map<String, String>> parameters) {
        return Observable.zip(path, id, parameters, (p, i, q) -> {
            try {
                return clazz.getConstructor(Node.class).newInstance(ConnectionFactory.loadNode(p, i, q));
            } catch (Exception e) {
                throw Exceptions.propagate(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
