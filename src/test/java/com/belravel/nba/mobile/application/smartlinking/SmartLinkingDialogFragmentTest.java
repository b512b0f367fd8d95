/*
 * Opens the launcher on a link to a page served by the test feed server and checks what the
 * smart-link dialog does with the page's answer. A page that carries an app link starts its screen
 * and removes the dialog. A page without one leaves the dialog showing and starts nothing. Started
 * activities are drained from the shadow application into a list that persists across polls.
 */
package com.belravel.nba.mobile.application.smartlinking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.roster.SortRosterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class SmartLinkingDialogFragmentTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    private final Application app = RuntimeEnvironment.getApplication();

    private final List<String> started = new ArrayList<String>();

    private HomeActivity launcherWith(String page) {
        // The link points at the feed server, so the page fetched is a file under the feeds
        // folder.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(feeds.server.url() + page)).setClass(app, HomeActivity.class);
        return Robolectric.buildActivity(HomeActivity.class, link).setup().get();
    }

    private boolean started(String screen) {
        // getNextStartedActivity removes each intent it returns, so the intents are kept in
        // started to stay visible on later polls.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        return started.contains(screen);
    }

    @Test
    public void answerWithTheAppLinkOpensItsScreenAndClosesTheDialog() throws Exception {
        HomeActivity home = launcherWith("links/roster.html");
        TestFeeds.idleUntil(() -> started(SortRosterActivity.class.getName()));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("smart link"));
    }

    @Test
    public void answerWithoutItLeavesTheDialog() throws Exception {
        SmartLinkingDialogFragment dialog = (SmartLinkingDialogFragment) launcherWith("links/news.html").getSupportFragmentManager().findFragmentByTag("smart link");
        // The test waits on the dialog's own request: once the subscription is unsubscribed, the
        // answer has been handled, and only then does asserting that nothing started mean
        // anything.
        Field request = SmartLinkingDialogFragment.class.getDeclaredField("mSubscription");
        request.setAccessible(true);
        TestFeeds.idleUntil(() -> {
            try {
                return ((Subscription) request.get(dialog)).isUnsubscribed();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(started(SortRosterActivity.class.getName()));
    }
}
