package com.belravel.nba.mobile.gamestats;

public class GameStatsTabActivity extends com.belravel.common.android.ui.menu.YinzMenuActivity {
    public static final String EXTRA_GAME_ID = "Game stats tab activity extra game id";
}
