/*
 * Holds one scores response as a list of Day objects, one per "Day" child node. It also keeps the
 * week label and the previous, current and next week navigation values. While the navigation block
 * is parsed, each "Week" entry under "Weeks" is collected into weekDatas.
 */
package com.belravel.nba.mobile.scores.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoresData extends ArrayList<Day> implements Serializable
{
	private static final long serialVersionUID = 2526710597050652177L;

	private static final String NODE_DAY = "Day";
    private static final String NODE_WEEK = "Week";

	public String week;
	public WeekData weeks;
	public ArrayList<Week> weekDatas=new ArrayList<Week>();
	
	public ScoresData(Node node)
	{
		// The initial capacity is the number of Day children, so the loop below fills the list
		// without it having to grow.
		super(node.countChildrenWithName(NODE_DAY));
		week = node.getTextForChild(NODE_WEEK);
		// WeekData adds to this.weekDatas. That works because field initializers run right after
		// super(), so the list already exists at this point.
		weeks = new WeekData(node.getChildWithName("Weeks"), this);
		for (Node dayNode : node.getChildrenWithName(NODE_DAY))
		{
			super.add(new Day(dayNode));
		}
	}
	
    /**
     * WeekData's own week field is never set by its constructor. The constructor fills the owning
     * ScoresData's weekDatas as a side effect.
     */
    public static class WeekData
    {
		public String week;
    	public String previous;
    	public String current;
    	public String next;
    	
    	public WeekData(Node node, ScoresData scoresData)
    	{
    		previous = node.getTextForChild("Previous");
    		current = node.getTextForChild("Current");
    		next = node.getTextForChild("Next");
			for (Node week : node.getChildrenWithName("Week"))
			{
				scoresData.weekDatas.add(new Week(week));
			}

    	}
    }

}
