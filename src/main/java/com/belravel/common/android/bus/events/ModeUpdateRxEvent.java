package com.belravel.common.android.bus.events;

/**
 * The mode list or the current mode was loaded.
 */
public class ModeUpdateRxEvent {
}
