/*
 * Parses a stats response: the Filters child goes to the FilterData base, Title becomes the title
 * ("PLAYERS" when empty), and each StatsSection becomes a StatisticsSection in document order.
 * itemForId searches every section's players in order and returns the first player with a matching
 * id, or null.
 */
package com.belravel.nba.mobile.leaders;

import android.text.TextUtils;

import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;

import java.util.ArrayList;

public class LeagueStatsData extends FilterData {
	
	public String title;
	public ArrayList<StatisticsSection> statsSections;
	
	public LeagueStatsData(Node xml) {
		super(xml.getChildWithName("Filters"));
		this.title = "";
		this.title = xml.getTextForChild("Title");
		if (TextUtils.isEmpty(this.title)) {
			this.title = "PLAYERS";
		}
		
		Node statsSectionsXML = xml.getChildWithName("StatsSections");
		this.statsSections = new ArrayList<StatisticsSection>();
		for (Node sectionXML : statsSectionsXML.getChildrenWithName("StatsSection")) {
			StatisticsSection section = new StatisticsSection(sectionXML);
			this.statsSections.add(section);
		}
	}
	
	public StatisticsPlayer itemForId(String itemId) {
		for (final StatisticsSection section : this.statsSections) {
			for (final StatisticsPlayer player : section.players) {
				if (player.id.equals(itemId)) {
					return player;
				}
			}
		}
		return null;
	}
	
}
