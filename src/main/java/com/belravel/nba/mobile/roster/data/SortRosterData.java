/*
 * Builds the roster feed's sections: each StatsSection child of the given node becomes a
 * SortRosterSection, appended to sections in document order.
 */
package com.belravel.nba.mobile.roster.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * The roster feed: its StatsSection children, in order.
 */
public class SortRosterData {

    public ArrayList<SortRosterSection> sections = new ArrayList<SortRosterSection>();

    public SortRosterData(Node node) {
        for (Node sectionNode : node.getChildrenWithName("StatsSection")) {
            sections.add(new SortRosterSection(sectionNode));
        }
    }
}
