package com.belravel.common.android.ui.menu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.adobe.mobile.Analytics;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.AdobeManager;

/**
 * A screen with a title bar and a loading spinner over its content. onCreate calls populateViews,
 * then populateTitlebar.
 */
public class YinzMenuActivity extends YinzActivity implements View.OnClickListener {

    /**
     * Gives the extra targeting values sent with each ad request.
     */
    public interface AdExtrasInterface {
        Bundle getAdExtras();
    }

    public static AdExtrasInterface adExtrasInterface;
    public static boolean GOOGLE_ADS_TESTING = false;

    protected Titlebar titlebar;
    protected LayoutInflater inflate;
    protected Handler mainHandler;
    protected String overrideLeague;
    /**
     * The root of the layout last given to setContentView(int).
     */
    protected View childView;
    private ProgressBar spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflate = getLayoutInflater();
        mainHandler = new Handler(Looper.getMainLooper());
        titlebar = new Titlebar(this);
        populateViews();
        populateTitlebar();
    }

    /**
     * Shows the layout with the spinner above it.
     */
    @Override
    public void setContentView(int layoutResID) {
        FrameLayout frame = new FrameLayout(this);
        childView = inflate.inflate(layoutResID, frame, false);
        frame.addView(childView);
        spinner = new ProgressBar(this);
        spinner.setVisibility(View.GONE);
        frame.addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        super.setContentView(frame);
    }

    protected void populateViews() {
    }

    protected void populateTitlebar() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showSpinner() {
        if (spinner != null) {
            spinner.setVisibility(View.VISIBLE);
        }
    }

    public void hideSpinner() {
        if (spinner != null) {
            spinner.setVisibility(View.GONE);
        }
    }

    /**
     * The screen's page name for Adobe.
     */
    protected String getAdobePageDetail() {
        return getAnalyticsMajorString();
    }

    /**
     * Sends the screen's Adobe page view, with its extra variables when it loads some.
     */
    protected void loadedAdobeExtraVarsReady() {
        Analytics.trackState(getAdobePageDetail(), this instanceof AdobeManager.LoadingAdobeTracker ? ((AdobeManager.LoadingAdobeTracker) this).getLoadedAdobeExtraVars() : null);
    }

    public void postHideSpinner() {
        mainHandler.post(this::hideSpinner);
    }
}
