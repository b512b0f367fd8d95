package com.belravel.nba.mobile.home.recycler.scheduleviewholders;

import android.content.Intent;
import android.view.View;

import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.recycler.BaseViewHolder;
import com.belravel.nba.mobile.schedule.data.ScheduleGame;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;

/**
 * A schedule card button's tap: reported with the card, then a yc:// link goes through the router
 * and any other link opens in WebActivity.
 */
public class ButtonClickListener implements View.OnClickListener {

    private final ScheduleGame.Button button;
    private final BaseViewHolder holder;

    public ButtonClickListener(ScheduleGame.Button button, BaseViewHolder holder, ShadowCard card) {
        this.button = button;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Uses the type minor set by the holder's last bind, so the report names the card
        // currently shown.
        holder.cardView.redesignAnalyticsReporter.reportClick(button.Title);
        if (button.ycUrl.isYCLink()) {
            YCUrlResolver.get().resolveUrl(button.ycUrl, holder.getContext(), URLResolver.LaunchType.PUSH_TOP);
        } else {
            holder.getContext().startActivity(new Intent(holder.getContext(), WebActivity.class).putExtra(WebActivity.EXTRA_URL, button.ycUrl.toStringUrl()));
        }
    }
}
