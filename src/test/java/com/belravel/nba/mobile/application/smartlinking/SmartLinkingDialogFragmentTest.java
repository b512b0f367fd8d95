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

    /**
     * The launcher opened with the link, once the dialog it shows has its answer.
     */
    private SmartLinkingDialogFragment dialogFor(String page) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(feeds.server.url() + page)).setClass(app, HomeActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        SmartLinkingDialogFragment dialog = (SmartLinkingDialogFragment) home.getSupportFragmentManager().findFragmentByTag("smart link");
        Field request = SmartLinkingDialogFragment.class.getDeclaredField("mSubscription");
        request.setAccessible(true);
        TestFeeds.idleUntil(() -> {
            try {
                return ((Subscription) request.get(dialog)).isUnsubscribed();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return dialog;
    }

    private List<String> started() {
        List<String> screens = new ArrayList<String>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            screens.add(next.getComponent().getClassName());
        }
        return screens;
    }

    @Test
    public void answerWithTheAppLinkOpensItsScreenAndClosesTheDialog() throws Exception {
        SmartLinkingDialogFragment dialog = dialogFor("links/roster.html");
        assertTrue(started().contains(SortRosterActivity.class.getName()));
        assertNull(dialog.getDialog());
    }

    @Test
    public void answerWithoutItLeavesTheDialog() throws Exception {
        SmartLinkingDialogFragment dialog = dialogFor("links/news.html");
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(started().contains(SortRosterActivity.class.getName()));
    }
}
