/*
 * Builds a team's statistics model from an XML Node tree. Text children fill the summary fields.
 * The Result entries under the Last child become the recent-results list. Each Section child
 * becomes a pair of stats, and each Stats child becomes a BoxScoreStatList.
 */
package com.belravel.nba.mobile.team;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStatList;

import java.util.ArrayList;
import java.util.List;

public class AflTeamData {
    public String fullName;
    public String ladderPosition;
    public String won;
    public String draw;
    public String lost;
    public String triCode;

    public List<String> last10Matches;

    public List<SimpleStatSection> simpleStatSections;
    public List<BoxScoreStatList> statsSections;

    public AflTeamData(Node teamNode){
        fullName = teamNode.getTextForChild("FullName");
        ladderPosition = teamNode.getTextForChild("LadderPosition");
        won = teamNode.getTextForChild("Won");
        lost = teamNode.getTextForChild("Lost");
        draw = teamNode.getTextForChild("Draw");
        triCode = teamNode.getTextForChild("TriCode");

        Node lastNode = teamNode.getChildWithName("Last");
        // The capacity is preset to the number of Result children, and values are added in
        // document order. The activity reads them as "W", "L", "D" or anything else.
        last10Matches = new ArrayList<>(lastNode.countChildrenWithName("Result"));

        for(Node resultNode : lastNode.getChildrenWithName("Result")){
            last10Matches.add(resultNode.getAttributeWithName("Value"));
        }

        simpleStatSections = new ArrayList<>();
        for(Node sectionNode: teamNode.getChildrenWithName("Section")) {
            simpleStatSections.add(new SimpleStatSection(sectionNode));
        }

        statsSections = new ArrayList<>();
        for(Node statsNode: teamNode.getChildrenWithName("Stats")) {
            statsSections.add(new BoxScoreStatList(statsNode));
        }
    }

    /**
     * A non-static inner class, so each instance needs an enclosing AflTeamData. This holds for
     * Stat as well.
     */
    public class SimpleStatSection{
        public Stat stat1;
        public Stat stat2;

        public SimpleStatSection(Node sectionNode){
            ArrayList<Node> statNodes = sectionNode.getChildrenWithName("Stat");
            // Only the first two Stat children are used. With fewer than two, any single one is
            // discarded and both stats are built from an empty Node, so the section always has two
            // non-null Stat objects.
            if(statNodes.size() > 1){
                stat1 = new Stat(statNodes.get(0));
                stat2 = new Stat(statNodes.get(1));
            }
            else{
                stat1 = new Stat(new Node());
                stat2 = new Stat(new Node());
            }
        }
    }

    public class Stat{
        public String name;
        public String shortName;
        public String value;

        /**
         * Name, ShortName and Value come from attributes, not child text as in the summary fields.
         */
        public Stat(Node statNode){
            name = statNode.getAttributeWithName("Name");
            shortName = statNode.getAttributeWithName("ShortName");
            value = statNode.getAttributeWithName("Value");
        }
    }
}
