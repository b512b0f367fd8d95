package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout afl_team_injury_player; none of its views is bound.
 */
public class AflTeamInjuryPlayerBindingImpl extends LayoutBinding {

    public AflTeamInjuryPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
