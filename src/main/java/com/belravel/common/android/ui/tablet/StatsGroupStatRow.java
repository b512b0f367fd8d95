package com.belravel.common.android.ui.tablet;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of a stats table: its cells side by side, the second and third (name and
 * position) the widest; read out as its cells in turn.
 */
public class StatsGroupStatRow extends LinearLayout {

    /**
     * The columns a row leads with: NUMBER_POS, the number, name and position.
     */
    public enum StatType { NUMBER_POS }

    public StatsGroupStatRow(Context context, List<String> cells) {
        super(context);
        setContentDescription(TextUtils.join(" ", cells));
        for (int i = 0; i < cells.size(); i++) {
            TextView cell = new TextView(context);
            cell.setText(cells.get(i));
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, i == 1 ? 3 : i == 2 ? 2 : 1));
        }
    }
}
