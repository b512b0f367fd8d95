package com.belravel.nba.mobile.roster.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;

/**
 * One headed group of a roster's players, in the feed's order.
 */
public class SortRosterSection extends StatisticsSection {

    public SortRosterSection(Node node) {
        super(node);
    }
}
