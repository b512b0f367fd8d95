package com.belravel.nba.mobile.scores.data;

import com.belravel.common.android.xml.Node;

/**
 * One entry of a scores feed's week navigation.
 */
public class Week {

    public String id;
    public String name;

    public Week(Node node) {
        id = node.getAttributeWithName("Id");
        name = node.getAttributeWithName("Name");
    }
}
