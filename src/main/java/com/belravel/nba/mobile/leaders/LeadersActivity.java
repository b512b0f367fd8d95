/*
 * Loads league stats for the team id passed in the intent and shows one pager tab per item of the
 * first filter, each page a LeadersFragment for that item. The base loader gets its id, path and
 * extra request parameters from the observables below, and onDataAvailable receives the parsed
 * data. The adapter, tabs and initial page are built there, and a metadata object is sent. On
 * tablets a player fragment sits in a side frame, and row clicks reach it through onPlayerClicked.
 */
package com.belravel.nba.mobile.leaders;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afl.afl_haw.android.R;
import com.telstra.tm.android.TMMobile;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.common.android.ui.tabs.SlidingTabLayout;
import com.belravel.nba.mobile.application.AflApplication;
import com.belravel.nba.mobile.player.AflPlayerFragment;
import com.belravel.nba.mobile.util.config.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class LeadersActivity extends RxLoadingActivity<LeagueStatsData> implements LeadersFragment.OnPlayerClickedInterface{

    /**
     * Intent extra holding the team id; when it is absent, the empty string is used.
     */
    public static final String EXTRA_TEAM_ID = "extra_team_id";
    LeadersFragmentPagerAdapter adapter;
    ViewPager mViewPager;
    SlidingTabLayout tabLayout;
    public String teamId = "";
    /**
     * Null until onDataAvailable; the pager adapter and the parameter observable read it.
     */
    LeagueStatsData data;
    View playerFrame;

    @Override
    protected Class<LeagueStatsData> getClazz() {
        return LeagueStatsData.class;
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        // The callable runs at subscription, so the intent is read then; a missing extra gives "".
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String id = "";
                if((getIntent().getStringExtra(EXTRA_TEAM_ID)) !=null) {
                    id = getIntent().getStringExtra(EXTRA_TEAM_ID);
                }
                return id;
            }
        });
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_LEAGUE_LEADERS);
            }
        });
    }

    @Override
    public void onPlayerClicked(String playerId) {
        AflPlayerFragment currentAflPlayerfragment = (AflPlayerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.leaders_player_frame);
        if(currentAflPlayerfragment!=null){
            currentAflPlayerfragment.changePlayer(playerId);
        }
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                // Before data arrives an empty map is sent. Afterwards the live selections map
                // from FilterData is sent.
                if(data != null) {
                    return data.getSelections();
                }
                return new HashMap<>();
            }
        });
    }


    public class LeadersFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public LeadersFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Only the first filter drives the tabs: one page per item, e.g. three items give
            // three pages.
            return data.filters.get(0).filterItems.size();
        }

        @Override
        public Fragment getItem (int position) {
            // Each page loads with the first filter's parameter set to this item's id.
            final FilterData.FilterItem item = data.filters.get(0).filterItems.get(position);
            // createFragment also puts teamId into the fragment's arguments.
            return LeadersFragment.createFragment(data.filters.get(0).queryParam, item.id,teamId);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab's accessibility text uses the item's full name, while the visible title uses
            // the short name.
            tabLayout.setContentDescription(position, data.filters.get(0).filterItems.get(position).fullName);
            return data.filters.get(0).filterItems.get(position).name;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaders_activity);
        // Same fallback as the loading id: no extra means an empty team id.
        if((getIntent().getStringExtra(EXTRA_TEAM_ID)) ==null) {
            teamId = "";
        } else {
            teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // Reports this state on every resume, not only on first creation.
        TMMobile.tmTrackState("player:list", null);
    }

    @Override
    protected void onDataAvailable (LeagueStatsData data) {
        // Assigned before the adapter is built, because the adapter's counts and titles read this
        // field.
        this.data = data;

        this.setTitle(this.data.title);

        this.adapter = new LeadersFragmentPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(adapter);

        tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabView(R.layout.leaders_tab_view, R.id.leaders_tab_text);
        tabLayout.setViewPager(mViewPager);

        JSONObject obj= null;
        // If building the JSON throws, obj stays null and null is passed on below.
        try {
            obj = new JSONObject().put("type","static")
                    .put("assetid", "Players-"+this.data.filters.get(0).currentSelectionId)
                    .put("section", getString(com.example.testapp.R.string.app_name) + " - App")
                    .put("segA", getString(com.example.testapp.R.string.app_name) + "- Android");

            Log.d("nielsenabcd", "Players-"+this.data.filters.get(0).currentSelectionId );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AflApplication.mAppSdk.loadMetadata(obj);

        // On each page change, the metadata is sent again using the selected item's name, whereas
        // the first send used the current selection id.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                JSONObject obj= null;
                try {
                    obj = new JSONObject().put("type","static")
                            .put("assetid", "Players-"+LeadersActivity.this.data.filters.get(0).filterItems.get(position).name )
                            .put("section", getString(com.example.testapp.R.string.app_name) + " - App")
                            .put("segA", getString(com.example.testapp.R.string.app_name) + "- Android");

                    Log.d("nielsenabcd", "Players-"+LeadersActivity.this.data.filters.get(0).filterItems.get(position).name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AflApplication.mAppSdk.loadMetadata(obj);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        int positionOfItem = -1;
        // positionOfItem returns 0 for both the first item and no match, and page 0 is already
        // showing, so only a positive index moves the pager. For example, a current id matching
        // the third item gives 2.
        if (this.data != null && this.data.filters != null && this.data.filters.size() > 0) {
            positionOfItem = this.data.filters.get(0).positionOfItem(this.data.filters.get(0).currentSelectionId);
        }
        if (positionOfItem > 0) {
            mViewPager.setCurrentItem(positionOfItem);
        }

        if(Config.isTABLET) {
            // Starts the side panel with no player id; row clicks later call changePlayer.
            setUpPlayerFrame("");
        }
        // Hidden only after the pager, tabs and optional side panel are set up.
        postHideSpinner();
    }

    private void setUpPlayerFrame(String playerId) {
        playerFrame = findViewById(R.id.leaders_player_frame);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a player fragment already in the frame, such as one restored after recreation,
        // before creating a new one.
        Fragment currentAflPlayerFragment = fragmentManager.findFragmentById(R.id.leaders_player_frame);
        if(currentAflPlayerFragment==null){
            currentAflPlayerFragment = AflPlayerFragment.newInstance(playerId);
        }
        fragmentManager.beginTransaction()
                .replace(R.id.leaders_player_frame, currentAflPlayerFragment)
                .commit();
    }

    @Override
    public String getAnalyticsMajorString() {
        return "TEAM";
    }

    @Override
    public boolean getLockToPortrait() {
        // Phones stay in portrait; tablets may rotate.
        return !Config.isTABLET;
    }

}
