/*
 * Declares the typed binding of leaders_player_view. mPlayer holds the row's LeaderPlayer for the
 * subclass to render, and bind maps a row view to this binding through the layout id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belravel.nba.mobile.leaders.LeaderPlayer;
import com.belravel.nba.mobileapp.R;

/**
 * Binding of leaders_player_view, whose variable is one leader's row.
 */
public abstract class LeadersPlayerViewBinding extends LayoutBinding {

    protected LeaderPlayer mPlayer;

    protected LeadersPlayerViewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public abstract void setPlayer(LeaderPlayer player);

    public static LeadersPlayerViewBinding bind(View view) {
        return (LeadersPlayerViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.leaders_player_view);
    }
}
