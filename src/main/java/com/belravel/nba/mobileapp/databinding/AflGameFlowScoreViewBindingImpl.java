package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of layout afl_game_flow_score_view; none of its views is bound.
 */
public class AflGameFlowScoreViewBindingImpl extends LayoutBinding {

    public AflGameFlowScoreViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
