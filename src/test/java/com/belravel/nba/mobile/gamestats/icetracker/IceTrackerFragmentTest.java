/*
 * Robolectric test of the shot tracker tab, opened through EXTRA_TAB on game g1. click() taps a
 * team or period button, then returns the shot summary text joined to a count of the rink's
 * visible icons, so each assertion checks that text and icons agree. The taps build on one
 * another: each expected result depends on the team and period left selected by the taps before
 * it.
 */
package com.belravel.nba.mobile.gamestats.icetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.ui.AbsoluteIconView;
import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.util.config.Config;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IceTrackerFragmentTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    /**
     * Set by the test before click() runs; click() reads every view from this activity.
     */
    private Activity activity;

    /**
     * Clicks the view, then gives the summary line and how many icons show.
     */
    private String click(int id) {
        activity.findViewById(id).performClick();
        int visible = 0;
        // Icons are counted by their visible flag, not by how many the rink holds.
        for (AbsoluteIconView.Icon icon : ((AbsoluteIconView) activity.findViewById(R.id.icetracker_rink)).icons) {
            visible += icon.visible ? 1 : 0;
        }
        return ((TextView) activity.findViewById(R.id.icetracker_shot_stats)).getText() + " / " + visible;
    }

    @Test
    public void summaryAndIconsFollowTheSelectedTeamAndPeriods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStatsTabActivity.class)
                .putExtra(GameStatsTabActivity.EXTRA_GAME_ID, "g1").putExtra(GameStatsTabActivity.EXTRA_TAB, "Tracker");
        activity = Robolectric.buildActivity(GameStatsTabActivity.class, intent).setup().get();
        // Waiting for non-empty summary text means the tracker has loaded its shots.
        TestFeeds.idleUntil(() -> activity.findViewById(R.id.icetracker_shot_stats) != null
                && ((TextView) activity.findViewById(R.id.icetracker_shot_stats)).length() > 0);
        // the client team's button is on the left and starts selected
        assertEquals("HAWKS", ((TextView) activity.findViewById(R.id.button_page_seg2_l_text)).getText().toString());
        assertEquals("Swans", ((TextView) activity.findViewById(R.id.button_page_seg2_r_text)).getText().toString());
        assertTrue(activity.findViewById(R.id.icetracker_button_away).isSelected());

        // The away team over all periods gives 3 shots. The later taps narrow that set: the first
        // period leaves 1 shot, and switching to home keeps the first period selected.
        assertEquals("3 SHOTS - AVG DISTANCE 9.1 meters / 3", click(R.id.icetracker_button_away));
        assertEquals("1 SHOTS - AVG DISTANCE 12.2 meters / 1", click(R.id.icetracker_button_first));
        assertEquals("1 SHOTS - AVG DISTANCE 9.1 meters / 1", click(R.id.icetracker_button_home));
        // USE_METRIC is a static flag that later tests also read, so the finally block always
        // restores it.
        Config.USE_METRIC = false;
        try {
            // With metric off, the distance is given in feet.
            assertEquals("1 SHOTS - AVG DISTANCE 30.0 ft / 1", click(R.id.icetracker_button_second));
        } finally {
            Config.USE_METRIC = true;
        }
        // No home shots fall in the third period, so the summary is empty and no icon shows.
        assertEquals(" / 0", click(R.id.icetracker_button_third));
    }
}
