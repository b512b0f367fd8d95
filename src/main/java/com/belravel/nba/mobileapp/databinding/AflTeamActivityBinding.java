/*
 * Declares the typed binding of afl_team_activity. The four views the screen fills itself are
 * public fields, and the team is its one variable, held in mTeam for the subclass to render. bind
 * maps a view to this binding through the layout id.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.belravel.nba.mobile.team.AflTeamData;
import com.belravel.nba.mobileapp.R;

/**
 * Binding of afl_team_activity, whose variable is the team.
 */
public abstract class AflTeamActivityBinding extends LayoutBinding {

    /**
     * Looked up by id in the subclass constructor and never written by executeBindings, so the
     * activity owns their content.
     */
    public final View ladderButton;
    public final LinearLayout lastTenFrame;
    public final LinearLayout averageStatsFrame;
    public final LinearLayout statsGraphFrame;

    protected AflTeamData mTeam;

    protected AflTeamActivityBinding(Object bindingComponent, View root, View ladderButton, LinearLayout lastTenFrame,
                                     LinearLayout averageStatsFrame, LinearLayout statsGraphFrame) {
        super(bindingComponent, root);
        this.ladderButton = ladderButton;
        this.lastTenFrame = lastTenFrame;
        this.averageStatsFrame = averageStatsFrame;
        this.statsGraphFrame = statsGraphFrame;
    }

    public abstract void setTeam(AflTeamData team);

    public static AflTeamActivityBinding bind(View view) {
        return (AflTeamActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.afl_team_activity);
    }
}
