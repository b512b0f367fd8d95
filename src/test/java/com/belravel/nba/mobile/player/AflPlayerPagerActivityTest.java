/*
 * Tests the player pager: one opened directly with an id list and a current id, and one
 * PlayerActivity opened from a PLAYER link with a player list attached. currentPage fetches the
 * fragment at the pager's current position, and shownName waits on that fragment's name view. The
 * first test moves between pages and swaps a page's player in place. The second checks that header
 * entries in the list are dropped from the pages.
 */
package com.belravel.nba.mobile.player;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.afl.afl_haw.android.R;
import com.belravel.common.integration.util.URLResolver.LaunchType;
import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.personalization.data.FavoritePlayer;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AflPlayerPagerActivityTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    private final Context app = RuntimeEnvironment.getApplication();

    private static AflPlayerFragment currentPage(ViewPager pages) {
        // instantiateItem is used to fetch the fragment for the current position, so this follows
        // setCurrentItem.
        return (AflPlayerFragment) pages.getAdapter().instantiateItem(pages, pages.getCurrentItem());
    }

    private static String shownName(ViewPager pages, String before) throws Exception {
        TextView name = currentPage(pages).requireView().findViewById(R.id.player_name);
        // The wait ends as soon as the text differs from before. Passing "" waits for any name to
        // appear, and passing the old name waits for it to be replaced.
        TestFeeds.idleUntil(() -> !name.getText().toString().equals(before));
        return name.getText().toString();
    }

    @Test
    public void showsTheCurrentIdsPlayerPagesToTheNextAndChangesPlayer() throws Exception {
        // Ids 101, 102 and 103 with "102" as current open on page 1. The asserts map 102 to Alex
        // Cole, 103 to Ben Moss and 101 to Sam Ward.
        Intent intent = new Intent(app, AflPlayerPagerActivity.class).putExtra(AflPlayerPagerActivity.EXTRA_PLAYER_IDS, new String[]{"101", "102", "103"})
                .putExtra(AflPlayerPagerActivity.EXTRA_CURRENT_PLAYER_ID, "102");
        ViewPager pages = Robolectric.buildActivity(AflPlayerPagerActivity.class, intent).setup().get().findViewById(R.id.player_pager);
        assertEquals("Alex Cole", shownName(pages, ""));
        pages.setCurrentItem(2);
        assertEquals("Ben Moss", shownName(pages, ""));
        // changePlayer reloads the same page's fragment with another id. shownName is given "Ben
        // Moss" so that it waits until the old name goes.
        currentPage(pages).changePlayer("101");
        assertEquals("Sam Ward", shownName(pages, "Ben Moss"));
    }

    @Test
    public void playerLinkWithAPlayerListPagesThroughItLessItsLetterHeaders() {
        Intent intent = YCUrlResolver.get().intentForUrl("yc://feature/PLAYER?player_id=101", app, LaunchType.DO_NOT_LAUNCH);
        // Two entries have id "-1" and only a last-name letter, acting as letter headers between
        // the players.
        intent.putExtra(PlayerActivity.EXTRA_PLAYER_LIST, new ArrayList<FavoritePlayer>(List.of(new FavoritePlayer("-1", null, null, "C", null),
                new FavoritePlayer("102", null, "Alex", "Cole", null), new FavoritePlayer("-1", null, null, "W", null), new FavoritePlayer("101", null, "Sam", "Ward", null))));
        ViewPager pages = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get().findViewById(R.id.player_pager);
        // A count of 2 shows that only the two real players became pages. Current item 1 is 101's
        // place in the remaining order [102, 101].
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }
}
