/*
 * Robolectric tests of the media list opened from a FAV_PLAYER link with tag "HAW". The list holds
 * article, no-media and ad rows, loaded through the TestFeeds rule. row opens the screen on its
 * first call and keeps the activity and list in fields, so later calls within a test reuse them.
 * The tests check the view type chosen for each position, ad image loading and its tap, the banner
 * request's targeting values, rebinding a banner holder with an image ad, and the share and
 * article taps.
 */
package com.belravel.nba.mobile.media.list;

import static com.belravel.nba.mobile.home.recycler.MediaItemViewFactory.TYPE_INLINE_AD;
import static com.belravel.nba.mobile.home.recycler.MediaItemViewFactory.TYPE_MEDIA;
import static com.belravel.nba.mobile.home.recycler.MediaItemViewFactory.TYPE_NO_MEDIA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.analytics.events.AnalyticsPageViewStartEvent;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.home.recycler.MediaItemViewFactory;
import com.belravel.nba.mobile.util.GoogleCPTManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The 1200dp height lets all six rows be laid out at once. row waits for six children, and
 * findViewHolderForAdapterPosition only finds holders that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MediaListActivityTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    private MediaListActivity list;
    private RecyclerView rows;

    private View row(int position) throws Exception {
        // JUnit makes a new instance for each test method, so each test opens the screen on its
        // first row call.
        if (list == null) {
            Intent intent = YCUrlResolver.get().intentForUrl("yc://feature/FAV_PLAYER?tag=HAW", RuntimeEnvironment.getApplication(), URLResolver.LaunchType.DO_NOT_LAUNCH);
            list = Robolectric.buildActivity(MediaListActivity.class, intent).setup().get();
            rows = list.findViewById(R.id.media_list);
            TestFeeds.idleUntil(() -> rows.getChildCount() == 6);
        }
        // This returns null for a position with no laid-out holder, and the .itemView call then
        // fails.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMediaNoMediaAndAdRowsByType() throws Exception {
        assertEquals("Hawks win the derby", text(row(0), R.id.media_title));
        // Row 1 is a no-media row, whose title view is left empty.
        assertEquals("", text(row(1), R.id.media_title));
        assertEquals("Training notes", text(row(4), R.id.media_title));
        RecyclerView.Adapter<?> adapter = rows.getAdapter();
        // Only the first five positions are compared. The sixth laid-out child is not checked
        // here.
        int[] types = new int[5];
        for (int i = 0; i < 5; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        assertArrayEquals(new int[]{TYPE_MEDIA, TYPE_NO_MEDIA, TYPE_INLINE_AD, TYPE_INLINE_AD, TYPE_NO_MEDIA}, types);

        // The registered provider returns 42 for the item with id "a2" and -1 for every other
        // item. The asserts show that -1 leaves an item on its built-in type, while position 4
        // switches to 42.
        MediaItemViewFactory.getInstance().registerCustomViewType(item -> "a2".equals(item.id) ? 42 : -1);
        assertEquals(42, adapter.getItemViewType(4));
        assertEquals(TYPE_MEDIA, adapter.getItemViewType(0));
    }

    @Test
    public void imageAdLoadsAndItsTapOpensTheWebScreen() throws Exception {
        ImageView image = row(2).findViewById(R.id.ad_image);
        // The ad image loads asynchronously, so the wait needs a drawable set before the tap.
        TestFeeds.idleUntil(() -> image.getDrawable() != null);
        row(2).performClick();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The expected link is the feed server's base URL with "shop.html" appended, and the
        // expected title is "Club shop".
        assertEquals(feeds.server.url() + "shop.html", web.getStringExtra(WebActivity.EXTRA_URL));
        assertEquals("Club shop", web.getStringExtra(WebActivity.EXTRA_TITLE));

        List<AnalyticsPageViewStartEvent> views = new ArrayList<>();
        // The listener is registered on the named analytics bus before the web screen is built, so
        // the page-view start event fired while it is set up is captured in views.
        RxBus.getNamedInstance("ANALYTICS_BUS").register(AnalyticsPageViewStartEvent.class, views::add);
        Robolectric.buildActivity(WebActivity.class, web).setup();
        assertEquals("AD_WEB", views.get(0).major);
        assertEquals("shop", views.get(0).minor);
    }

    @Test
    public void bannerAdRequestCarriesTheCptExtras() throws Exception {
        // init runs before row(3) opens the list, so it comes before the banner row is bound and
        // its request is logged.
        GoogleCPTManager.init(RuntimeEnvironment.getApplication());
        row(3);
        // The first entry logged under tag "Ads" is read as the banner request. It is also passed
        // as the failure message, so a mismatch prints the whole request.
        String request = ShadowLog.getLogsForTag("Ads").get(0).msg;
        assertTrue(request, request.contains("/6499/club/banner") && request.contains("app_id=AFL_HAW") && request.contains("position=1"));
    }

    @Test
    public void anImageAdBoundInABannersHolderHidesTheBanner() throws Exception {
        GoogleCPTManager.init(RuntimeEnvironment.getApplication());
        ViewGroup card = (ViewGroup) row(3);
        View banner = null;
        // The loop keeps the last PublisherAdView child of the card. banner stays null if there is
        // none, and the visibility assert then fails.
        for (int i = 0; i < card.getChildCount(); i++) {
            banner = card.getChildAt(i) instanceof PublisherAdView ? card.getChildAt(i) : banner;
        }
        ((RecyclerView.Adapter) rows.getAdapter()).onBindViewHolder(rows.getChildViewHolder(card), 2);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ad_image).getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void shareButtonOpensTheSharePopup() throws Exception {
        row(0).findViewById(R.id.media_share).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT. Its text is the title, a
        // space, then the article link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hawks win the derby " + feeds.server.url() + "news/a1.html", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void articleTapOpensItsLink() throws Exception {
        // Tapping the article row itself, not its share button, opens WebActivity with the
        // article's link.
        row(0).performClick();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(feeds.server.url() + "news/a1.html", web.getStringExtra(WebActivity.EXTRA_URL));
    }
}
