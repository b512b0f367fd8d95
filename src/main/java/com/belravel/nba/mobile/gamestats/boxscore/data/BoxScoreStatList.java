/*
 * Reads one stats section from a Node: the Heading attribute and one BoxScoreStat for each Stat
 * child, so a section with no Stat children has an empty list.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A headed section of stats, in document order.
 */
public class BoxScoreStatList {

    public String heading;
    public ArrayList<BoxScoreStat> stats = new ArrayList<BoxScoreStat>();

    public BoxScoreStatList(Node node) {
        heading = node.getAttributeWithName("Heading");
        for (Node statNode : node.getChildrenWithName("Stat")) {
            stats.add(new BoxScoreStat(statNode));
        }
    }
}
