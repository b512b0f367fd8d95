package com.belravel.common.android.fragment;

import android.content.Context;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one feed off the screen's own loading: the answer goes to the wrapper on the main thread,
 * as text for a JSON feed or parsed for XML, followed by populateCallback. A failed load is logged.
 */
public abstract class DataLoader {

    public interface LoadFunctionWrapper {
        void loadJSONCallback(String json);
        void loadCallback(Node node);
        void populateCallback();
    }

    protected final int loadingType;
    protected final Context host;
    protected final Map<String, String> parameters = new HashMap<String, String>();

    public DataLoader(int loadingType, Context host) {
        this.loadingType = loadingType;
        this.host = host;
    }

    /**
     * A string resource holding the feed's path.
     */
    protected abstract int getLoadingPath();

    protected String getLoadingId() {
        return "";
    }

    public void dispatchLoad(LoadFunctionWrapper wrapper, boolean json) {
        Observable.fromCallable(() -> {
            byte[] bytes = ConnectionFactory.load(host.getString(getLoadingPath()), getLoadingId(), parameters);
            return json ? new String(bytes, StandardCharsets.UTF_8) : NodeFactory.nodeFromBytes(bytes);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result instanceof Node) {
                        wrapper.loadCallback((Node) result);
                    } else {
                        wrapper.loadJSONCallback((String) result);
                    }
                    wrapper.populateCallback();
                }, error -> DLog.e("DataLoader", error));
    }
}
