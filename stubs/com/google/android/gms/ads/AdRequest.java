package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request (see AdView).
 */
public final class AdRequest {

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
