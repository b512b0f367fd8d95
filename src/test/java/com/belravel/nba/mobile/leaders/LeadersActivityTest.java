/*
 * Robolectric tests of the club leaders screen for team "HAW", with feeds served through the
 * TestFeeds rule. open builds the activity from a resolved LEADERS link and waits until both
 * season tabs show their rows. It keeps the activity and its controller in fields, so a test can
 * click rows afterwards or recreate the same activity. rows reaches a tab's list through the pager
 * adapter, and row flattens one row's texts into a string. The tests check tab labels and rows,
 * what a row tap opens on phone and tablet, and which team's rows a recreated activity loads.
 */
package com.belravel.nba.mobile.leaders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afl.afl_haw.android.R;
import com.belravel.common.integration.util.URLResolver.LaunchType;
import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.player.AflPlayerFragment;
import com.belravel.nba.mobile.player.AflPlayerPagerActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LeadersActivityTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    /**
     * Set by open and replaced after recreation, so assertions always read the live activity.
     */
    private LeadersActivity leaders;
    /**
     * Kept so the restore test can recreate the activity that open built rather than a new one.
     */
    private ActivityController<LeadersActivity> controller;

    /**
     * The rows of each tab once all have loaded, a tab's rows as "name value label" joined by ", ".
     */
    private RecyclerView[] open() throws Exception {
        // setup drives the activity through its lifecycle up to visible, so the pager and its
        // adapter exist before the wait below.
        leaders = (controller = Robolectric.buildActivity(LeadersActivity.class, intent("HAW"))).setup().get();
        ViewPager pager = leaders.findViewById(R.id.pager);
        // The null check must come first, because rows calls getAdapter and the && stops before it
        // while the adapter is unset. The counts 2 and 1 are the rows the two season tabs are
        // asserted to show below.
        TestFeeds.idleUntil(() -> pager.getAdapter() != null && rows(pager, 0).getChildCount() == 2 && rows(pager, 1).getChildCount() == 1);
        return new RecyclerView[]{rows(pager, 0), rows(pager, 1)};
    }

    private static Intent intent(String team) {
        // DO_NOT_LAUNCH makes the resolver return the intent for the LEADERS feature instead of
        // starting it, so Robolectric can build the activity from it.
        return YCUrlResolver.get().intentForUrl("yc://feature/LEADERS?team_id=" + team, RuntimeEnvironment.getApplication(), LaunchType.DO_NOT_LAUNCH);
    }

    private static RecyclerView rows(ViewPager pager, int tab) {
        // instantiateItem is used to fetch the fragment for that tab, and its root view is cast
        // straight to RecyclerView, so the tab fragment's root must be the list itself.
        return (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).requireView();
    }

    /**
     * Every child of the row is cast to TextView, and each text is followed by '|'. For example,
     * the texts "1 ", "Ben Moss", "25 " and "Goals" give "1 |Ben Moss|25 |Goals|".
     */
    private static String row(RecyclerView rows, int position) {
        ViewGroup row = (ViewGroup) rows.getChildAt(position);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            text.append(((TextView) row.getChildAt(i)).getText()).append('|');
        }
        return text.toString();
    }

    @Test
    public void aTabPerSeasonListsItsLeadersAndARowOpensThePlayerPagerWithTheListsIds() throws Exception {
        RecyclerView[] tabs = open();
        // The sliding tab layout's first child is the strip holding one view per season tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) leaders.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals("2026", ((TextView) strip.getChildAt(0).findViewById(R.id.leaders_tab_text)).getText().toString());
        // The second tab is checked through its accessibility description rather than its visible
        // text.
        assertEquals("Season 2025", strip.getChildAt(1).getContentDescription());
        assertEquals("Club Leaders", leaders.getTitle());
        assertEquals("1 |Ben Moss|25 |Goals|", row(tabs[0], 0));
        assertEquals("2 |Sam Ward|19 |Goals|", row(tabs[0], 1));
        assertEquals("1 |Alex Cole|31 |Goals|", row(tabs[1], 0));

        // The tap is on the first tab's second row, Sam Ward. The started intent carries the ids
        // of that tab's list in row order ("103" for Ben Moss, then "101"), with the tapped
        // player's id as the current one.
        tabs[0].getChildAt(1).performClick();
        Intent player = shadowOf(leaders).getNextStartedActivity();
        assertEquals(AflPlayerPagerActivity.class.getName(), player.getComponent().getClassName());
        assertArrayEquals(new String[]{"103", "101"}, player.getStringArrayExtra(AflPlayerPagerActivity.EXTRA_PLAYER_IDS));
        assertEquals("101", player.getStringExtra(AflPlayerPagerActivity.EXTRA_CURRENT_PLAYER_ID));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletARowShowsItsPlayerInTheSidePane() throws Exception {
        // sw600dp selects the tablet resources, where the tapped row's player is shown in the
        // leaders_player_frame pane.
        open()[0].getChildAt(1).performClick();
        AflPlayerFragment pane = (AflPlayerFragment) leaders.getSupportFragmentManager().findFragmentById(R.id.leaders_player_frame);
        TextView name = pane.requireView().findViewById(R.id.player_name);
        TestFeeds.idleUntil(() -> name.getText().toString().equals("Sam Ward"));
        // No started activity confirms that on a tablet the tap stays on this screen instead of
        // opening the player pager.
        assertEquals(null, shadowOf(leaders).getNextStartedActivity());
    }

    @Test
    public void restoredTabsLoadTheirOwnTeamAfterAnotherTeamsLeadersOpened() throws Exception {
        open();
        // A second leaders screen for "COL" is fully loaded before the first one is recreated.
        // This checks that the restored tabs do not pick up the team that loaded last.
        ViewPager other = Robolectric.buildActivity(LeadersActivity.class, intent("COL")).setup().get().findViewById(R.id.pager);
        TestFeeds.idleUntil(() -> other.getAdapter() != null && rows(other, 0).getChildCount() == 1);
        // recreate rebuilds the activity from its saved state, so the pager and its fragments are
        // new objects and must be looked up again.
        leaders = controller.recreate().get();
        ViewPager pager = leaders.findViewById(R.id.pager);
        TestFeeds.idleUntil(() -> pager.getAdapter() != null && rows(pager, 0).getChildCount() > 0);
        assertEquals("1 |Ben Moss|25 |Goals|", row(rows(pager, 0), 0));
    }
}
