/*
 * Shows the ladder screen. The loading base fetches the standings path, loadWithNode keeps the
 * returned node, and populate inflates one row per Team child into the standings_rows container.
 * Each row is filled from the team's Position, Name, Won, Lost and Drawn attributes.
 */
package com.belravel.nba.mobile.standings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.xml.Node;

/**
 * The ladder: one row per team, in the feed's order, with position, name and won-lost-drawn.
 */
public class AflStandingsActivity extends LoadingActivity {

    /**
     * The feed's root node, set by loadWithNode. populate reads it, so it must be set before
     * populate runs.
     */
    private Node ladder;

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_STANDINGS;
    }

    @Override
    protected void populateViews() {
        setContentView(R.layout.afl_standings_activity);
    }

    @Override
    protected void populateTitlebar() {
        setTitle("LADDER");
    }

    @Override
    protected void loadWithNode(Node node) {
        ladder = node;
    }

    @Override
    protected void populate() {
        ViewGroup rows = findViewById(R.id.standings_rows);
        // Rows follow the feed's order, with no sorting here. For example, Won 10, Lost 5 and
        // Drawn 1 shows as 10-5-1.
        for (Node team : ladder.getChildrenWithName("Team")) {
            // Inflated against rows for its layout parameters but not attached (false), so addView
            // below attaches it exactly once.
            View row = inflate.inflate(R.layout.afl_standings_row, rows, false);
            ((TextView) row.findViewById(R.id.standings_position)).setText(team.getAttributeWithName("Position"));
            ((TextView) row.findViewById(R.id.standings_name)).setText(team.getAttributeWithName("Name"));
            ((TextView) row.findViewById(R.id.standings_record)).setText(team.getAttributeWithName("Won") + "-"
                    + team.getAttributeWithName("Lost") + "-" + team.getAttributeWithName("Drawn"));
            rows.addView(row);
        }
    }
}
