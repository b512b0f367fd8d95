package com.brightcove.player.pictureinpicture;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.res.Configuration;

import com.brightcove.player.view.BrightcoveVideoView;

/**
 * Stand-in for the Brightcove player SDK's picture-in-picture manager: the registered player
 * activity goes into picture-in-picture when the user leaves it while its video plays.
 */
public class PictureInPictureManager {

    private static final PictureInPictureManager instance = new PictureInPictureManager();
    private Activity activity;
    private BrightcoveVideoView videoView;

    public static PictureInPictureManager getInstance() {
        return instance;
    }

    public void registerActivity(Activity activity, BrightcoveVideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    public void unregisterActivity(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            videoView = null;
        }
    }

    public void onUserLeaveHint() {
        if (activity != null && videoView.isPlaying()) {
            activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        }
    }

    /**
     * The stand-in's view has no controls to hide or show.
     */
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration configuration) {
    }
}
