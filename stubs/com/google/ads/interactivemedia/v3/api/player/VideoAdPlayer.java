package com.google.ads.interactivemedia.v3.api.player;

/**
 * Stand-in for Google IMA's ad player (the IMA calls the app makes are served by no version).
 */
public interface VideoAdPlayer {
}
