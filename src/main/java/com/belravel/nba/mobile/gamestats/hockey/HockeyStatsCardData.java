/*
 * Loads one game's box score for a hockey stats card and reports to the listener once it has
 * arrived. initLoaders builds a single loader tied to the card id and the base class's league
 * parameter, and dispatchLoaders uses that loader, so initLoaders must run first. Each loaded node
 * becomes boxScoreData and marks the card loaded. refresh clears that mark and loads again.
 */
package com.belravel.nba.mobile.gamestats.hockey;

import android.app.Application;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.fragment.DataSupportLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.GameStatsCache;
import com.belravel.nba.mobile.gamestats.GameStatsCardData;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

public class HockeyStatsCardData extends GameStatsCardData
{
    private int LOADING_TYPE_BOX = 1;
    private boolean boxLoaded;
    private DataSupportLoader boxScoreLoader;

    public HockeyStatsCardData(String id, Application application, GameStatsCache.GameStatsListener listener, String league) {
        // A null league falls back to "NHL" before it reaches the base class.
        super(id, application, listener, (league == null ? "NHL" : league));
    }

    @Override
    protected void initLoaders() {
		boxScoreLoader = new DataSupportLoader(LOADING_TYPE_BOX, this.application) {
			@Override
			protected String getLoadingId() {
				return id;
			}

			@Override
			protected int getLoadingPath() {
				return R.string.LOADING_PATH_GAMESTATS_BOXSCORE;
			}
		};
		boxScoreLoader.setLeagueParam(leagueParam);
    }

    @Override
    protected void dispatchLoaders()
    {
		boxScoreLoader.dispatchLoad(new DataSupportLoader.LoadFunctionWrapper() {
			@Override
			public void loadCallback(Node n) {
				// Each delivery replaces boxScoreData. The box score is the only source, so
				// allLoaded is true from here on and the listener is told on every load, including
				// those after refresh.
				boxScoreData = new BoxScoreData(n, id);
				boxLoaded = true;
				if(allLoaded())
					listener.onGameStatsLoaded(id, HockeyStatsCardData.this);
			}
			@Override
			public void loadJSONCallback(String json) {}
			@Override
			public void populateCallback() {}
        }, false);
    }

    @Override
    public boolean allLoaded()
    {
        return boxLoaded;
    }

    @Override
    public void refresh()
    {
        // Cleared first so allLoaded reports false until the new box score arrives.
        boxLoaded = false;
        dispatchLoaders();
    }

}
