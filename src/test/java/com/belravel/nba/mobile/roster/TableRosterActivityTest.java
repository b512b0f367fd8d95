/*
 * Opens the table roster from a TABLE_ROSTER link and checks its layout: a heading and a stats
 * group for each section. The assertions read rows through their content descriptions and check
 * which rows start an activity: none for a header row, and the pager with id "105" as current for
 * the Will Park row.
 */
package com.belravel.nba.mobile.roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afl.afl_haw.android.R;
import com.belravel.common.integration.util.URLResolver.LaunchType;
import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.player.AflPlayerPagerActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TableRosterActivityTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    @Test
    public void showsAHeaderAndAStatsGroupPerSectionAndARowOpensItsPlayer() throws Exception {
        Intent intent = YCUrlResolver.get().intentForUrl("yc://feature/TABLE_ROSTER", RuntimeEnvironment.getApplication(), LaunchType.DO_NOT_LAUNCH);
        TableRosterActivity roster = Robolectric.buildActivity(TableRosterActivity.class, intent).setup().get();
        ViewGroup frame = roster.findViewById(R.id.stats_frame);
        TestFeeds.idleUntil(() -> frame.getChildCount() > 0);
        // Four children are two sections, each a heading followed by its group. That places
        // "Rookies" at 2 and its group at 3.
        assertEquals(4, frame.getChildCount());
        assertEquals("Rookies", ((TextView) frame.getChildAt(2)).getText().toString());
        ViewGroup rookies = (ViewGroup) frame.getChildAt(3);
        // Child 0 of a group is the column header row. Child 2 is Will Park, and child 1 is not
        // checked.
        assertEquals("# Player Pos Games Goals", rookies.getChildAt(0).getContentDescription());
        assertEquals("2 Will Park Ruck 0 0", rookies.getChildAt(2).getContentDescription());

        rookies.getChildAt(0).performClick();
        // A header row tap starts nothing, so only player rows launch the player pager.
        assertNull(shadowOf(roster).getNextStartedActivity());
        rookies.getChildAt(2).performClick();
        assertEquals("105", shadowOf(roster).getNextStartedActivity().getStringExtra(AflPlayerPagerActivity.EXTRA_CURRENT_PLAYER_ID));
    }
}
