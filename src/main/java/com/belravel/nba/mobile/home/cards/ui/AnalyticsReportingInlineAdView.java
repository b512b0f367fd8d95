package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The card of an inline ad, holding what analytics reports about the ad it shows.
 */
public class AnalyticsReportingInlineAdView extends LinearLayout {

    public String major;
    public String typeMinor;
    public String position;
    public boolean isDFPAd;

    public AnalyticsReportingInlineAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
