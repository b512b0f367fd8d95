package com.belravel.nba.mobile.statistics.data;

import com.belravel.common.android.xml.Node;

/**
 * A player listed in a stats section or a roster, or a roster's section header.
 */
public class StatisticsPlayer {

    public String id;
    public String name;
    public String number;
    public String position;
    public String imageUrl;
    public int sectionOrder;
    private boolean header;

    public StatisticsPlayer(Node node) {
        id = node.getAttributeWithName("Id");
        name = node.getAttributeWithName("Name");
        number = node.getAttributeWithName("Number");
        position = node.getAttributeWithName("Position");
        imageUrl = node.getAttributeWithName("ImageUrl");
    }

    /**
     * A section header row, showing the heading as its name.
     */
    public StatisticsPlayer(String heading, int sectionOrder) {
        this.name = heading;
        this.sectionOrder = sectionOrder;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }
}
