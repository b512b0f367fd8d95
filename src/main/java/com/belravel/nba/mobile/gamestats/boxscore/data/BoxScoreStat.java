package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

/**
 * One stat of a stats section: a label with a home and an away value. Its type says how it is
 * drawn.
 */
public class BoxScoreStat {

    public String type;
    public String label;
    public String homeValue;
    public String awayValue;

    public BoxScoreStat(Node node) {
        type = node.getAttributeWithName("Type");
        label = node.getAttributeWithName("Label");
        homeValue = node.getAttributeWithName("HomeValue");
        awayValue = node.getAttributeWithName("AwayValue");
    }
}
