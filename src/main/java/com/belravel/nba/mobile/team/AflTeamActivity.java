/*
 * Shows one team's statistics screen. It hands its RxLoadingActivity base the data class, a team
 * id and a loading path as observables, and gets a parsed AflTeamData back in onDataAvailable.
 * That method fills the bound layout in three passes: a strip of recent results, the paired
 * average-stat sections with dividers between them, and the graph sections drawn through
 * StatsGraphCreator. The team id comes from the launching Intent in onCreate, which runs before
 * the id observable is subscribed. The ladder button opens the standings screen.
 */
package com.belravel.nba.mobile.team;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.loading.RxLoadingActivity;
import com.belravel.nba.mobile.gamestats.StatsGraphCreator;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;
import com.belravel.nba.mobile.standings.AflStandingsActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.databinding.AflTeamActivityBinding;
import com.belravel.nba.mobileapp.databinding.SimpleStatSectionBinding;

import java.util.concurrent.Callable;

import rx.Observable;

public class AflTeamActivity extends RxLoadingActivity<AflTeamData> {

    /**
     * Intent extra key under which the caller must put the team id; without it the id observable
     * yields an empty string.
     */
    public static final String EXTRA_TEAM_ID = "team stats activity extra team id";
    private String teamId;
    private AflTeamActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);

        setContentView(R.layout.afl_team_activity);

        // The layout is bound through the base class's childView instead of the activity root, so
        // binding fields resolve inside that view.
        binding = AflTeamActivityBinding.bind(childView);

        binding.ladderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ladderIntent = new Intent(AflTeamActivity.this, AflStandingsActivity.class);
                startActivity(ladderIntent);
            }
        });

        setTitle("TEAM STATISTICS");
    }

    @Override
    protected void onDataAvailable(AflTeamData aflTeamData) {
        binding.setTeam(aflTeamData);

        TextView lastTenTitle = findViewById(R.id.last_10_text);
        // The result strip and its title only appear outside the AFLW app; otherwise neither is
        // touched here.
        if(!Config.isAFLWApp()){
            lastTenTitle.setVisibility(View.VISIBLE);
            // Each result string picks its own layout, and anything other than "W", "L" or "D",
            // null included, falls to last_none. The views are inflated unattached and then added,
            // so each is appended exactly once, in list order.
            for(String result : aflTeamData.last10Matches) {
                View lastRectangle = null;
                if("W".equals(result)){
                    lastRectangle = getLayoutInflater().inflate(R.layout.last_win, binding.lastTenFrame, false);
                } else if("L".equals(result)){
                    lastRectangle = getLayoutInflater().inflate(R.layout.last_loss, binding.lastTenFrame, false);
                } else if("D".equals(result)){
                    lastRectangle = getLayoutInflater().inflate(R.layout.last_draw, binding.lastTenFrame, false);
                } else{
                    lastRectangle = getLayoutInflater().inflate(R.layout.last_none, binding.lastTenFrame, false);
                }
                binding.lastTenFrame.addView(lastRectangle);
            }
        }

        // A divider follows every section except the last, so three sections give section,
        // divider, section, divider, section.
        for(int i=0;i<aflTeamData.simpleStatSections.size();i++){
            AflTeamData.SimpleStatSection simpleSection = aflTeamData.simpleStatSections.get(i);
            // Passing true attaches the inflated section straight to averageStatsFrame.
            SimpleStatSectionBinding simpleStatSection = SimpleStatSectionBinding.inflate(getLayoutInflater(), binding.averageStatsFrame, true);
            simpleStatSection.setStatSection(simpleSection);
            if(i!=aflTeamData.simpleStatSections.size()-1){
                getLayoutInflater().inflate(R.layout.afl_divider_line, binding.averageStatsFrame, true);
            }
        }

        // The heading is drawn only when it is non-empty. Each stat's type then picks a drawing
        // call, and types matching no case draw nothing.
        for (BoxScoreStatList section : aflTeamData.statsSections) {
            if (!TextUtils.isEmpty(section.heading)) {
                StatsGraphCreator.createSectionHeader(binding.statsGraphFrame, section.heading, this);
            }

            for (BoxScoreStat stat : section.stats) {
                switch (stat.type) {
                    case "Bar":
                        StatsGraphCreator.createBarStat(binding.statsGraphFrame, stat, this);
                        break;
                    case "PercentCircle":
                        StatsGraphCreator.createPercentCircle(binding.statsGraphFrame, stat, this);
                        break;

                    case "VSCircle":
                        StatsGraphCreator.createPercent180Arc(binding.statsGraphFrame, stat, this);
                        break;

                    case "TextHeader":
                        StatsGraphCreator.createTextHeader(binding.statsGraphFrame, stat, this);
                        break;

                    case "Text":
                        StatsGraphCreator.createText(binding.statsGraphFrame, stat, this);
                        break;
                    // As the last case it needs no break.
                    case "StatHeader":
                        StatsGraphCreator.createStatHeader(binding.statsGraphFrame, stat, this);
                }
            }
        }

        // The spinner is hidden only after every view has been added.
        postHideSpinner();
    }



    @Override
    protected Class<AflTeamData> getClazz() {
        return AflTeamData.class;
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A missing extra gives an empty id rather than null.
                return teamId == null ? "" : teamId;
            }
        });
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable defers the resource lookup until the observable is subscribed.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getResources().getString(R.string.LOADING_PATH_TEAM_STATS);
            }
        });
    }

    @Override
    public boolean getLockToPortrait(){
        // Returning false means this screen does not ask to be locked to portrait.
        return false;
    }
}
