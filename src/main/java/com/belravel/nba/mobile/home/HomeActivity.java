package com.belravel.nba.mobile.home;

import android.os.Bundle;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.application.NBAMobileApplication;
import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;
import com.belravel.nba.mobile.video.RootActivityCloseEvent;

/**
 * The launcher: the home cards (NBAHomeFragment), or the cards of EXTRA_CARDS_PATH. When it closes
 * as the root of its task, the screens that live beside it (the video player) close too.
 */
public class HomeActivity extends YinzMenuActivity {

    public static final String EXTRA_CARDS_PATH = "home activity extra cards path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBAMobileApplication application = (NBAMobileApplication) getApplication();
        if (application.onboardingNeedsShown()) {
            startActivity(application.getOnboardingIntent(this));
        }
        ((OnSplashGoneInterface) application).onSplashGone(this, 0);
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.home_activity);
        if (getSupportFragmentManager().findFragmentById(R.id.home_fragment) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_fragment, NBAHomeFragment.newInstance(getIntent().getStringExtra(EXTRA_CARDS_PATH)))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && isTaskRoot()) {
            RxBus.getInstance().post(new RootActivityCloseEvent());
        }
    }
}
