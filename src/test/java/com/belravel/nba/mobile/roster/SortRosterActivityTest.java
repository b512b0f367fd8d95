/*
 * Robolectric tests of the sortable roster opened from a ROSTER link. open waits for the first
 * rows, and shown renders the list and the three sort buttons' selection as one string. The tests
 * check each button's ordering and selection, that a player row opens that player's screen, and
 * that the refresh icon reloads a feed rewritten on disk after the first load.
 */
package com.belravel.nba.mobile.roster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_haw.android.R;
import com.belravel.common.integration.util.URLResolver.LaunchType;
import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class SortRosterActivityTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    private SortRosterActivity open() throws Exception {
        Intent intent = YCUrlResolver.get().intentForUrl("yc://feature/ROSTER", RuntimeEnvironment.getApplication(), LaunchType.DO_NOT_LAUNCH);
        SortRosterActivity roster = Robolectric.buildActivity(SortRosterActivity.class, intent).setup().get();
        RecyclerView list = roster.findViewById(R.id.roster_frame);
        TestFeeds.idleUntil(() -> list.getChildCount() > 0);
        return roster;
    }

    /**
     * The rows, headings and players' numbers and names, then which buttons are selected.
     */
    private static String shown(SortRosterActivity roster) {
        // Running the main looper's pending tasks first lets a click's re-sort and selection
        // change reach the views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = roster.findViewById(R.id.roster_frame);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.roster_player_name);
            // A row without a player name view is a section heading and is read as a TextView
            // itself. A player row gives "number name". Every entry ends with ", ".
            out.append(name == null ? ((TextView) row).getText() : ((TextView) row.findViewById(R.id.roster_player_number)).getText() + " " + name.getText()).append(", ");
        }
        // Each of the left, center and right buttons adds "x" when selected and "-" when not.
        for (int id : new int[]{R.id.button_segmented_left, R.id.button_segmented_center, R.id.button_segmented_right}) {
            out.append(roster.findViewById(id).isSelected() ? "x" : "-");
        }
        return out.toString();
    }

    @Test
    public void listsItsSectionsAndEachButtonResortsThemAndIsSelected() throws Exception {
        SortRosterActivity roster = open();
        // The default order is by number within each section (5, 12, 31 and 2, 40), with the left
        // button selected.
        String byNumber = "Senior list, 5 Alex Cole, 12 Sam Ward, 31 Ben Moss, Rookies, 2 Will Park, 40 Tom Hale, x--";
        assertEquals(byNumber, shown(roster));
        roster.findViewById(R.id.button_segmented_center).performClick();
        // Sections and headings keep their place, and only the players inside each section are
        // reordered.
        assertEquals("Senior list, 5 Alex Cole, 31 Ben Moss, 12 Sam Ward, Rookies, 40 Tom Hale, 2 Will Park, -x-", shown(roster));
        roster.findViewById(R.id.button_segmented_right).performClick();
        assertEquals("Senior list, 31 Ben Moss, 5 Alex Cole, 12 Sam Ward, Rookies, 40 Tom Hale, 2 Will Park, --x", shown(roster));
        roster.findViewById(R.id.button_segmented_left).performClick();
        // Pressing left again restores exactly the first ordering and selection.
        assertEquals(byNumber, shown(roster));
    }

    @Test
    public void aPlayerRowOpensThatPlayersScreen() throws Exception {
        SortRosterActivity roster = open();
        ((RecyclerView) roster.findViewById(R.id.roster_frame)).getChildAt(1).performClick();
        // The intent the row click started is used to build the player screen, which then loads
        // that player's name.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(roster).getNextStartedActivity()).setup().get();
        TextView name = player.findViewById(R.id.player_name);
        TestFeeds.idleUntil(() -> name.getText().length() > 0);
        assertEquals("Alex Cole", name.getText().toString());
    }

    @Test
    public void theRefreshButtonShowsTheFeedAsItIsNow() throws Exception {
        // The server serves feeds from the "refresh-feeds" set, which the test rewrites while it
        // runs. try-with-resources closes the server when the test ends.
        try (FeedServer server = TestFeeds.changing("refresh-feeds")) {
            TestFeeds.write("refresh-feeds", "roster.xml", "roster.xml");
            SortRosterActivity roster = open();
            // The rewrite passes "Alex Cole" and "Alex Coles" as extra arguments. The wait below
            // expects the renamed player after refresh.
            TestFeeds.write("refresh-feeds", "roster.xml", "roster.xml", "Alex Cole", "Alex Coles");
            roster.findViewById(R.id.view_button_titlebar_icon).performClick();
            // shown idles the looper on every poll, so the check sees the list as soon as the
            // refresh has rebuilt it.
            TestFeeds.idleUntil(() -> shown(roster).startsWith("Senior list, 5 Alex Coles, "));
        }
    }
}
