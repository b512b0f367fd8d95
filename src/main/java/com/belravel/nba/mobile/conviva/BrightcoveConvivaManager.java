package com.belravel.nba.mobile.conviva;

import android.app.Activity;
import android.util.Log;

import com.belravel.common.android.model.MediaItem;
import com.brightcove.player.view.BrightcoveVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Playback-quality reporting for the video player, one session at a time: a session opens when a
 * video starts and keeps the content's name, whether it is live, its Conviva metadata and the
 * errors reported while it is open. An error with no session open is only logged.
 */
public class BrightcoveConvivaManager {

    private static final String TAG = "Conviva";
    private Session session;

    static class Session {
        final String assetName;
        final boolean live;
        final Map<String, String> metadata;
        final List<String> errors = new ArrayList<String>();

        Session(String assetName, boolean live, Map<String, String> metadata) {
            this.assetName = assetName;
            this.live = live;
            this.metadata = metadata;
        }
    }

    public void startSession(Activity activity, BrightcoveVideoView videoView, MediaItem mediaItem) {
        endSession();
        session = new Session(mediaItem.title, mediaItem.live_event, (Map<String, String>) mediaItem.metaData.get("CONVIVA"));
        Log.i(TAG, "session started: " + session.assetName);
    }

    public void endSession() {
        if (session != null) {
            Log.i(TAG, "session ended: " + session.assetName + ", errors " + session.errors);
            session = null;
        }
    }

    public void reportError(String error) {
        Log.e(TAG, error);
        if (session != null) {
            session.errors.add(error);
        }
    }
}
