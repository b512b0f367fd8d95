package com.belravel.common.android.loading;

import android.content.res.Configuration;
import android.os.Bundle;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.analytics.events.AnalyticsPageViewStartEvent;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.util.config.Config;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A screen built from one feed: after populateViews it loads the feed for getLoadingPath and
 * getLoadingId, then calls loadWithNode and populate on the main thread. A failed load is logged
 * and leaves the screen as it is. A screen that uses a refresh button shows one in its title bar, and a
 * tap loads the feed again.
 */
public abstract class LoadingActivity extends YinzMenuActivity {

    /**
     * A string resource holding the feed's path.
     */
    protected abstract int getLoadingPath();

    protected abstract void loadWithNode(Node node);

    protected void populate() {
    }

    protected String getLoadingId() {
        return "";
    }

    protected boolean loadRequired() {
        return true;
    }

    protected boolean usesRefreshButton() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!loadRequired()) {
            populate();
            return;
        }
        if (usesRefreshButton()) {
            titlebar.setRightIconButton(R.drawable.icon_refresh, R.layout.button_icon_titlebar, R.id.view_button_titlebar_icon, button -> load(), Config.RESOURCE_VERSION);
        }
        load();
    }

    private void load() {
        showSpinner();
        Observable.fromCallable(() -> ConnectionFactory.loadNode(getString(getLoadingPath()), getLoadingId(), null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(node -> {
                    loadWithNode(node);
                    populate();
                    hideSpinner();
                }, error -> {
                    DLog.e("LoadingActivity", error);
                    hideSpinner();
                });
    }

    /**
     * Reports the newly chosen tab as a page view.
     */
    protected void registerTabChange(String tab) {
        RxBus.getNamedInstance("ANALYTICS_BUS").post(new AnalyticsPageViewStartEvent(getAnalyticsMajorString(), tab));
    }

    protected boolean isPortraitOrientation() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
