/*
 * Reads one stats section: its Heading attribute, then, for each Player child, a StatisticsPlayer
 * in players and a row of Cells (one per Stat child) added to the list itself. players and the
 * list's rows stay parallel, so index i of each belongs to the same player.
 */
package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A headed table of players: one row of stat cells per player, in document order.
 */
public class StatisticsSection extends ArrayList<ArrayList<StatisticsSection.Cell>> {

    public static class Cell {
        public String value;
        public String pluralDesc;

        Cell(Node node) {
            value = node.getAttributeWithName("Value");
            pluralDesc = node.getAttributeWithName("PluralDesc");
        }
    }

    public String heading;
    public ArrayList<StatisticsPlayer> players = new ArrayList<StatisticsPlayer>();

    public StatisticsSection(Node node) {
        heading = node.getAttributeWithName("Heading");
        for (Node playerNode : node.getChildrenWithName("Player")) {
            players.add(new StatisticsPlayer(playerNode));
            ArrayList<Cell> row = new ArrayList<Cell>();
            for (Node statNode : playerNode.getChildrenWithName("Stat")) {
                row.add(new Cell(statNode));
            }
            // Added even when the player has no Stat children, so row indices keep matching
            // players.
            add(row);
        }
    }
}
