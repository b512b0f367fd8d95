package com.belravel.nba.mobile.home.recycler.scheduleviewholders;

import android.view.View;

import com.belravel.nba.mobile.home.recycler.BaseViewHolder;

/**
 * A holder for a card that carries its schedule game.
 */
public class BaseScheduleViewHolder extends BaseViewHolder {

    public BaseScheduleViewHolder(View itemView) {
        super(itemView);
    }
}
