package com.belravel.common.android.bus.events;

/**
 * Asks the menu to load again.
 */
public class NetworkMenuReloadRequested {
}
