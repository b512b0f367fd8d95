/*
 * Styles a card from its ShadowCard.Style on each bind. updateStyling either paints a rounded,
 * bordered colour background, or paints that first and then has Picasso load the image into the
 * ShadowCardView, which swaps in the bitmap when it arrives. Text colours go to three update hooks
 * that do nothing in this class, so a holder that shows text must override them for the colours to
 * appear. The analytics type minor is set before styling, so a tap reported through
 * ButtonClickListener carries this card's value.
 */
package com.belravel.nba.mobile.home.recycler;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.cards.ui.ShadowCardView;
import com.squareup.picasso.Picasso;

/**
 * A home card's holder: binding a card styles it (background, border, corners, text colours
 * through the update* hooks) and sets its analytics type minor. The card's root is a
 * ShadowCardView.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public final ShadowCardView cardView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // The inflated layout's root must be a ShadowCardView, or this cast throws
        // ClassCastException.
        cardView = (ShadowCardView) itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void bind(ShadowCard card) {
        // Holders are reused, so the type minor is rebuilt on every bind; for example, contentType
        // "schedule", analyticsId "a1", position 2 and gameId "g7" give "schedule:a1:2:g7".
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, card.gameId));
        updateStyling(card.style);
    }

    public void overrideAnalyticsTypeMinor(String typeMinor) {
        cardView.redesignAnalyticsReporter.typeMinor = typeMinor;
    }

    public void updateStyling(ShadowCard.Style style) {
        Context context = getContext();
        int radius = style.getCardCornerRadius().getRadiusInDp();
        // A null or empty image attribute both count as no image.
        if (TextUtils.isEmpty(style.getCardBackgroundImageUrl())) {
            updateBackgroundAndBorderColor(style.getCardBGColor(context), style.getCardBorderColor(context), radius);
        } else {
            updateCardBackgroundImage(style.getCardBackgroundImageUrl(), style.getCardBGColor(context), style.getCardBorderColor(context), radius);
        }
        updateCardPrimaryTintTextColor(style.getCardPrimaryTintTextColor(context));
        updateCardPrimaryTextColor(style.getCardPrimaryTextColor(context));
        updateCardSecondaryTextColor(style.getCardSecondaryTextColor(context));
    }

    public void updateBackgroundAndBorderColor(int cardBGColor, int cardBorderColor, int borderRadius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(cardBGColor);
        // The 1dp stroke and the radius (8dp when the feed gives none) are converted to pixels for
        // the drawable.
        background.setStroke(UiUtils.dpToPixels(1), cardBorderColor);
        background.setCornerRadius(UiUtils.dpToPixels(borderRadius));
        cardView.setBackground(background);
    }

    /**
     * The colours show until the image has loaded.
     */
    public void updateCardBackgroundImage(String cardBackgroundImageUrl, int cardBGColor, int cardBorderColor, int borderRadius) {
        updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius);
        // ShadowCardView is Picasso's Target: on success it replaces this drawable with the
        // bitmap, and on failure it only logs, so the colours stay.
        Picasso.get().load(cardBackgroundImageUrl).into(cardView);
    }

    /**
     * This hook and the two below receive colours that already fall back to the app's card
     * colours.
     */
    public void updateCardPrimaryTintTextColor(int color) {
    }

    public void updateCardPrimaryTextColor(int color) {
    }

    public void updateCardSecondaryTextColor(int color) {
    }
}
