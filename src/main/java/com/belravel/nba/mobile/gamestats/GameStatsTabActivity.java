/*
 * Shows a game's match centre as swipeable tabs. populateViews shows a spinner and asks
 * GameStatsCache for the game, with the activity as its listener. The first load callback builds
 * the tabs from the factories and the tracker, wires them to a ViewPager and tab strip, and opens
 * the tab named by EXTRA_TAB. onDestroy unregisters the activity so the cache stops calling it.
 */
package com.belravel.nba.mobile.gamestats;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.ui.tabs.SlidingTabLayout;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.InjuriesFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.OverviewFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.TeamsFragmentFactory;
import com.belravel.nba.mobile.gamestats.icetracker.IceTrackerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's match centre: once the game's stats have loaded, one tab per fragment the four factories
 * build (summary, box score, injuries, teams), then the tracker. EXTRA_TAB names the tab to open.
 */
public class GameStatsTabActivity extends YinzMenuActivity implements GameStatsCache.GameStatsListener {

    public static final String EXTRA_GAME_ID = "Game stats tab activity extra game id";
    public static final String EXTRA_TAB = "Game stats tab activity extra tab";
    public static final String TAB_INJURIES = "Injuries";
    public static final String TAB_TEAMS = "Teams";

    private String gameId;
    private final List<Fragment> tabs = new ArrayList<Fragment>();
    private final List<String> titles = new ArrayList<String>();

    @Override
    protected void populateViews() {
        setContentView(R.layout.game_stats_tab_activity);
        setTitle("MATCH CENTRE");
        gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        showSpinner();
        // The spinner has to be shown first because get calls back at once when the game has
        // already loaded, and that callback hides it again.
        GameStatsCache.get(gameId, getApplication(), this);
    }

    @Override
    protected void onDestroy() {
        // With no listeners left, the cache also stops scheduling refreshes for a live game.
        GameStatsCache.removeListener(gameId, this);
        super.onDestroy();
    }

    @Override
    public void onGameStatsLoaded(String id, GameStatsCardData data) {
        hideSpinner();
        // Each refresh of a live game calls back again, so the tabs are built only on the first
        // load.
        if (!tabs.isEmpty()) {
            return;
        }
        addTab("Summary", OverviewFragmentFactory.createFragment(gameId, false));
        addTab("Box score", BoxScoreFragmentFactory.createFragment(gameId));
        addTab(TAB_INJURIES, InjuriesFragmentFactory.createFragment(gameId));
        // The teams tab gets the box state as it is at the first load, and later loads do not
        // change it.
        addTab(TAB_TEAMS, TeamsFragmentFactory.createFragment(gameId, data.getBoxScoreData().box_state));
        addTab("Tracker", IceTrackerFragment.newInstance(gameId));

        ViewPager pager = findViewById(R.id.game_stats_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // indexOf gives -1 when EXTRA_TAB is absent or matches no title, so the pager opens the
        // first tab. Null fragments are skipped, so indexes shift: with no box score tab, "Teams"
        // is at 2 instead of 3.
        pager.setCurrentItem(Math.max(0, titles.indexOf(getIntent().getStringExtra(EXTRA_TAB))));
        SlidingTabLayout tabLayout = findViewById(R.id.game_stats_tabs);
        tabLayout.setCustomTabView(R.layout.game_stats_tab, R.id.game_stats_tab_text);
        tabLayout.setViewPager(pager);
    }

    /**
     * Skips null fragments and adds to both lists together, so titles stay aligned with tabs by
     * index.
     */
    private void addTab(String title, Fragment fragment) {
        if (fragment != null) {
            tabs.add(fragment);
            titles.add(title);
        }
    }
}
