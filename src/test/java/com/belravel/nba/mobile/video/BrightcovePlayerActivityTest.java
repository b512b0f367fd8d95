/*
 * Robolectric tests of the Brightcove player screen, reached the way a user reaches it: the media
 * list for tag "HAW" is built, its sixth row is tapped, and the intent that the tap started
 * becomes a player activity. play can add token and signing extras to that intent before start
 * builds the activity and waits for playback. The view and controller fields always hold the
 * latest started player, and the later tests drive that player through its view's event emitter or
 * through RxBus.
 */
package com.belravel.nba.mobile.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.analytics.events.AnalyticsVideoExitedEvent;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.media.list.MediaListActivity;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.view.BrightcoveVideoView;
import com.telstra.tm.android.TMMobile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BrightcovePlayerActivityTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    private BrightcoveVideoView view;
    private ActivityController<BrightcovePlayerActivity> controller;

    /**
     * The player that a tap on the media list's video opens, with the media token and signing flag given.
     */
    private BrightcovePlayerActivity play(String token, String signing) throws Exception {
        MediaListActivity list = Robolectric.buildActivity(MediaListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MediaListActivity.class).putExtra(MediaListActivity.EXTRA_TAG, "HAW")).setup().get();
        RecyclerView rows = list.findViewById(R.id.media_list);
        // Six rows must be laid out before position 5, the sixth row, has a view holder that can
        // be clicked.
        TestFeeds.idleUntil(() -> rows.getChildCount() == 6);
        rows.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Only the intent is taken here; the player activity is built from it below, so the extras
        // can be added first.
        Intent intent = shadowOf(list).getNextStartedActivity();
        if (token != null) {
            // The signing flag is passed as a string, for example "true", and both extras are
            // added only when a token is given.
            intent.putExtra(BrightcovePlayerActivity.EXTRA_MEDIA_TOKEN, token).putExtra(BrightcovePlayerActivity.EXTRA_ENABLE_URL_SIGNING, signing);
        }
        return start(intent);
    }

    private BrightcovePlayerActivity start(Intent intent) throws Exception {
        // setup takes the activity through create, start and resume. Each call replaces controller
        // and view, so played() and the event tests always act on the latest player.
        controller = Robolectric.buildActivity(BrightcovePlayerActivity.class, intent).setup();
        view = controller.get().findViewById(R.id.brightcove_video_view);
        // The video view only counts as playing once a video has been added and started.
        TestFeeds.idleUntil(view::isPlaying);
        return controller.get();
    }

    private String played() {
        // Exactly one video must have been added to the view, so a second add would fail here.
        assertEquals(1, view.getList().size());
        // This takes the first source of the HLS collection, in the set's iteration order.
        return view.getList().get(0).getSourceCollections().get(DeliveryType.HLS).getSources().iterator().next().getUrl();
    }

    @Test
    public void videoTapPlaysTheCatalogsFirstHttpsHlsSource() throws Exception {
        play(null, null);
        assertEquals("https://cdn.video.example/2002/master.m3u8", played());

        // opened with no media item
        start(new Intent(RuntimeEnvironment.getApplication(), BrightcovePlayerActivity.class).putExtra(BrightcovePlayerActivity.EXTRA_VIDEO_ID, "2002")
                .putExtra(BrightcovePlayerActivity.EXTRA_ACCOUNT_ID, "1001").putExtra(BrightcovePlayerActivity.EXTRA_POLICY_ID, "key"));
        assertEquals("https://cdn.video.example/2002/master.m3u8", played());
    }

    @Test
    public void mediaTokenPlaysTheSignedUrlOrTheUnsignedOneWhenSigningFails() throws Exception {
        play("token", "true");
        // With signing on, the played URL is the catalog URL with "?token=signed" appended.
        assertEquals("https://cdn.video.example/2002/master.m3u8?token=signed", played());

        // The signing service's address is redirected to a path the feeds do not hold, so signing
        // fails and the unsigned URL is expected.
        OkConnectionFactory.REDIRECTS.put(TestFeeds.signingService(), feeds.server.url() + "missing/");
        play("token", "true");
        assertEquals("https://cdn.video.example/2002/master.m3u8", played());

        // a reply that is not the signed URL's JSON
        OkConnectionFactory.REDIRECTS.put(TestFeeds.signingService(), feeds.server.url() + "lyrics/HAW.txt?");
        play("token", "true");
        assertEquals("https://cdn.video.example/2002/master.m3u8", played());
    }

    @Test
    public void errorEventShowsTheErrorDialog() throws Exception {
        play(null, null);
        // The error travels as the "error" property, which holds the exception.
        view.getEventEmitter().emit("error", Collections.singletonMap("error", new IllegalStateException("decoder failed")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.button1).performClick();
        // The dialog text is the exception's toString(): the class name, a colon and the message.
        assertEquals("java.lang.IllegalStateException: decoder failed", ((TextView) dialog.findViewById(R.id.text2)).getText().toString());
    }

    @Test
    public void completionClosesTrackingAndPostsTheExit() throws Exception {
        BrightcovePlayerActivity player = play(null, null);
        // After this pause and resume cycle, the next line waits until the view reports playing
        // again, so "completed" reaches a playing player.
        controller.pause().resume();
        TestFeeds.idleUntil(view::isPlaying);
        List<AnalyticsVideoExitedEvent> exits = new ArrayList<>();
        // The listener is registered before "completed" is emitted, so the exit event posted while
        // that event is handled is caught.
        RxBus.getNamedInstance("ANALYTICS_BUS").register(AnalyticsVideoExitedEvent.class, exits::add);
        view.getEventEmitter().emit("completed", Collections.emptyMap());
        assertEquals(1, exits.size());
        assertEquals("Training highlights", exits.get(0).videoName);
        // Completion also starts ExitActivity.
        assertEquals(ExitActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());

        // a play after completion opens the tracking again
        TMMobile.sent.clear();
        view.getEventEmitter().emit("play", Collections.emptyMap());
        // The list of tracked calls is the failure message. The expected entry is title, duration
        // 0.0, player name and an empty subtype, which leaves the trailing space.
        assertTrue(TMMobile.sent.toString(), TMMobile.sent.contains("tmConfigureVODTracking Training highlights 0.0 BrightcoveVideoPlayer "));
    }

    @Test
    public void rootActivityCloseEventClosesTheScreen() throws Exception {
        BrightcovePlayerActivity player = play(null, null);
        RxBus.getInstance().post(new RootActivityCloseEvent());
        assertTrue(player.isFinishing());
    }
}
