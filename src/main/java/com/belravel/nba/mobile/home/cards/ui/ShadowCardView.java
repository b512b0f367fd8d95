package com.belravel.nba.mobile.home.cards.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.DLog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * The root of a home card: it reports the card's taps for analytics, and takes a background image
 * as Picasso loads it.
 */
public class ShadowCardView extends FrameLayout implements Target {

    public final RedesignAnalyticsReporter redesignAnalyticsReporter = new RedesignAnalyticsReporter();

    public ShadowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        DLog.e("ShadowCardView", e);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    public static class RedesignAnalyticsReporter {

        /**
         * The card's analytics type minor, reported with each tap.
         */
        public String typeMinor = "";

        /**
         * "contentType:analyticsId:position", with ":gameId" for a card about a game.
         */
        public String buildAnalyticsTypeMinor(String contentType, String analyticsId, int position, String gameId) {
            return contentType + ":" + analyticsId + ":" + position + (TextUtils.isEmpty(gameId) ? "" : ":" + gameId);
        }

        public void reportClick(String label) {
            DLog.v("Analytics", "card tap " + typeMinor + " " + label, AnalyticsManager.LOGGING);
        }
    }
}
