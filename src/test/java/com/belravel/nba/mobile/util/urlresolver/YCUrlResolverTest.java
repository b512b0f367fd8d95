/*
 * Tests how the resolver turns links into intents. Query parameters become extras, with
 * percent-decoding. Adding a resolver for a feature that already has one keeps the first, while
 * the override call replaces it. Feature and action resolvers are registered apart. An https link
 * opens WebActivity, and an unknown feature gives null. Named answers with an intent whose action
 * is its label, which shows which resolver handled a link.
 */
package com.belravel.nba.mobile.util.urlresolver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver.LaunchType;
import com.belravel.nba.mobile.audio.FightSongActivity;
import com.belravel.nba.mobile.fixture.aflw.FixturePagerActivity;
import com.belravel.nba.mobile.roster.SortRosterActivity;
import com.belravel.nba.mobile.team.AflTeamActivity;
import com.belravel.nba.mobile.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YCUrlResolverTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Claims one feature name and resolves every link to new Intent(label), so getAction tells the
     * tests which registration answered.
     */
    private static class Named extends AbstractYcUrlResolver {
        private final String feature, label;

        Named(String feature, String label) {
            this.feature = feature;
            this.label = label;
        }

        @Override
        public Intent resolve(YCUrl url, Context context) {
            return new Intent(label);
        }

        @Override
        public String[] getFeatures() {
            return new String[]{feature};
        }
    }

    private Intent intent(String url) {
        return YCUrlResolver.get().intentForUrl(url, app, LaunchType.DO_NOT_LAUNCH);
    }

    @Test
    public void featureUrlsParametersReachTheirScreensExtras() {
        Intent song = intent("yc://feature/FIGHT_SONG?club_id=HAW&lyrics_url=http%3A%2F%2F127.0.0.1%2Fl.txt");
        assertEquals("HAW", song.getStringExtra(FightSongActivity.EXTRA_ID));
        assertEquals("http://127.0.0.1/l.txt", song.getStringExtra(FightSongActivity.EXTRA_LYRICS_URL));

        assertEquals("HAW", intent("yc://feature/TEAM?team_id=HAW").getStringExtra(AflTeamActivity.EXTRA_TEAM_ID));
        assertEquals("HAW", intent("yc://feature/FIXTURE?team_id=HAW").getStringExtra(FixturePagerActivity.EXTRA_TEAM_ID));
        assertEquals("HAW", intent("yc://feature/ROSTER?team_id=HAW").getStringExtra(SortRosterActivity.EXTRA_TEAM_ID));
    }

    @Test
    public void overridingAddsReplaceAndActionsAreApart() {
        YCUrlResolver.get().addFeatureResolver(new Named("ROUTE_TEST", "first"));
        YCUrlResolver.get().addFeatureResolver(new Named("ROUTE_TEST", "second"));
        // The second plain add for the same feature did not replace the first, so "first" still
        // answers.
        assertEquals("first", intent("yc://feature/ROUTE_TEST").getAction());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new Named("ROUTE_TEST", "third"));
        assertEquals("third", intent("yc://feature/ROUTE_TEST").getAction());

        // A feature resolver for ROUTE_TEST does not answer the action form of the link, which
        // resolves to null until an action resolver is added.
        assertNull(intent("yc://action/ROUTE_TEST"));
        YCUrlResolver.get().addorOverrideActionResolver(new Named("ROUTE_TEST", "action"));
        // The query string does not stop the action resolver from matching.
        assertEquals("action", intent("yc://action/ROUTE_TEST?id=1").getAction());

        // An https link that is not a yc link resolves to the in-app web screen.
        assertEquals(WebActivity.class.getName(), intent("https://127.0.0.1/page").getComponent().getClassName());
        assertNull(intent("yc://feature/NO_SUCH_FEATURE"));
    }
}
