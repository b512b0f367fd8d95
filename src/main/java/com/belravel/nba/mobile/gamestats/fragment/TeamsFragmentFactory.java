package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;

/**
 * Builds the match centre's teams tab through the behaviour the application sets; with none set
 * there is no such tab (null).
 */
public class TeamsFragmentFactory {

    public interface CreateFragmentBehavior {
        Fragment createFragment(String gameIndex, BoxScoreData.BoxState boxState);
    }

    private static CreateFragmentBehavior behavior;

    public static void setCreateFragmentBehavior(CreateFragmentBehavior createFragmentBehavior) {
        behavior = createFragmentBehavior;
    }

    public static Fragment createFragment(String gameIndex, BoxScoreData.BoxState boxState) {
        return behavior == null ? null : behavior.createFragment(gameIndex, boxState);
    }
}
