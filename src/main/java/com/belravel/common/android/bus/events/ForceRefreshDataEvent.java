package com.belravel.common.android.bus.events;

/**
 * Asks every screen to load its data again.
 */
public class ForceRefreshDataEvent {
}
