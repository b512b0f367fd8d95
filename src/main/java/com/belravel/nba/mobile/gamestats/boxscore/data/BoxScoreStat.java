package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.xml.Node;

/**
 * One stat of a stats section; its type says how it is drawn.
 */
public class BoxScoreStat {

    public String type;

    public BoxScoreStat(Node node) {
        type = node.getAttributeWithName("Type");
    }
}
