/*
 * Parses a tracker feed: both teams' names, the overtime flag and every event, tallying shots and
 * summed distance per team and period in one pass. The eight counters are filled in arrays indexed
 * by period and team, then copied into the named fields.
 */
package com.belravel.nba.mobile.gamestats.icetracker.data;

import com.belravel.common.android.xml.Node;

import java.util.ArrayList;

/**
 * A game's tracked events, with each team's shot count and total shot distance per period ("H" the
 * client team, "A" the other; goals count as shots).
 */
public class IcetrackerData {

    public static class TeamInfo {
        public String name, mascot;

        TeamInfo(Node node) {
            name = node.getAttributeWithName("Name");
            mascot = node.getAttributeWithName("Mascot");
        }
    }

    public TeamInfo clientTeam, otherTeam;
    public boolean hasOT;
    public ArrayList<IceTrackerEvent> events = new ArrayList<IceTrackerEvent>();
    public int shots1H, shots2H, shots3H, shotsOH, shots1A, shots2A, shots3A, shotsOA;
    public float shotDist1H, shotDist2H, shotDist3H, shotDistOH, shotDist1A, shotDist2A, shotDist3A, shotDistOA;

    public IcetrackerData(Node node) {
        clientTeam = new TeamInfo(node.getChildWithName("ClientTeam"));
        otherTeam = new TeamInfo(node.getChildWithName("OtherTeam"));
        // HasOT comes from the attribute and is separate from whether any OT events exist.
        hasOT = node.getBooleanAttributeWithName("HasOT");
        int[] shots = new int[8];
        float[] distances = new float[8];
        for (Node eventNode : node.getChildWithName("Events").getChildrenWithName("Event")) {
            IceTrackerEvent event = new IceTrackerEvent(eventNode);
            events.add(event);
            // The slot is the period's ordinal plus 4 for the other team. Period TWO (ordinal 1)
            // for OTHER gives slot 5, which lands in shots2A.
            int slot = event.period.ordinal() + (event.team == IceTrackerEvent.Team.CLIENT ? 0 : 4);
            shots[slot]++;
            // Distances are summed, not averaged; an average needs dividing by the matching shot
            // count.
            distances[slot] += event.distance;
        }
        shots1H = shots[0]; shots2H = shots[1]; shots3H = shots[2]; shotsOH = shots[3];
        shots1A = shots[4]; shots2A = shots[5]; shots3A = shots[6]; shotsOA = shots[7];
        shotDist1H = distances[0]; shotDist2H = distances[1]; shotDist3H = distances[2]; shotDistOH = distances[3];
        shotDist1A = distances[4]; shotDist2A = distances[5]; shotDist3A = distances[6]; shotDistOA = distances[7];
    }
}
