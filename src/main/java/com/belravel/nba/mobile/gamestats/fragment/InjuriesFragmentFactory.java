package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/**
 * Builds the match centre's injuries tab through the behaviour the application sets; with none set
 * there is no such tab (null).
 */
public class InjuriesFragmentFactory {

    public interface CreateFragmentBehavior {
        Fragment createFragment(String gameIndex);
    }

    private static CreateFragmentBehavior behavior;

    public static void setCreateFragmentBehavior(CreateFragmentBehavior createFragmentBehavior) {
        behavior = createFragmentBehavior;
    }

    public static Fragment createFragment(String gameIndex) {
        return behavior == null ? null : behavior.createFragment(gameIndex);
    }
}
