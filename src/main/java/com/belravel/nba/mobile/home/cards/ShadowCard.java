package com.belravel.nba.mobile.home.cards;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;

/**
 * One card of the home cards feed: its type (the holder that shows it), its style and its data. A
 * schedule card carries its game; a box-score card names its game (gameId), whose box score
 * becomes its data once loaded.
 */
public class ShadowCard {

    public String type, contentType, analyticsId, gameId;
    public int carouselPosition;
    public Style style;
    public Object data;

    public ShadowCard(Node node, int position) {
        type = node.getAttributeWithName("Type");
        contentType = node.getAttributeWithName("ContentType");
        analyticsId = node.getAttributeWithName("AnalyticsId");
        gameId = node.getAttributeWithName("GameId");
        carouselPosition = position;
        style = new Style(node.getChildWithName("Style"));
        if (node.countChildrenWithName("Game") > 0) {
            data = new ScheduleGame(node.getChildWithName("Game"));
        }
    }

    /**
     * The card's colours ("#RRGGBB"; a missing one is the app's card colour), corner radius and
     * background image.
     */
    public static class Style {

        private final Node node;

        Style(Node node) {
            this.node = node;
        }

        private int color(Context context, String name, int fallback) {
            String value = node.getAttributeWithName(name);
            return TextUtils.isEmpty(value) ? ContextCompat.getColor(context, fallback) : Color.parseColor(value);
        }

        public int getCardBGColor(Context context) {
            return color(context, "BackgroundColor", R.color.card_background);
        }

        public int getCardBorderColor(Context context) {
            return color(context, "BorderColor", R.color.card_border);
        }

        public int getCardPrimaryTextColor(Context context) {
            return color(context, "PrimaryTextColor", R.color.card_primary_text);
        }

        public int getCardSecondaryTextColor(Context context) {
            return color(context, "SecondaryTextColor", R.color.card_secondary_text);
        }

        public int getCardPrimaryTintColor(Context context) {
            return color(context, "PrimaryTintColor", R.color.team_primary);
        }

        /**
         * Text shown on the primary tint.
         */
        public int getCardPrimaryTintTextColor(Context context) {
            return color(context, "PrimaryTintTextColor", android.R.color.white);
        }

        /**
         * Null for none.
         */
        public String getCardBackgroundImageUrl() {
            return node.getAttributeWithName("BackgroundImage");
        }

        public CornerRadius getCardCornerRadius() {
            String radius = node.getAttributeWithName("CornerRadius");
            return new CornerRadius(TextUtils.isEmpty(radius) ? 8 : Integer.parseInt(radius));
        }
    }

    public static class CornerRadius {

        private final int radiusInDp;

        CornerRadius(int radiusInDp) {
            this.radiusInDp = radiusInDp;
        }

        public int getRadiusInDp() {
            return radiusInDp;
        }
    }
}
