package com.belravel.nba.mobile.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.bus.events.ForceRefreshDataEvent;
import com.belravel.common.android.bus.events.ModeUpdateRxEvent;
import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.application.NBAMobileApplication;
import com.belravel.nba.mobile.application.smartlinking.SmartLinkingDialogFragment;
import com.belravel.nba.mobile.appmode.appModeSwitcherFragment;
import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.video.RootActivityCloseEvent;

import rx.subscriptions.CompositeSubscription;

/**
 * The launcher: the home cards (NBAHomeFragment), or the cards of EXTRA_CARDS_PATH. When it closes
 * as the root of its task, the screens that live beside it (the video player) close too.
 * When modes are on, its title bar button shows the mode switcher; the cards load again on a mode
 * switch and on the mode bus's updates. Opened with an http(s) link, it shows the smart-link dialog.
 */
public class HomeActivity extends YinzMenuActivity implements ModeManager.OnModeSwitchListener {

    public static final String EXTRA_CARDS_PATH = "home activity extra cards path";

    private static final String TAG_MODES = "mode switcher";

    private final CompositeSubscription modeEvents = new CompositeSubscription();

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
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Uri link = getIntent().getData();
        if (savedInstanceState == null && Intent.ACTION_VIEW.equals(getIntent().getAction()) && link != null
                && ("http".equals(link.getScheme()) || "https".equals(link.getScheme()))) {
            SmartLinkingDialogFragment.newInstance(link.toString()).show(getSupportFragmentManager(), "smart link");
        }
        RxBus bus = RxBus.getNamedInstance("MODE_UPDATE_BUS");
        modeEvents.add(bus.register(ModeUpdateRxEvent.class, event -> reloadCards()));
        modeEvents.add(bus.register(ForceRefreshDataEvent.class, event -> reloadCards()));
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.home_activity);
        if (getSupportFragmentManager().findFragmentById(R.id.home_fragment) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_fragment, newCardsFragment())
                    .commit();
        }
    }

    @Override
    protected void populateTitlebar() {
        if (ModeManager.getCurrentMode() != null) {
            titlebar.setRightIconButton(R.drawable.icon_modes, R.layout.button_icon_titlebar, R.id.view_button_titlebar_icon, this, Config.RESOURCE_VERSION);
        }
    }

    /**
     * The title bar button: shows the mode switcher over the cards, or hides it.
     */
    @Override
    public void onClick(View v) {
        if (getSupportFragmentManager().findFragmentByTag(TAG_MODES) != null) {
            onFragmentHide();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_fragment, appModeSwitcherFragment.newInstance(ModeManager.getModes()), TAG_MODES)
                    .commit();
        }
    }

    @Override
    public void onModeSwitched(Mode newMode) {
        reloadCards();
    }

    @Override
    public void onFragmentHide() {
        Fragment modes = getSupportFragmentManager().findFragmentByTag(TAG_MODES);
        if (modes != null) {
            getSupportFragmentManager().beginTransaction().remove(modes).commit();
        }
    }

    /**
     * New cards in place of the old, and of the mode switcher.
     */
    private void reloadCards() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_fragment, newCardsFragment())
                .commitAllowingStateLoss();
    }

    private NBAHomeFragment newCardsFragment() {
        return NBAHomeFragment.newInstance(getIntent().getStringExtra(EXTRA_CARDS_PATH));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        modeEvents.unsubscribe();
        if (isFinishing() && isTaskRoot()) {
            RxBus.getInstance().post(new RootActivityCloseEvent());
        }
    }
}
