package com.belravel.common.android.radio;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's radio: its one player and the listeners to its playback. A video stops it first.
 */
public class RadioService {

    private static final List<MediaPlayer.OnCompletionListener> radioListeners = new ArrayList<MediaPlayer.OnCompletionListener>();
    private static MediaPlayer player;

    public static void clearRadioListeners() {
        radioListeners.clear();
    }

    public static void killPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
