package com.belravel.nba.mobile.roster.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;

import java.util.ArrayList;

/**
 * The roster feed read as stat tables: one section per StatsSection child, in order.
 */
public class TableRosterData {

    public ArrayList<StatisticsSection> sections = new ArrayList<StatisticsSection>();

    public TableRosterData(Node node) {
        for (Node sectionNode : node.getChildrenWithName("StatsSection")) {
            sections.add(new StatisticsSection(sectionNode));
        }
    }
}
