package com.brightcove.player.model;

/**
 * Stand-in for the Brightcove player SDK's delivery types; only HLS is played here.
 */
public enum DeliveryType {
    HLS
}
