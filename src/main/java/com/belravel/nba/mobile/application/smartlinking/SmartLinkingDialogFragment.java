package com.belravel.nba.mobile.application.smartlinking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.afl.afl_haw.android.R;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A {@link DialogFragment} that is shown when YCURL smartlinking is initiated. Once resumed, a Http Request
 * is made to the provided url. If the response identifies a resolvable url,
 * then automatically resolve that url and dismiss the dialog.
 */
public class SmartLinkingDialogFragment extends DialogFragment {

    private static final String KEY_URL = "key_url";

    private Subscription mSubscription;

    /**
     * Creates a {@link SmartLinkingDialogFragment} using the provided url.
     * @param url the url to load
     * @return {@link SmartLinkingDialogFragment} for this url.
     */
    public static SmartLinkingDialogFragment newInstance(String url) {
        // The url travels in the fragment arguments so it is still available after the fragment is
        // re-created.
        SmartLinkingDialogFragment frag = new SmartLinkingDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_smart_linking, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request starts on every resume. A dialog that was paused before an answer arrived
        // repeats the request.
        mSubscription = makeNetworkRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling on pause keeps onNext from resolving or dismissing while the fragment is not
        // in the foreground.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    private Subscription makeNetworkRequest() {
        // Client creation and the blocking call run on the io scheduler. The result comes back on
        // the main thread because resolving and dismiss() touch the UI.
        return Observable
                .fromCallable(new Callable<OkHttpClient>() {
                    @Override
                    public OkHttpClient call() throws Exception {
                        return new OkHttpClient();
                    }
                })
                .map(new Func1<OkHttpClient, Response>() {
                    @Override
                    public Response call(OkHttpClient okHttpClient) {
                        final Request request = new Request.Builder()
                                .get()
                                .header("User-Agent", "mobile android")
                                .url(getArguments().getString(KEY_URL))
                                .build();

                        try {
                            return okHttpClient.newCall(request).execute();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                // use the YCURL response header to resolve the link
                .map(new Func1<Response, String>() {
                    @Override
                    public String call(Response response) {
                        // Without this header the value is null and nothing is resolved. The
                        // response is closed once its header is read.
                        String ycUrl = response.header("X-BelraVel-YCURL"); // returns YCURL from response
                        response.close();
                        return ycUrl;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(buildYCUrlSubscriber());
    }

    private Subscriber<String> buildYCUrlSubscriber() {
        return new Subscriber<String>() {
            @Override
            public void onCompleted() {}

            // Errors are ignored, so the dialog stays open.
            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(String ycUrl) {
                // A null value means there is no resolvable link, and the dialog stays showing.
                if (ycUrl != null) {
                    YCUrlResolver.get().resolveUrl(ycUrl, getActivity()); // resolve url
                    dismiss();
                }
            }
        };
    }
}
