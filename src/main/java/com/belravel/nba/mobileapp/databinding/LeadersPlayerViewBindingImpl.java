/*
 * Renders one LeaderPlayer into four text views and the root's selected state. setPlayer, or
 * setVariable with BR.player, stores the player and requests a rebind. executeBindings later
 * copies the player's number, name, value and sub text out of mPlayer.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belravel.nba.mobile.leaders.LeaderPlayer;
import com.belravel.nba.mobileapp.BR;
import com.belravel.nba.mobileapp.R;

/**
 * Shows a leader's number, name, value and value label; the row is selected with the player.
 */
public class LeadersPlayerViewBindingImpl extends LeadersPlayerViewBinding {

    private final TextView number;
    private final TextView name;
    private final TextView value;
    private final TextView subText;

    public LeadersPlayerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        number = root.findViewById(R.id.leaders_player_number);
        name = root.findViewById(R.id.leaders_player_name);
        value = root.findViewById(R.id.leaders_player_value);
        subText = root.findViewById(R.id.leaders_player_subtext);
    }

    @Override
    public void setPlayer(LeaderPlayer player) {
        // Only stores the player; the views update at the next executeBindings.
        mPlayer = player;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only BR.player is taken; any other id returns false without changing state.
        if (variableId != BR.player) {
            return false;
        }
        setPlayer((LeaderPlayer) value);
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        LeaderPlayer player = mPlayer;
        number.setText(player == null ? null : player.numberStat);
        name.setText(player == null ? null : player.name);
        value.setText(player == null ? null : player.valueStat);
        subText.setText(player == null ? null : player.subTextStat);
        // A null player clears every text and leaves the row unselected, so setting null drops an
        // earlier highlight as well as the old texts.
        getRoot().setSelected(player != null && player.isSelected);
    }
}
