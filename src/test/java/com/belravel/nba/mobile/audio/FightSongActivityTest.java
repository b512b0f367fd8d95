/*
 * Exercises the fight song screen against the test feed server and Robolectric's media player
 * shadow. Lyrics load from the URL given in the intent, with a bundled string shown when the
 * server is gone. The play button toggles between started and paused, audio focus loss ends the
 * player, and leaving the screen abandons focus. A lyrics request that fails after the screen is
 * destroyed must not raise an uncaught exception. Each created player's shadow is collected so
 * that its state can be checked.
 */
package com.belravel.nba.mobile.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afl.afl_haw.android.R;
import com.belravel.nba.mobile.TestFeeds;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FightSongActivityTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void device() {
        // Every MediaPlayer the screen creates is added to players, so players.get(0) is the first
        // one opened in the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Any data source reports a 30000 ms duration and no preparation delay, so the activity
        // can prepare and start playing at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    private ActivityController<FightSongActivity> open(String lyricsUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FightSongActivity.class)
                .putExtra(FightSongActivity.EXTRA_ID, "HAW")
                .putExtra(FightSongActivity.EXTRA_LYRICS_URL, lyricsUrl);
        // setup drives the activity through to resume, so the lyrics request is already under way
        // when this returns.
        return Robolectric.buildActivity(FightSongActivity.class, intent).setup();
    }

    @Test
    public void showsLyricsFromTheServerElseTheFallback() throws Exception {
        TextView lyrics = open(feeds.server.url() + "lyrics/HAW.txt").get().findViewById(R.id.fight_song_text);
        TestFeeds.idleUntil(() -> lyrics.getText().length() > 0);
        assertTrue(lyrics.getText().toString().startsWith("Brown and gold"));

        // The URL is kept before the server closes, so the second screen asks the same, now
        // unreachable, address and must fall back to the fight_song string.
        String down = feeds.server.url();
        feeds.server.close();
        FightSongActivity missing = open(down + "lyrics/HAW.txt").get();
        TestFeeds.idleUntil(() -> ((TextView) missing.findViewById(R.id.fight_song_text)).getText().length() > 0);
        assertEquals(missing.getString(R.string.fight_song), ((TextView) missing.findViewById(R.id.fight_song_text)).getText().toString());
    }

    @Test
    public void buttonTogglesPlayAndPause() throws Exception {
        ActivityController<FightSongActivity> controller = open(feeds.server.url() + "lyrics/HAW.txt");
        FightSongActivity activity = controller.get();
        activity.findViewById(R.id.fight_song_button).performClick();
        // The content description names what the next tap does: Pause while playing, Play while
        // paused.
        assertEquals("Pause", activity.findViewById(R.id.fight_song_button).getContentDescription());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        TestFeeds.idleUntil(() -> true); // the click listener takes clicks again from the next frame
        activity.findViewById(R.id.fight_song_button).performClick();
        assertEquals("Play", activity.findViewById(R.id.fight_song_button).getContentDescription());
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());
        TestFeeds.idleUntil(() -> true);
        controller.pause().stop().destroy();
    }

    @Test
    public void focusLossesAndLeavingReleaseThePlayerAndTheFocus() throws Exception {
        ActivityController<FightSongActivity> controller = open(feeds.server.url() + "lyrics/HAW.txt");
        FightSongActivity activity = controller.get();
        activity.findViewById(R.id.fight_song_button).performClick();
        TestFeeds.idleUntil(() -> true);
        // A permanent loss releases the player, which ends in END rather than PAUSED.
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        SeekBar bar = activity.findViewById(R.id.fight_song_seek_bar);
        // Seeking after the player is released: the touch callbacks run in order with progress
        // 5000, and any exception would fail the test.
        activity.onStartTrackingTouch(bar);
        activity.onProgressChanged(bar, 5000, true);
        activity.onStopTrackingTouch(bar);

        controller.pause().stop();
        // Stopping the screen abandons audio focus with the activity itself as the listener.
        assertEquals(activity, shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getLastAbandonedAudioFocusListener());
        // Transient losses arriving after the screen has stopped must also be handled without
        // throwing.
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        activity.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
    }

    @Test
    public void lyricsFailingAfterTheScreenClosedAreDropped() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions that escape onto this thread, such as from tasks run by idle below, are
        // collected rather than ending the test; finally removes the handler again.
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        // A backlog of one on a free loopback port: the socket accepts the screen's request, but
        // the reply waits until the test sends it.
        try (ServerSocket lyricsServer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FightSongActivity.class)
                    .putExtra(FightSongActivity.EXTRA_SONG_TITLE, "Club song")
                    .putExtra(FightSongActivity.EXTRA_LYRICS_URL, "http://127.0.0.1:" + lyricsServer.getLocalPort() + "/lyrics");
            ActivityController<FightSongActivity> controller = Robolectric.buildActivity(FightSongActivity.class, intent).setup();
            // Blocks until the screen's lyrics request connects, so the request is known to be in
            // flight when the screen is destroyed.
            try (Socket request = lyricsServer.accept()) {
                controller.pause().stop().destroy();
                // A reply that is not valid HTTP makes the request fail, and only after the
                // destroy.
                request.getOutputStream().write("not HTTP\r\n\r\n".getBytes());
                // Gives the failing request time to complete and post its result before the main
                // looper runs.
                Thread.sleep(500);
            }
            // Running the looper delivers whatever the failed request posted, which must be
            // dropped without an exception.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(Collections.emptyList(), crashes);
    }
}
