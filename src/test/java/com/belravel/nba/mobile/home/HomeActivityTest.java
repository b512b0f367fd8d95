/*
 * Robolectric tests of the home card list. The tall h1200dp qualifier gives the RecyclerView room
 * to lay out every card, because cards() counts the list's child views. A list comes either from
 * the launcher intent (5 cards) or from the CARDS feature URL with path cards/states (4 cards),
 * and its card views are read by id. Config.useHomeTeamOnLeft is static state, so @Before resets
 * it for every test. The home field keeps the controller from the last cards() call, and later
 * steps use that activity.
 */
package com.belravel.nba.mobile.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.xml.NodeFactory;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.application.AflApplication;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD12ViewHolder;
import com.belravel.nba.mobile.onboarding.AflOnboardingActivity;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1BViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1ViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD7BViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD7ViewHolder;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.video.RootActivityCloseEvent;
import com.belravel.nba.mobile.web.WebActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class HomeActivityTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    /**
     * The intent is built without being launched, so tests can open the state cards any number of
     * times.
     */
    private final Intent states = YCUrlResolver.get().intentForUrl("yc://feature/CARDS?path=cards/states", app, URLResolver.LaunchType.DO_NOT_LAUNCH);
    /**
     * Overwritten on every cards() call, so it always holds the newest activity.
     */
    private ActivityController<HomeActivity> home;

    /**
     * AflApplication puts the home team on the left; these cards are read with it on the right,
     * and the swap test shows both.
     */
    @Before
    public void homeOnTheRight() {
        Config.useHomeTeamOnLeft = false;
    }

    private RecyclerView cards(Intent intent, int count) throws Exception {
        // setup() takes the activity through create, start and resume, so the list is attached
        // before the wait.
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        RecyclerView list = home.get().findViewById(R.id.home_cards);
        // The wait ends only when exactly count cards are laid out.
        TestFeeds.idleUntil(() -> list.getChildCount() == count);
        return list;
    }

    /**
     * Once its box-score cards have loaded their games: a load cut off as the test ends would stay
     * in GameStatsCache for the tests after it.
     */
    private RecyclerView launched() throws Exception {
        RecyclerView list = cards(launcher, 5);
        // Cards 1 and 3 fill in their team name and venue only after their games load, so waiting
        // for that text means both loads have ended.
        TestFeeds.idleUntil(() -> text((ViewGroup) list.getChildAt(1), R.id.card_schedule_new_home_team_name).equals("Hawks")
                && text((ViewGroup) list.getChildAt(3), R.id.card_schedule_center_line_2).equals("UTAS Stadium"));
        return list;
    }

    private static TextView view(ViewGroup card, int id) {
        return card.findViewById(id);
    }

    private static String text(ViewGroup card, int id) {
        return view(card, id).getText().toString();
    }

    @Test
    public void launcherShowsEachCardWithItsHolderAndClosesTheVideoScreenAsItCloses() throws Exception {
        RecyclerView list = launched();
        // The expected holder class for each of the five positions, in list order.
        Class<?>[] holders = {ScheduleD1ViewHolder.class, ScheduleD1BViewHolder.class, ScheduleD7ViewHolder.class, ScheduleD7BViewHolder.class, ScheduleD12ViewHolder.class};
        for (int i = 0; i < 5; i++) {
            assertEquals(holders[i], list.getChildViewHolder(list.getChildAt(i)).getClass());
        }
        ViewGroup next = (ViewGroup) list.getChildAt(0);
        assertEquals("Round 3 - Next game", text(next, R.id.card_schedule_new_week_date_text));
        assertEquals("Hawks 2-0 Cats 1-1 MCG", text(next, R.id.card_schedule_new_home_team_name) + " " + text(next, R.id.card_schedule_new_home_team_record) + " "
                + text(next, R.id.card_schedule_new_away_team_name) + " " + text(next, R.id.card_schedule_new_away_team_record) + " " + text(next, R.id.card_schedule_new_pregame_venue));
        assertEquals(2, ((ViewGroup) next.findViewById(R.id.card_schedule_new_buttons_container)).getChildCount());
        ViewGroup result = (ViewGroup) list.getChildAt(2);
        assertEquals("FULL TIME Magpies by 15", text(result, R.id.card_schedule_status) + " " + text(result, R.id.card_schedule_center_line_2));
        ViewGroup live = (ViewGroup) list.getChildAt(4);
        // The live card's text is joined as away info, separator, home info, then the quarter and
        // clock.
        assertEquals("38-45 Q3 12:34", text(live, R.id.card_schedule_new_away_team_info) + text(live, R.id.card_schedule_new_team_separator)
                + text(live, R.id.card_schedule_new_home_team_info) + " " + text(live, R.id.card_schedule_new_game_info));

        List<Object> closed = new ArrayList<Object>();
        Subscription subscription = RxBus.getInstance().register(RootActivityCloseEvent.class, closed::add);
        home.get().finish();
        // Tearing down the activity sends exactly one close event.
        home.pause().stop().destroy();
        subscription.unsubscribe();
        assertEquals(1, closed.size());
    }

    @Test
    public void eachStateShowsWhatItsHolderGivesItAndTheFlagSwapsTheSides() throws Exception {
        RecyclerView list = cards(states, 4);
        ViewGroup halfTime = (ViewGroup) list.getChildAt(0);
        assertEquals("41 - 50 HT", text(halfTime, R.id.card_schedule_new_away_team_score) + text(halfTime, R.id.card_schedule_new_team_separator)
                + text(halfTime, R.id.card_schedule_new_home_team_score) + " " + text(halfTime, R.id.card_schedule_new_quarter));
        assertEquals(View.GONE, halfTime.findViewById(R.id.card_schedule_new_clock).getVisibility());
        ViewGroup bye = (ViewGroup) list.getChildAt(2);
        assertEquals(View.VISIBLE, bye.findViewById(R.id.card_schedule_new_bye_week_container).getVisibility());
        assertEquals(View.GONE, bye.findViewById(R.id.card_schedule_new_non_bye_week_container).getVisibility());
        ViewGroup tba = (ViewGroup) list.getChildAt(3);
        assertEquals(View.VISIBLE, tba.findViewById(R.id.card_schedule_new_TBD_container).getVisibility());
        assertEquals(View.GONE, tba.findViewById(R.id.card_schedule_new_game_data_container).getVisibility());

        // The secondary text colour marks a dimmed (losing) score.
        int dimmed = ContextCompat.getColor(app, R.color.card_secondary_text);
        // Each pass rebuilds the activity, so the cards bind with that pass's flag value.
        for (boolean homeOnLeft : new boolean[]{false, true}) {
            Config.useHomeTeamOnLeft = homeOnLeft;
            ViewGroup finalGame = (ViewGroup) cards(states, 4).getChildAt(1);
            // the club (Hawks, 92) was away at the Swans (80)
            int loser = homeOnLeft ? R.id.card_schedule_new_away_team_score : R.id.card_schedule_new_home_team_score;
            int winner = homeOnLeft ? R.id.card_schedule_new_home_team_score : R.id.card_schedule_new_away_team_score;
            assertEquals(homeOnLeft ? "Swans Hawks" : "Hawks Swans", text(finalGame, R.id.card_schedule_new_away_team_name) + " " + text(finalGame, R.id.card_schedule_new_home_team_name));
            // Read as loser then winner: 80 lost to 92 on both sides of the swap.
            assertEquals("80 92", text(finalGame, loser) + " " + text(finalGame, winner));
            assertEquals(dimmed, view(finalGame, loser).getCurrentTextColor());
            assertNotEquals(dimmed, view(finalGame, winner).getCurrentTextColor());
        }
    }

    /** In D7 and D7B cards the view named for the away score shows the home score, and the other the away score. */
    private void assertOnlyTheLoserDimmed(View card, String homeScore, String awayScore, boolean homeWon) {
        int dimmed = ContextCompat.getColor(app, R.color.card_secondary_text);
        assertEquals(homeScore + " " + awayScore, text((ViewGroup) card, R.id.card_schedule_new_away_team_score) + " " + text((ViewGroup) card, R.id.card_schedule_new_home_team_score));
        // When home won, the loser is the away team, shown in the view named for the home score;
        // otherwise it is the view named for the away score.
        int loser = homeWon ? R.id.card_schedule_new_home_team_score : R.id.card_schedule_new_away_team_score;
        int winner = homeWon ? R.id.card_schedule_new_away_team_score : R.id.card_schedule_new_home_team_score;
        assertEquals(dimmed, view((ViewGroup) card, loser).getCurrentTextColor());
        assertNotEquals(dimmed, view((ViewGroup) card, winner).getCurrentTextColor());
    }

    @Test
    public void aRecycledResultCardDimsOnlyItsNewLoser() throws Exception {
        cards(states, 4);
        // The flag is set after the list is built, so only the holder created below binds with the
        // home team on the left.
        Config.useHomeTeamOnLeft = true;
        ScheduleD7ViewHolder d7 = new ScheduleD7ViewHolder(LayoutInflater.from(home.get()).inflate(R.layout.card_schedule_d7, null));
        // One holder is bound twice: first home 70 loses to 85, then home 90 beats 85, so dimming
        // left from the first bind must be cleared.
        for (String scores : new String[]{"70</HomeScore><AwayScore>85", "90</HomeScore><AwayScore>85"}) {
            d7.bind(new ShadowCard(NodeFactory.nodeFromBytes(("<Card Type=\"D7\"><Game><State>F</State><HomeScore>" + scores + "</AwayScore></Game></Card>").getBytes()), 0));
        }
        // 90 over 85 means home won.
        assertOnlyTheLoserDimmed(d7.itemView, "90", "85", true);
    }

    @Test
    public void aRecycledBoxScoreResultCardWithOneLogoDimsOnlyItsNewLoser() throws Exception {
        cards(states, 4);
        Config.useHomeTeamOnLeft = true;
        View card = LayoutInflater.from(home.get()).inflate(R.layout.card_schedule_d7, null);
        View awayLogo = card.findViewById(R.id.card_schedule_new_away_team_logo);
        ((ViewGroup) awayLogo.getParent()).removeView(awayLogo);
        ScheduleD7BViewHolder d7b = new ScheduleD7BViewHolder(card, null);
        ShadowCard shadowCard = new ShadowCard(NodeFactory.nodeFromBytes("<Card Type=\"D7B\"/>".getBytes()), 0);
        BoxScoreData game = new BoxScoreData(NodeFactory.nodeFromBytes(getClass().getResourceAsStream("/feeds/boxscore/g1.xml").readAllBytes()), "g1");
        // The first bind uses the g1 box score as loaded.
        d7b.bindStatsCard(game, shadowCard);
        game.homeTeam.score = "70";
        // After home drops to 70 against away 80, home is the loser on the second bind.
        d7b.bindStatsCard(game, shadowCard);
        assertOnlyTheLoserDimmed(card, "70", "80", false);
    }

    @Test
    public void aFirstStartOpensOnboardingUntilItHasBeenShown() throws Exception {
        cards(states, 4);
        // On a first start the home screen launches onboarding.
        assertEquals(AflOnboardingActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        ((AflApplication) app).onboardingShown();
        cards(states, 4);
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void cardButtonsOpenTheirLinks() throws Exception {
        ((AflApplication) app).onboardingShown();
        // The next-game card's container has two buttons, as the launcher test checks.
        ViewGroup buttons = launched().getChildAt(0).findViewById(R.id.card_schedule_new_buttons_container);
        buttons.getChildAt(0).performClick();
        // The first button opens another HomeActivity carrying the cards path.
        Intent cards = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("cards/states", cards.getStringExtra(HomeActivity.EXTRA_CARDS_PATH));
        buttons.getChildAt(1).performClick();
        // The second button opens WebActivity with the card's URL.
        Intent web = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://tickets.example/r3", web.getStringExtra(WebActivity.EXTRA_URL));
    }
}
