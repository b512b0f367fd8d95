package com.belravel.common.android.bus.events;

/**
 * The device's location changed: latitude and longitude in degrees, accuracy in metres.
 */
public class LocationUpdatedEvent {
    public final double lat;
    public final double lon;
    public final double acc;

    public LocationUpdatedEvent(double lat, double lon, double acc) {
        this.lat = lat;
        this.lon = lon;
        this.acc = acc;
    }
}
