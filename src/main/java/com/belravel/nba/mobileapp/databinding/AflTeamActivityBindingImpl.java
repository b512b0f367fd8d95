/*
 * Renders one AflTeamData into three text views. setTeam, or setVariable with BR.team, stores the
 * team and marks the binding dirty. executeBindings, run later by the data binding framework,
 * reads mTeam and writes the texts.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belravel.nba.mobile.team.AflTeamData;
import com.belravel.nba.mobileapp.BR;
import com.belravel.nba.mobileapp.R;

/**
 * Shows the team's name, ladder position and won - drawn - lost.
 */
public class AflTeamActivityBindingImpl extends AflTeamActivityBinding {

    private final TextView teamName;
    private final TextView ladderPosition;
    private final TextView teamRecord;

    public AflTeamActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.ladder_button), root.findViewById(R.id.last_ten_frame),
                root.findViewById(R.id.average_stats_frame), root.findViewById(R.id.stats_graph_frame));
        teamName = root.findViewById(R.id.team_name);
        ladderPosition = root.findViewById(R.id.ladder_position);
        teamRecord = root.findViewById(R.id.team_record);
    }

    @Override
    public void setTeam(AflTeamData team) {
        // Only stores the team; the texts change at the next executeBindings, not here.
        mTeam = team;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only BR.team is accepted. Other ids return false and leave the state alone, and a value
        // that is not an AflTeamData fails in the cast.
        if (variableId != BR.team) {
            return false;
        }
        setTeam((AflTeamData) value);
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag first, so hasPendingBindings reads false once the texts are
        // written.
        super.executeBindings();
        AflTeamData team = mTeam;
        teamName.setText(team == null ? null : team.fullName);
        ladderPosition.setText(team == null ? null : team.ladderPosition);
        // With won 10, draw 2 and lost 5 this shows "10 - 2 - 5"; a null team clears all three
        // texts.
        teamRecord.setText(team == null ? null : team.won + " - " + team.draw + " - " + team.lost);
    }
}
