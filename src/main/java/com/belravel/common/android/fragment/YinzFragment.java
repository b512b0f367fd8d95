/*
 * Base framework fragment that builds its LayoutInflater from the activity in onCreate and then
 * calls the populateViews hook from onActivityCreated. By then the activity exists.
 */
package com.belravel.common.android.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import com.belravel.common.android.ui.ViewFormatter;

/**
 * Base of the framework fragments: populateViews runs once the activity is created.
 */
public class YinzFragment extends Fragment {

    protected LayoutInflater inflate;
    /**
     * This handler is bound to the main looper when the fragment is constructed, so runnables
     * given to postOnUiThread run on the UI thread whichever thread posts them.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final ViewFormatter format = new ViewFormatter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflate = LayoutInflater.from(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        populateViews();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void populateViews() {
    }

    public void refresh() {
    }

    public boolean isLoading() {
        return false;
    }

    protected void postOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }
}
