package com.google.android.gms.ads.doubleclick;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;

/**
 * Stand-in for Google Mobile Ads' publisher ad request (see AdView): it carries its network
 * extras.
 */
public final class PublisherAdRequest {

    final Bundle extras;

    private PublisherAdRequest(Bundle extras) {
        this.extras = extras;
    }

    public static final class Builder {

        private Bundle extras;

        /**
         * The device id is ignored here; the real builder registers it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder addNetworkExtras(AdMobExtras networkExtras) {
            extras = networkExtras.getExtras();
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(extras);
        }
    }
}
