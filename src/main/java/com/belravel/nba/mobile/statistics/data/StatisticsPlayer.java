package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.xml.Node;

/**
 * A player listed in a stats section.
 */
public class StatisticsPlayer {

    public String id;
    public String name;

    public StatisticsPlayer(Node node) {
        id = node.getAttributeWithName("Id");
        name = node.getAttributeWithName("Name");
    }
}
