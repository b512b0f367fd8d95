package com.belravel.nba.mobile.video;

/**
 * Posted on the default RxBus when the root activity closes: the video screen closes with it.
 */
public class RootActivityCloseEvent {
}
