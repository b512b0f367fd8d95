/*
 * Builds one game's display data from an XML game node. The constructor copies child texts and
 * attributes into public fields, maps the state letter to a GameState, and turns the ISO-8601
 * timestamp into ready-to-show time and date strings. It also builds the home and away Team
 * objects and reads the ticket link details. ScoreAdapter reads these fields directly when it
 * binds a row.
 */
package com.belravel.nba.mobile.scores.data;

import android.util.Log;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.util.config.Config;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Game implements Serializable
{
	private static final long serialVersionUID = -1645593220660644186L;
	
	private static final String NODE_HOME = "HomeTeam";
	private static final String NODE_AWAY = "AwayTeam";
	private static final String NODE_LINE1 = "Line1";
	private static final String NODE_LINE2 = "Line2";
	private static final String ATTR_ID = "Id";
	
	public String game_id;
	public String line1;
	public String line2;
	public String result;
	public String gamelabel;
	public GameState state;
	
	public String network;
	public String timestamp;
	public String venue;
	public String time_formatted;
	public Team home_team, away_team;
	
	public String date_formatted;
	public String gameState;
	public ArrayList<BoxScoreData.HeadlineButton> buttons;
	
	public boolean isTBA=false;
	public String tBAText="";
	
	public boolean hasTickets;
	public String ticketsUrl;
	public String ticketsLabel;
	
	public Game(Node node)
	{
		game_id = node.getAttributeWithName(ATTR_ID);
		line1 = node.getTextForChild(NODE_LINE1);
		line2 = node.getTextForChild(NODE_LINE2);
		result = node.getTextForChild("Result");
		gamelabel = node.getTextForChild("Label");
		Log.d("GameAFLW", "game label" + gamelabel);
		state = GameState.fromString(node.getTextForChild("State"));
		network = node.getTextForChild("Network");
		timestamp = node.getTextForChild("Timestamp");
		gameState = node.getTextForChild("GameState");
		venue = node.getTextForChild("Venue");
		isTBA = node.getBooleanChildWithName("IsTBA");
		// TBAText is read only when IsTBA is true, and an empty value falls back to "TBA". A
		// non-TBA game therefore keeps tBAText as "".
		if(isTBA){
			tBAText = node.getTextForChild("TBAText");
			if(tBAText.equalsIgnoreCase(""))
			{
				tBAText="TBA";
			}
		}
		
		// If the timestamp cannot be parsed, both formatted strings are set to "" rather than left
		// null, so later text binding has a value to show.
		try
		{
			Date date = DateFormatter.parseIso8601(timestamp);
			time_formatted = DateFormatter.formatTime(date, false);
			date_formatted = DateFormatter.formatNumericDate(date);
			// For the AFLW app the numeric date is replaced with a short weekday form, for example
			// "Sat, 4 Mar". It uses the device's default locale.
			if (Config.isAFLWApp()) {
				SimpleDateFormat parseFormat = new SimpleDateFormat("EEE',' d MMM");
				date_formatted = parseFormat.format(date);
			}
		}
		catch (ParseException e)
		{
			time_formatted = "";
			date_formatted = "";
		}
		// This runs after the try block, so a TBA game shows its TBA text in place of any time,
		// even when the timestamp failed to parse.
		if(isTBA){
			time_formatted = tBAText;
		}
		
		home_team = new Team(node.getChildWithName(NODE_HOME));
		away_team = new Team(node.getChildWithName(NODE_AWAY));
		
		// The ticket data sits on a "Tickets" child: HasLink and Label are attributes on it, and
		// Link is a child element's text.
		Node syTicketNode = node.getChildWithName("Tickets");
		hasTickets = syTicketNode.getBooleanAttributeWithName("HasLink");
		ticketsLabel = syTicketNode.getAttributeWithName("Label");
		ticketsUrl = syTicketNode.getTextForChild("Link");
	}
	
	public static enum GameState
	{
		PREVIEW,
		CURRENT,
		FINAL;
		
		public static GameState fromString(String string)
		{
			// Only "P" and "F" are recognised. Every other string, including an empty one, maps to
			// CURRENT. The method calls equals on its argument, so it needs a non-null string.
			if (string.equals("P")) return PREVIEW;
			else if (string.equals("F")) return FINAL;
			else return CURRENT;
		}
	}
}
