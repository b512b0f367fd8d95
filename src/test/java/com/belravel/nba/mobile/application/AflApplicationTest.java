/*
 * Checks the application's startup and analytics wiring under Robolectric. One test resolves
 * feature and action links to the activities they would open, without launching them, and checks
 * the environment and base URL chosen at startup. Another posts events on the analytics bus and
 * reads back what each tracker recorded. A third checks how event extras are paired. Firebase is
 * shadowed so that its logged events can be read from a static list.
 */
package com.belravel.nba.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.analytics.events.AnalyticsPageViewStartEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressPercentEvent;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.integration.util.URLResolver.LaunchType;
import com.belravel.nba.mobile.audio.FightSongActivity;
import com.belravel.nba.mobile.fixture.aflw.FixturePagerActivity;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.leaders.LeadersActivity;
import com.belravel.nba.mobile.media.list.MediaListActivity;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.team.AflTeamActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nielsen.app.sdk.AppSdk;
import com.telstra.tm.android.TMMobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AflApplicationTest.ShadowFirebaseAnalytics.class)
public class AflApplicationTest {

    /**
     * Firebase collects nothing under Robolectric: keeps each logged event's name and screen or video name.
     * (A shadow gives this class its own sandbox, so no other test's environments are known here.)
     */
    @Implements(FirebaseAnalytics.class)
    public static class ShadowFirebaseAnalytics {
        /**
         * Static, so every shadow instance shares it, and nothing here clears it; the tests
         * therefore compare only its last entry, through last.
         */
        static final List<String> logged = new ArrayList<String>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            // Uses screen_name if present, else video_name, so page views and video events both
            // leave "NAME VALUE"; for example, viewed_screen with screen_name LEADERS/MAIN gives
            // "viewed_screen LEADERS/MAIN".
            logged.add(name + " " + params.getString("screen_name", params.getString("video_name")));
        }
    }

    private final AflApplication app = (AflApplication) RuntimeEnvironment.getApplication();

    /**
     * Throws on an empty list, so a tracker that recorded nothing fails the test with an exception
     * rather than an assertion.
     */
    private static String last(List<String> sent) {
        return sent.get(sent.size() - 1);
    }

    @Test
    public void onCreateRegistersEachFeaturesResolverAndSelectsAnEnvironment() {
        // Each feature key maps to the activity its link must open; two keys share
        // GameStatsTabActivity and two share WebActivity.
        Map<String, Class<?>> screens = Map.of("FIGHT_SONG", FightSongActivity.class, "LEADERS", LeadersActivity.class, "FIXTURE", FixturePagerActivity.class,
                "FAV_PLAYER", MediaListActivity.class, "MATCH_TEAMS", GameStatsTabActivity.class, "INJURIES", GameStatsTabActivity.class,
                "TEAM", AflTeamActivity.class, "PLAYER", PlayerActivity.class, "TICKETEK", WebActivity.class, "EXPERIENCE", WebActivity.class);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            // DO_NOT_LAUNCH returns the intent without starting it, so its component's class can
            // be compared; the key serves as the failure message.
            assertEquals(screen.getKey(), screen.getValue().getName(),
                    YCUrlResolver.get().intentForUrl("yc://feature/" + screen.getKey(), app, LaunchType.DO_NOT_LAUNCH).getComponent().getClassName());
        }
        // An action link carrying a link parameter resolves to the web screen.
        assertEquals(WebActivity.class.getName(), YCUrlResolver.get().intentForUrl("yc://action/MEDIA_ITEM?link=x", app, LaunchType.DO_NOT_LAUNCH).getComponent().getClassName());
        assertEquals("PROD", UrlSettingsManager.getInstance().getCurrentEnvironment(app).key);
        assertEquals(app.getString(R.string.base_url), BaseConfig.APP_URL);
    }

    @Test
    public void aPageViewReachesEachTrackerAndVideoPercentsMapToTheirBuckets() {
        RxBus bus = RxBus.getNamedInstance("ANALYTICS_BUS");
        // One page-view post must reach all three trackers: TMMobile's record joins the two names
        // with nothing between them ("LEADERSMAIN"), Firebase joins them with a slash, and
        // AppSdk's record carries the first name as assetid.
        bus.post(new AnalyticsPageViewStartEvent("LEADERS", "MAIN"));
        assertTrue(TMMobile.sent.contains("tmTrackState LEADERSMAIN"));
        assertEquals("viewed_screen LEADERS/MAIN", last(ShadowFirebaseAnalytics.logged));
        assertTrue(last(AppSdk.sent).contains("\"assetid\":\"LEADERS\""));

        // Pairs on both sides of each edge: 24 still maps to start while 25 is the first quarter,
        // and 74 is still half while 75 reaches three quarters. Each post is checked on its own,
        // so Map.of's unspecified order does not matter.
        Map<Integer, String> buckets = Map.of(24, "start", 25, "video_quarter", 74, "video_half", 75, "video_threequarters");
        for (Map.Entry<Integer, String> bucket : buckets.entrySet()) {
            bus.post(new AnalyticsVideoProgressPercentEvent("v1", "Highlights", bucket.getKey()));
            assertEquals(bucket.getValue() + " Highlights", last(ShadowFirebaseAnalytics.logged));
        }
    }

    @Test
    public void eventExtrasGoInPairsAndAnOddLastOneIsDropped() {
        // Three extras make one pair, game=g1, plus an unpaired "tab", which is left out of the
        // tracked state.
        app.trackEventWithExtras("match centre:share", new ArrayList<String>(List.of("game", "g1", "tab")));
        assertEquals("tmTrackState match centre:share {game=g1}", last(TMMobile.sent));
    }
}
