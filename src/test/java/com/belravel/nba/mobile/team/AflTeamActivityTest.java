/*
 * Robolectric tests of the team screen, opened with a team id extra and loaded through the
 * TestFeeds rule. open(String) only builds the activity, and open() also waits for team "HAW" to
 * show its name. The tests cover an id whose load fails, the loaded name, ladder position, result
 * tiles, stat sections and graphs, the ladder button leading to the standings, and the binding
 * class rejecting a root with another layout's tag.
 */
package com.belravel.nba.mobile.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.afl.afl_haw.android.R;
import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.standings.AflStandingsActivity;
import com.belravel.nba.mobileapp.databinding.AflTeamActivityBinding;
import com.belravel.nba.mobileapp.databinding.AflTeamActivityBindingImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AflTeamActivityTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private AflTeamActivity open(String teamId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AflTeamActivity.class).putExtra(AflTeamActivity.EXTRA_TEAM_ID, teamId);
        return Robolectric.buildActivity(AflTeamActivity.class, intent).setup().get();
    }

    private AflTeamActivity open() throws Exception {
        AflTeamActivity team = open("HAW");
        // android.R.id.content is the activity's content root, so the name lookup covers the whole
        // screen.
        TestFeeds.idleUntil(() -> text(team.findViewById(android.R.id.content), R.id.team_name).length() > 0);
        return team;
    }

    @Test
    public void aFailedLoadLeavesTheScreenAlive() throws Exception {
        AflTeamActivity team = open("NONE");
        // A log entry under tag "RxLoadingActivity" is the signal waited for. After it, the
        // activity must still be running with an empty name.
        TestFeeds.idleUntil(() -> !ShadowLog.getLogsForTag("RxLoadingActivity").isEmpty());
        assertFalse(team.isFinishing());
        assertEquals("", text(team.findViewById(android.R.id.content), R.id.team_name));
    }

    @Test
    public void showsTheTeamItsResultsAndSections() throws Exception {
        AflTeamActivity team = open();
        assertEquals("Hawks", text(team.findViewById(android.R.id.content), R.id.team_name));
        assertEquals("3", text(team.findViewById(android.R.id.content), R.id.ladder_position));

        ViewGroup tiles = team.findViewById(R.id.last_ten_frame);
        StringBuilder results = new StringBuilder();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // Each tile is a TextView holding one letter, so four results read as "WLDN".
            results.append(((TextView) tiles.getChildAt(i)).getText());
        }
        assertEquals("WLDN", results.toString());

        ViewGroup sections = team.findViewById(R.id.average_stats_frame);
        assertEquals(3, sections.getChildCount());
        // Sections 0 and 2 were inflated through data binding and have a binding, while section 1
        // has none.
        assertNotNull(DataBindingUtil.getBinding(sections.getChildAt(0)));
        assertNull(DataBindingUtil.getBinding(sections.getChildAt(1)));
        assertNotNull(DataBindingUtil.getBinding(sections.getChildAt(2)));

        ViewGroup graphs = team.findViewById(R.id.stats_graph_frame);
        assertEquals("Season averages", ((TextView) graphs.getChildAt(0)).getText().toString());
        // The fourth graph child is a row whose first child is a bar sized by its LinearLayout
        // weight, expected to be 372.
        View bar = ((ViewGroup) graphs.getChildAt(3)).getChildAt(0);
        assertEquals(372f, ((LinearLayout.LayoutParams) bar.getLayoutParams()).weight, 0);
        assertEquals("54%", text(graphs.getChildAt(6), R.id.stat_percent));
        assertEquals("55% v 45%", text(graphs.getChildAt(7), R.id.stat_percent));
        assertEquals("Clearances", text(graphs.getChildAt(8), R.id.stat_label));
        // The count pins the graph frame to the heading plus eight rows, so an extra or missing
        // row fails here.
        assertEquals(9, graphs.getChildCount());
    }

    @Test
    public void ladderButtonOpensTheLadder() throws Exception {
        AflTeamActivity team = open();
        team.findViewById(R.id.ladder_button).performClick();
        Intent next = shadowOf(team).getNextStartedActivity();
        // The started intent builds the standings screen, and its rows load asynchronously before
        // they can be counted.
        AflStandingsActivity ladder = Robolectric.buildActivity(AflStandingsActivity.class, next).setup().get();
        ViewGroup rows = ladder.findViewById(R.id.standings_rows);
        TestFeeds.idleUntil(() -> rows.getChildCount() > 0);
        assertEquals(4, rows.getChildCount());
        // Row 2 of 4 is expected to be the Hawks with a 7-2-1 record.
        assertEquals("Hawks", text(rows.getChildAt(2), R.id.standings_name));
        assertEquals("7-2-1", text(rows.getChildAt(2), R.id.standings_record));
    }

    @Test
    public void bindingNeedsTheLayoutsTag() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // An untouched inflation binds to the generated implementation. Giving the root the tag
        // "layout/stat_text_0" makes the activity's binding class throw IllegalArgumentException,
        // because the tag names a different layout.
        assertTrue(DataBindingUtil.bind(inflater.inflate(R.layout.afl_team_activity, null)) instanceof AflTeamActivityBindingImpl);
        View wrong = inflater.inflate(R.layout.afl_team_activity, null);
        wrong.setTag("layout/stat_text_0");
        assertThrows(IllegalArgumentException.class, () -> AflTeamActivityBinding.bind(wrong));
    }
}
