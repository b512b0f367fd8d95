package com.belravel.common.android.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's support fragments; subclasses handle their own clicks.
 */
public class YinzSupportFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

    /**
     * A string resource naming the fragment for analytics, or 0.
     */
    public int getAnalyticsMajorResource() {
        return 0;
    }

    public String getAnalyticsMinorString() {
        return "";
    }
}
