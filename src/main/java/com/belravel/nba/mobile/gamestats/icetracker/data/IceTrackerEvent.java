package com.belravel.nba.mobile.gamestats.icetracker.data;

import com.belravel.common.android.xml.Node;

/**
 * One tracked event of a game: what it was, whose it was, in which period, where (in percent of
 * the ground: x along it from the goal attacked, 0 to 50 on the half shown, and y across it) and
 * how far out (feet).
 */
public class IceTrackerEvent {

    public enum Type { SHOT, GOAL }

    public enum Team { CLIENT, OTHER }

    public enum Period { ONE, TWO, THREE, OT }

    public Type type;
    public Team team;
    public Period period;
    public float x, y, distance;

    public IceTrackerEvent(Node node) {
        type = Type.valueOf(node.getAttributeWithName("Type"));
        team = Team.valueOf(node.getAttributeWithName("Team"));
        period = Period.valueOf(node.getAttributeWithName("Period"));
        x = Float.parseFloat(node.getAttributeWithName("X"));
        y = Float.parseFloat(node.getAttributeWithName("Y"));
        distance = Float.parseFloat(node.getAttributeWithName("Distance"));
    }
}
