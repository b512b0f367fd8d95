/*
 * Checks that the feed parsers turn XML documents from the test resources into the expected data:
 * scores with days, weeks and game states, leader filters and their selections, and team stat
 * sections. Each test runs under Robolectric with the default zone and locale pinned. The static
 * Config.AFLW_APP flag, which one test turns on, is reset after every test so it cannot change the
 * date format of later tests.
 */
package com.belravel.nba.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.nba.mobile.leaders.FilterData;
import com.belravel.nba.mobile.leaders.LeagueStatsData;
import com.belravel.nba.mobile.scores.data.Game;
import com.belravel.nba.mobile.scores.data.ScoresData;
import com.belravel.nba.mobile.team.AflTeamData;
import com.belravel.nba.mobile.util.config.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class FeedParsingTest {

    /**
     * Loads /feeds/<name> from the test classpath and parses all its bytes into a Node tree; a
     * missing resource fails with a NullPointerException on readAllBytes.
     */
    public static Node feed(String name) throws Exception {
        return NodeFactory.nodeFromBytes(FeedParsingTest.class.getResourceAsStream("/feeds/" + name).readAllBytes());
    }

    @Before
    public void utc() {
        // The expected time and date strings depend on the default zone and locale, so both are
        // pinned before each test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void resetFlags() {
        Config.AFLW_APP = false;
    }

    @Test
    public void scoresFeedGivesDaysWeeksAndGameStates() throws Exception {
        ScoresData scores = new ScoresData(feed("scores.xml"));
        assertEquals(2, scores.size());
        assertEquals("2", scores.week);
        assertEquals("3", scores.weeks.next);
        assertEquals("Round 2", scores.weekDatas.get(1).name);

        Game fin = scores.get(0).get(0);
        assertEquals(Game.GameState.FINAL, fin.state);
        assertEquals("8:40 AM", fin.time_formatted);
        assertEquals("5/3/2026", fin.date_formatted);
        assertEquals("14.8", fin.home_team.scoreDetail);
        assertFalse(fin.hasTickets);

        // A game with TBA text shows that text in place of a formatted time.
        Game tba = scores.get(0).get(1);
        assertEquals(Game.GameState.PREVIEW, tba.state);
        assertEquals("TBA", tba.tBAText);
        assertEquals("TBA", tba.time_formatted);

        Game preview = scores.get(1).get(0);
        assertEquals(Game.GameState.PREVIEW, preview.state);
        assertEquals("5:05 AM", preview.time_formatted);
        assertTrue(preview.hasTickets);
        assertEquals("yc://feature/TICKETS?game=g3", preview.ticketsUrl);
    }

    @Test
    public void aflwDatesAndBadTimestampsFollowTheirRules() throws Exception {
        Config.AFLW_APP = true;
        // With the flag on, dates take the weekday, day and month form instead of the numeric one.
        assertEquals("Sat, 7 Mar", new ScoresData(feed("scores.xml")).get(1).get(0).date_formatted);

        // An unknown state and a timestamp that does not parse still build a game: the state falls
        // back to CURRENT, and both formatted strings are empty rather than an exception being
        // thrown.
        Game noTime = new Game(NodeFactory.nodeFromBytes("<Game><State>X</State><Timestamp>soon</Timestamp></Game>".getBytes()));
        assertEquals(Game.GameState.CURRENT, noTime.state);
        assertEquals("", noTime.time_formatted);
        assertEquals("", noTime.date_formatted);
    }

    @Test
    public void filtersKeepOrderAndSelections() throws Exception {
        LeagueStatsData data = new LeagueStatsData(feed("leaders/HAW.xml"));
        assertEquals("Club Leaders", data.title);
        assertEquals("season", data.filters.get(0).queryParam);
        assertEquals("disposals", data.filters.get(1).filterItems.get(1).id);

        FilterData.Filter stat = data.filters.get(1);
        assertEquals("goals", data.getCurrentSelection(stat));
        // Changing the stat filter returns the new query string, with the season selection kept as
        // it was.
        assertEquals("stat=disposals&season=2026", data.setFilterSelection(stat, "disposals"));
        assertEquals("2026", data.getSelections().get("season"));
        assertEquals("Sam Ward", data.itemForId("101").name);
        // An empty document yields the default title.
        assertEquals("PLAYERS", new LeagueStatsData(new Node()).title);
    }

    @Test
    public void teamSectionsNeedTwoStats() throws Exception {
        AflTeamData team = new AflTeamData(feed("team_stats/HAW.xml"));
        assertEquals("PA", team.simpleStatSections.get(0).stat2.shortName);
        // The second section's stat objects exist even where the feed gives no value or name,
        // which is what lets the section binding read stat1 and stat2 without a null check.
        assertNull(team.simpleStatSections.get(1).stat1.value);
        assertNull(team.simpleStatSections.get(1).stat2.name);
    }
}
