package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/**
 * Builds the match centre's overview tab through the behaviour the application sets; with none set
 * there is no such tab (null).
 */
public class OverviewFragmentFactory {

    public interface CreateFragmentBehavior {
        Fragment createFragment(String gameIndex, boolean isTestingScreen);
    }

    private static CreateFragmentBehavior behavior;

    public static void setCreateFragmentBehavior(CreateFragmentBehavior createFragmentBehavior) {
        behavior = createFragmentBehavior;
    }

    public static Fragment createFragment(String gameIndex, boolean isTestingScreen) {
        return behavior == null ? null : behavior.createFragment(gameIndex, isTestingScreen);
    }
}
