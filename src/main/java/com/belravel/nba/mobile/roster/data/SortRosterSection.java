package com.belravel.nba.mobile.roster.data;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;

import java.util.ArrayList;

/**
 * One headed group of a roster's players, in the feed's order.
 */
public class SortRosterSection {

    public String heading;
    public ArrayList<StatisticsPlayer> players = new ArrayList<StatisticsPlayer>();

    public SortRosterSection(Node node) {
        heading = node.getAttributeWithName("Heading");
        for (Node playerNode : node.getChildrenWithName("Player")) {
            players.add(new StatisticsPlayer(playerNode));
        }
    }
}
