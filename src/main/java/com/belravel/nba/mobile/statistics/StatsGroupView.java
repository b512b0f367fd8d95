package com.belravel.nba.mobile.statistics;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A stats section as a table: a title row, then one row per player.
 */
public class StatsGroupView extends LinearLayout {

    /**
     * The tag of a player's row; tag is the player's id.
     */
    public static class StatRow {
        public String tag;

        StatRow(String tag) {
            this.tag = tag;
        }
    }

    private View.OnClickListener rowClickListener;

    public StatsGroupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setRowClickListener(View.OnClickListener listener) {
        rowClickListener = listener;
    }

    /**
     * Each player's row holds the type's leading columns, then the section's stat values in that
     * player's row; the title row holds the stats' descriptions. Rows of players answer clicks
     * when clickable.
     */
    public void setData(StatsGroupStatRow.StatType type, StatisticsSection section, List<StatisticsPlayer> players, boolean showTitles, boolean clickable) {
        removeAllViews();
        if (showTitles && !section.isEmpty()) {
            List<String> titles = new ArrayList<String>(Arrays.asList("#", "Player", "Pos"));
            for (StatisticsSection.Cell cell : section.get(0)) {
                titles.add(cell.pluralDesc);
            }
            addView(new StatsGroupStatRow(getContext(), titles));
        }
        for (int i = 0; i < players.size(); i++) {
            StatisticsPlayer player = players.get(i);
            List<String> cells = new ArrayList<String>(Arrays.asList(player.number, player.name, player.position));
            for (StatisticsSection.Cell cell : section.get(i)) {
                cells.add(cell.value);
            }
            StatsGroupStatRow row = new StatsGroupStatRow(getContext(), cells);
            row.setId(R.id.stats_group_row);
            row.setTag(new StatRow(player.id));
            if (clickable) {
                row.setOnClickListener(rowClickListener);
            }
            addView(row);
        }
    }
}
