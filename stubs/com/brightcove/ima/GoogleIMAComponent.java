package com.brightcove.ima;

import android.util.Log;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.BrightcoveVideoView;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.List;

/**
 * Stand-in for the Brightcove IMA plugin (an ad service, not rebuilt): when the video first
 * plays it requests the app's ads requests with "adsRequestForVideo", logs their ad tags and
 * plays no ad.
 */
public class GoogleIMAComponent {

    private final VideoAdPlayer videoAdPlayer = new VideoAdPlayer() {
    };

    public GoogleIMAComponent(BrightcoveVideoView videoView, EventEmitter eventEmitter, boolean useAdRules) {
        eventEmitter.once("play", play -> eventEmitter.request("adsRequestForVideo", response -> {
            for (AdsRequest request : (List<AdsRequest>) response.properties.get("adsRequests")) {
                Log.i("GoogleIMAComponent", "ads requested: " + request.getAdTagUrl());
            }
        }));
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return videoAdPlayer;
    }
}
