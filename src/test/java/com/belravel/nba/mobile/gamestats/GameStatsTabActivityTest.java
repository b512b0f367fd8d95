/*
 * Robolectric tests of the match centre. Each test builds GameStatsTabActivity from an intent that
 * carries a game id, then waits with TestFeeds.idleUntil until the pager's current tab has rows.
 * The rows are then flattened into one "Title: row|row|" string and compared whole. rows() and
 * shown() read the pager afresh on every call, so the string always reflects what the tab shows at
 * that moment. Other tests reach the tabs through the feature resolvers, count GameStatsCache
 * listener calls, and drive the auto-update period against a feed server whose files are rewritten
 * mid-test.
 */
package com.belravel.nba.mobile.gamestats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.resolvers.AflInjuriesResolver;
import com.belravel.nba.mobile.resolvers.AflMatchTeamsResolver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class GameStatsTabActivityTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    /**
     * The rows of the pager's current tab, null until it shows them.
     */
    private static ViewGroup rows(ViewPager pager) {
        // A pager with no adapter yet yields null instead of throwing, so idleUntil can poll this
        // before the activity has finished wiring the pager.
        Fragment tab = pager.getAdapter() == null ? null : ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The rows are taken to be the first child of the fragment's root view; a fragment whose
        // view is not yet created also gives null.
        ViewGroup rows = tab == null || tab.getView() == null ? null : (ViewGroup) ((ViewGroup) tab.getView()).getChildAt(0);
        // An empty row container counts as not shown, so the wait in open() lasts until at least
        // one row is laid out.
        return rows == null || rows.getChildCount() == 0 ? null : rows;
    }

    /**
     * Opens the match centre and gives its current tab's title and rows.
     */
    private static String open(Intent intent) throws Exception {
        ViewPager pager = Robolectric.buildActivity(GameStatsTabActivity.class, intent).setup().get().findViewById(R.id.game_stats_pager);
        // Feeds load asynchronously, and shown() calls rows() with no null check, so reading
        // before this wait ends would fail.
        TestFeeds.idleUntil(() -> rows(pager) != null);
        return shown(pager);
    }

    private static String shown(ViewPager pager) {
        // Every row is cast to TextView, so a tab whose rows hold any other view type fails here.
        StringBuilder text = new StringBuilder(pager.getAdapter().getPageTitle(pager.getCurrentItem()) + ": ");
        for (int i = 0; i < rows(pager).getChildCount(); i++) {
            text.append(((TextView) rows(pager).getChildAt(i)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void showsTheTabsAndTheSummaryOfAFinalGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, GameStatsTabActivity.class).putExtra("Game stats tab activity extra game id", "g1");
        // The 92 against 80 in the two score rows gives the 12-point margin in the "Hawks by 12"
        // row.
        assertEquals("Summary: Round 2|Hawks  14.8 (92)|Swans  12.8 (80)|FULL TIME|Hawks by 12|MCG|", open(intent));
    }

    @Test
    public void theResolversOpenTheTeamsAndInjuriesTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each resolver turns a feature URL's game_id into the activity intent, and the feature
        // picks the tab: MATCH_TEAMS opens Teams and INJURIES opens Injuries.
        assertEquals("Teams: Hawks - selected team|FF  #5 J. Smith|Crows - selected team|C  #9 R. Green|",
                open(new AflMatchTeamsResolver().resolve(new YCUrl("yc://feature/MATCH_TEAMS?game_id=g3"), app)));
        assertEquals("Injuries: Hawks|K. Brown - Hamstring (2 weeks)|Swans|No injuries|",
                open(new AflInjuriesResolver().resolve(new YCUrl("yc://feature/INJURIES?game_id=g1"), app)));
    }

    @Test
    public void cardDataTellsItsListenersOnEachLoad() throws Exception {
        // A one-element array serves as the counter because the listener lambda cannot assign to a
        // local int.
        int[] loads = new int[1];
        GameStatsCardData data = GameStatsCache.get("g3", RuntimeEnvironment.getApplication(), (id, loaded) -> loads[0]++);
        TestFeeds.idleUntil(() -> loads[0] == 1);
        // The first load of g3 reports the game as a preview.
        assertEquals(BoxScoreData.BoxState.PREVIEW, data.getBoxScoreData().box_state);
        // refresh() starts another load, so allLoaded() is false until it ends and the listener
        // then fires a second time.
        data.refresh();
        assertFalse(data.allLoaded());
        TestFeeds.idleUntil(() -> loads[0] == 2);
        assertEquals("Crows", data.getBoxScoreData().awayTeam.name);
    }

    @Test
    public void anOpenLiveGameShowsEachNewScoreAfterThePeriod() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // try-with-resources closes the feed server even when an assertion fails.
        try (FeedServer server = TestFeeds.changing("live-feeds")) {
            TestFeeds.write("live-feeds", "boxscore/live.xml", "boxscore/g1.xml", "<State>F</State>", "<State>Q3</State>");
            ViewPager pager = Robolectric.buildActivity(GameStatsTabActivity.class, new Intent(app, GameStatsTabActivity.class)
                    .putExtra(GameStatsTabActivity.EXTRA_GAME_ID, "live")).setup().get().findViewById(R.id.game_stats_pager);
            TestFeeds.idleUntil(() -> rows(pager) != null);
            // The score text in the feed is changed, so the next fetch differs from what is on
            // screen.
            TestFeeds.write("live-feeds", "boxscore/live.xml", "boxscore/g1.xml", "<State>F</State>", "<State>Q3</State>",
                    "<Score>92</Score><ScoreDetail>14.8", "<Score>98</Score><ScoreDetail>15.8");
            // Only half of the auto-update period passes, so no refresh is due yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AutoupdateManager.DEFAULT_PERIOD / 2));
            // The real-time sleep lets work off the main looper finish, which idling the looper
            // alone does not advance.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            // Half a period in, the summary still shows the old 92.
            assertEquals("Summary: Round 2|Hawks  14.8 (92)|Swans  12.8 (80)|FULL TIME|Hawks by 12|MCG|", shown(pager));
            // The second half completes the period, so the refresh fetches the rewritten feed and
            // the poll waits for 98.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AutoupdateManager.DEFAULT_PERIOD / 2));
            TestFeeds.idleUntil(() -> shown(pager).contains("Hawks  15.8 (98)"));
        }
    }
}
