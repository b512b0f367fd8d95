package com.brightcove.player.appcompat;

import androidx.appcompat.app.AppCompatActivity;

import com.brightcove.player.view.BrightcoveVideoView;

/**
 * Stand-in for the Brightcove player SDK's AppCompat player activity: the base of a screen that
 * holds a video view.
 */
public class BrightcovePlayerActivity extends AppCompatActivity {

    public static final String TAG = "BrightcovePlayerActivity";

    protected BrightcoveVideoView baseVideoView;
}
