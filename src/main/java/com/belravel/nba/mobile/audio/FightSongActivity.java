/*
 * Plays a club fight song from a URL or a raw resource and shows its lyrics, which come either
 * from a URL fetched off the main thread or from a string resource. The play button requests audio
 * focus before starting, and a ProgressUpdateThread then polls the player every 500 ms and posts
 * the position to the seek bar on the UI thread. Focus changes pause, duck or release the player,
 * and onStop releases it; onResume, the button or regained focus rebuild it. Dragging the bar only
 * records a target, which is sought to on release.
 */
package com.belravel.nba.mobile.audio;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

import java.io.IOException;
import java.util.Formatter;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FightSongActivity extends YinzMenuActivity
		implements AudioManager.OnAudioFocusChangeListener, SeekBar.OnSeekBarChangeListener
{
	public static final String EXTRA_ID = "fight song activity song id extra";
	public static final String EXTRA_LYRICS_URL = "fight song activity lyrics url extra";
	public static final String EXTRA_SONG_URL = "fight song activity song url extra";
	public static final String EXTRA_PAGE_TITLE = "fight song activity page title extra";
	public static final String EXTRA_SONG_TITLE = "fight song activity song title extra";

	/**
	 * Used to build resource names such as fight_song_<clubId>; with the empty default those names
	 * become fight_song_, and it is also the analytics minor string.
	 */
	public String clubId = "";
	public String songUrl = null;
	public String lyricsUrl = null;
	/**
	 * A blank default, so populateTitlebar leaves the title unchanged unless a non-blank page
	 * title is passed.
	 */
	public String pageTitle = " ";
	public String songTitle = null;

	@BindView(R.id.song_title) TextView fightSongTitle;
	@BindView(R.id.fight_song_button) ImageView button;
	@BindView(R.id.fight_song_text) TextView fightSongText;
	@BindView(R.id.fight_song_seek_bar) SeekBar seekBar;
	@BindView(R.id.time_elapsed) TextView timeElapsed;
	@BindView(R.id.time_remaining) TextView timeRemaining;

	private Unbinder unbinder;

	private MediaPlayer mediaPlayer;

	/**
	 * Progress is the played fraction times this value: 30 s of a 120 s track gives 0.25 × 10000 =
	 * 2500.
	 */
	private static final double PROGRESS_MAX = 10000.0; // max value for seekbar progress
	/**
	 * True while a finger is on the seek bar, so the update thread does not move the bar under it.
	 */
	private boolean userSeeking;
	/**
	 * Set only at the end of initMediaPlayer; until then a user drag is snapped back to the
	 * playback position.
	 */
	private boolean canSeek;
	private int targetProgress; // where the user has set the seekbar

	/**
	 * At most one progress thread runs, because startUpdateThread interrupts any previous one
	 * before starting a new one.
	 */
	private ProgressUpdateThread updateThread;
	private boolean pausedForFocusLoss; // a transient focus loss paused playback, so regaining focus resumes it
	private Subscription lyricsSubscription;


	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		userSeeking = false;
		canSeek = false;

		Intent intent = getIntent();
		if (intent.hasExtra(EXTRA_ID)) clubId = intent.getStringExtra(EXTRA_ID);
		if (intent.hasExtra(EXTRA_SONG_URL)) songUrl = intent.getStringExtra(EXTRA_SONG_URL);
		if (intent.hasExtra(EXTRA_LYRICS_URL)) lyricsUrl = intent.getStringExtra(EXTRA_LYRICS_URL);
		if (intent.hasExtra(EXTRA_PAGE_TITLE)) pageTitle = intent.getStringExtra(EXTRA_PAGE_TITLE);
		if (intent.hasExtra(EXTRA_SONG_TITLE)) songTitle = intent.getStringExtra(EXTRA_SONG_TITLE);

		Log.d("FightSongActivity", "club id " + clubId);

		setContentView(R.layout.fight_song_activity);
		// Binding must follow setContentView, since it looks the views up in that layout, and must
		// precede the two loaders, which use the bound views.
		unbinder = ButterKnife.bind(this);

		populateTitlebar();

		loadFightSongText();

		// May call finish when neither a song URL nor a raw resource exists.
		initMediaPlayer();
	}

	private void loadFightSongText() {

        if (songTitle != null) {
        	fightSongTitle.setVisibility(View.VISIBLE);
        	fightSongTitle.setText(songTitle);
		}

		if (fightSongText == null) {
			return;
		}

		if (TextUtils.isEmpty(lyricsUrl) ) {
			// No lyrics URL: look up club specific lyrics in the string resources
			String fightSongLyricsResource = "fight_song_" + clubId;
			int lyricsID;
			try {
				// getIdentifier returns 0 when there is no such string, and getString(0) then
				// throws Resources.NotFoundException, which falls back to the generic fight_song
				// text.
				lyricsID = getResources().getIdentifier(fightSongLyricsResource, "string", getApplicationContext().getApplicationInfo().packageName);
				fightSongText.setText(getResources().getString(lyricsID));
			} catch (Resources.NotFoundException e) {
				fightSongText.setText(getString(R.string.fight_song));
			}
		} else {

			// Downloads the lyrics on an io thread and delivers the text on the main thread.
			lyricsSubscription = Observable.fromCallable(new Callable<String>() {
				@Override
				public String call() throws Exception {
					final Request request = new Request.Builder()
							.url(lyricsUrl)
							.build();
					Response response = OkConnectionFactory.getOkHttpClient().newCall(request).execute();
					// A non-2xx status closes the response and fails the stream, so onError
					// handles it like a network error.
					if (!response.isSuccessful()) {
						response.close();
						throw new IOException("Lyrics request answered " + response.code());
					}
					return response.body().string();
				}
			})
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<String>() {
						@Override
						public void onCompleted() {
							// Do nothing
						}

						@Override
						public void onError(Throwable e) {
							// Clearing lyricsUrl sends the retry down the resource branch, so a
							// failed download falls back once and never loops.
							lyricsUrl = null;
							loadFightSongText();
						}

						@Override
						public void onNext(String s) {
							if (fightSongText != null) {
								fightSongText.setText(s);
							}
						}
					});
		}
	}

	@Override
	protected void onResume ()
	{
		// onStop releases and nulls the player, so returning to the activity rebuilds it. An
		// existing player that is still playing only needs its progress thread back, which onPause
		// stopped.
		if (mediaPlayer == null)
		{
			initMediaPlayer();
		}
		else if (mediaPlayer.isPlaying())
		{
			// If player is playing, start updating progress bar
			startUpdateThread();
		}
		super.onResume();
	}

	@Override
	protected void onPause ()
	{
		stopUpdateThread();
		super.onPause();
	}

	private void initMediaPlayer ()
	{
		int resId = 0;

		if (TextUtils.isEmpty(songUrl)) {
			try {
				// Tries the club's raw track first, e.g. fight_song_12 for club 12, then the
				// generic fight_song.
				resId = getResources().getIdentifier("fight_song_" + clubId, "raw", getApplicationInfo().packageName);
			}
			catch (Resources.NotFoundException nfe) {
				//not found, do nothing
			}
			// If that's empty, look in general
			if (resId == 0) {
				try {
					resId = getResources().getIdentifier("fight_song", "raw", getApplicationInfo().packageName);
				}
				catch (Resources.NotFoundException nfe) {
					//not found, do nothing
				}
			}
			// With no track at all the activity closes before the seek bar is set up, leaving
			// canSeek false.
			if (resId == 0)
			{
				finish();
				return;
			}
			mediaPlayer = MediaPlayer.create(this, resId);
		}
		else {
			mediaPlayer = MediaPlayer.create(this, Uri.parse(songUrl));
		}

		seekBar.setOnSeekBarChangeListener(this);
		// The bar runs from 0 to 10000, so its value maps directly to a fraction of the track.
		seekBar.setMax((int) PROGRESS_MAX);
		seekBar.getProgressDrawable()
				.setColorFilter(getResources().getColor(R.color.team_primary), PorterDuff.Mode.SRC_IN);
		seekBar.getThumb()
				.setColorFilter(getResources().getColor(R.color.team_primary), PorterDuff.Mode.SRC_IN);

		canSeek = true;
	}

	private void startPlaying ()
	{
		AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Playback and the progress thread start only when focus is granted; otherwise this
		// returns with nothing started.
		int result = am.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);

		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
		{
			// Start playback.
			mediaPlayer.start();
			startUpdateThread();
		}
	}

	@Override public void onStop ()
	{
		// Released and nulled so every later check sees no player; abandoning focus stops further
		// focus callbacks to this activity.
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(this);
		super.onStop();
	}

	@Override public void onDestroy() {
		if (lyricsSubscription != null) {
			lyricsSubscription.unsubscribe();
		}
		unbinder.unbind();
		super.onDestroy();
	}

	@OnClick(R.id.fight_song_button) void onClickButton() {
		// A player released by focus loss is only rebuilt here, so a second tap is needed to start
		// playing.
		if (mediaPlayer != null)
		{
			if (mediaPlayer.isPlaying())
			{
				mediaPlayer.pause();
				button.setImageResource(R.drawable.play);
				button.setContentDescription("Play");
			}
			else
			{
				startPlaying();
				button.setImageResource(R.drawable.pause);
				button.setContentDescription("Pause");
			}
		}
		else
		{
			initMediaPlayer();
		}
	}


	// implements AudioManager.OnAudioFocusChangeListener
	@Override
	public void onAudioFocusChange (int focusChange)
	{
		switch (focusChange)
		{
			// Rebuilds a released player without starting it, resumes only playback that a
			// transient loss paused, and restores full volume after ducking.
			case AudioManager.AUDIOFOCUS_GAIN:
				// resume playback
				if (mediaPlayer == null)
				{
					initMediaPlayer();
				}
				else if (pausedForFocusLoss)
				{
					mediaPlayer.start();
					startUpdateThread();
				}
				pausedForFocusLoss = false;
				if (mediaPlayer != null)
				{
					mediaPlayer.setVolume(1.0f, 1.0f);
				}
				break;

			// The player is stopped only if it was playing, but released and nulled in either case.
			case AudioManager.AUDIOFOCUS_LOSS:
				// Lost focus for an unbounded amount of time: stop playback and release media player
				if (mediaPlayer != null && mediaPlayer.isPlaying())
				{
					mediaPlayer.stop();
					stopUpdateThread();
				}
				if (mediaPlayer != null)
				{
					mediaPlayer.release();
				}
				mediaPlayer = null;
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				// Lost focus for a short time, but we have to stop
				// playback. We don't release the media player because playback
				// is likely to resume
				if (mediaPlayer != null && mediaPlayer.isPlaying())
				{
					mediaPlayer.pause();
					stopUpdateThread();
					pausedForFocusLoss = true;
				}
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				// Lost focus for a short time, but it's ok to keep playing
				// at an attenuated level
				if (mediaPlayer != null && mediaPlayer.isPlaying())
				{
					// Ducks to a tenth of full volume; a later AUDIOFOCUS_GAIN sets it back to
					// 1.0.
					mediaPlayer.setVolume(0.1f, 0.1f);
				}
				break;
		}
	}


	// implements SeekBar.OnSeekBarChangeListener
	@Override
	public void onProgressChanged (SeekBar change, int progress, boolean fromUser)
	{
		if (mediaPlayer == null)
		{
			return; // released: the bar has no track to follow until the player is rebuilt
		}
		if (fromUser)
		{
			if (canSeek)
			{
				targetProgress = progress; // let the user see where they're dragging to
			}
			else
			{
				// Snaps the bar back to the playing position: 45000 ms of 180000 ms gives 0.25 ×
				// 10000 = 2500.
				change.setProgress((int) ((double) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration() * PROGRESS_MAX));
			}
		}


		// Converts bar units to milliseconds: 2500 of 10000 on a 180000 ms track is 45000 ms.
		int millisecs = (int) (progress / PROGRESS_MAX * mediaPlayer.getDuration());
		// Both times are cut to whole seconds, so 45 s elapsed and 180 − 45 = 135 s remaining show
		// as 00:45 and -02:15.
		int seconds = millisecs / 1000; // get seconds from millis
		final int elapsedCoarse = seconds * 1000; // create coarse duration
		seconds = mediaPlayer.getDuration()/1000 - seconds; // get remaining from total duration
		final int remainingCoarse = seconds * 1000; // create remaining string from coarse start time + coarse duration


		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				timeElapsed.setText(timeText(elapsedCoarse));
				timeRemaining.setText("-" + timeText(remainingCoarse));
			}
		});
	}

	/**
	 * Formats as mm:ss, e.g. 135000 ms gives 2 min and 15 s, "02:15"; minutes are not wrapped at
	 * 60.
	 */
	private static String timeText (int millis)
	{
		StringBuilder sb = new StringBuilder();
		Formatter formatter = new Formatter(sb);
		int minutes = millis / (1000 * 60);
		int seconds = (millis - (minutes * 1000 * 60)) / 1000;
		formatter.format("%02d:%02d", minutes, seconds);
		return sb.toString();
	}

	@Override
	public void onStartTrackingTouch (SeekBar change)
	{
		userSeeking = true;
	}

	@Override
	public void onStopTrackingTouch (SeekBar change)
	{
		userSeeking = false;
		if (mediaPlayer == null)
		{
			return;
		}
		// The seek happens only on release, at the last position recorded while canSeek was true:
		// 5000 on a 200000 ms track seeks to 100000 ms.
		double progress = targetProgress / PROGRESS_MAX;
		int newTime = (int) (progress * mediaPlayer.getDuration());
		mediaPlayer.seekTo(newTime);
	}


	private void startUpdateThread ()
	{
		if (updateThread != null)
		{
			stopUpdateThread();
		}
		updateThread = new ProgressUpdateThread();
		updateThread.start();
	}

	private void stopUpdateThread ()
	{
		if (updateThread != null)
		{
			// Interrupting wakes the thread from sleep, and its InterruptedException handler ends
			// the run.
			updateThread.interrupt();
			updateThread = null;
		}
	}

	private class ProgressUpdateThread extends Thread
	{
		final static long updatePeriodMillis = 500; // how often to update the progress in the UI thread

		@Override
		public void run ()
		{
			// Stops once the activity nulls mediaPlayer on stop or on permanent focus loss.
			while (mediaPlayer != null)
			{
				try
				{
					sleep(updatePeriodMillis);
				}
				catch (InterruptedException e) { return; }

				// The player may have been released during the sleep, so it is checked again, once.
				final MediaPlayer player = mediaPlayer;
				if (player == null)
				{
					return;
				}

				final double progress = (double) player.getCurrentPosition() / player.getDuration();
				final int progressInt = (int) (progress * PROGRESS_MAX);

				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						if (!userSeeking)
						{
							if (canSeek && seekBar != null)
							{
								seekBar.setProgress(progressInt);
							}
						}
						// From 99% on, e.g. 198000 of 200000 ms, the track is rewound to the start
						// and paused, and the button is shown as play; the rewind keeps this from
						// repeating on the next tick.
						if (progress >= 0.99 && mediaPlayer != null)
						{
							// done: restart and pause
							seekBar.setProgress(0);
							mediaPlayer.seekTo(0);
							mediaPlayer.pause();
							button.setImageResource(R.drawable.play);
							button.setContentDescription("Play");
						}
					}
				});
			}
		}
	}

	@Override
	protected void populateTitlebar()
	{
		if(!pageTitle.trim().isEmpty())
		{
			setTitle(pageTitle);
		}
	}

	@Override
	public String getAnalyticsMinorString() { return clubId; }

	@Override
	public String getAnalyticsMajorString() { return "FIGHT_SONG"; }

}
