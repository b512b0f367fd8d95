package com.belravel.nba.mobile.scores.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One day of a scores feed: its games in document order.
 */
public class Day extends ArrayList<Game> implements Serializable {

    private static final long serialVersionUID = 1L;

    public Day(Node node) {
        for (Node gameNode : node.getChildrenWithName("Game")) {
            add(new Game(gameNode));
        }
    }
}
