package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad size (see AdView): the banner size only.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize();
}
