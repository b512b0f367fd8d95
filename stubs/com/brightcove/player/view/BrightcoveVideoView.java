package com.brightcove.player.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Brightcove player SDK's video view. It decodes and draws nothing: it keeps
 * the videos added, "plays" the first (its position is the time since start, "play" is emitted
 * on its event emitter) and shows that video's URL as its content description.
 */
public class BrightcoveVideoView extends FrameLayout {

    private final EventEmitter eventEmitter = new EventEmitter();
    private final List<Video> videos = new ArrayList<Video>();
    private long startedAt = -1;

    public BrightcoveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void add(Video video) {
        videos.add(video);
    }

    public List<Video> getList() {
        return videos;
    }

    public void start() {
        if (isPlaying() || videos.isEmpty()) {
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        String url = videos.get(0).getSourceCollections().values().iterator().next().getSources().iterator().next().getUrl();
        Log.i("BrightcoveVideoView", "playing " + url);
        setContentDescription(url);
        eventEmitter.emit("play", Collections.<String, Object>emptyMap());
    }

    public boolean isPlaying() {
        return startedAt >= 0;
    }

    public int getCurrentPosition() {
        return isPlaying() ? (int) (SystemClock.elapsedRealtime() - startedAt) : 0;
    }

    public void stopPlayback() {
        startedAt = -1;
    }

    public void clear() {
        stopPlayback();
        videos.clear();
        setContentDescription(null);
    }
}
