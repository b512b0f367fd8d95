package com.belravel.nba.mobile.schedule.data;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Date;

/**
 * One of the club's games on a schedule card: the club (team), its opponent and whether the club
 * is at home, the game's state, time and place, the scores and the card's link buttons.
 */
public class ScheduleGame {

    public enum Type {
        SCHEDULED, BYE, CURRENT, FINAL;

        /**
         * "P", "B" or "F"; any other code is a game in progress.
         */
        public static Type fromString(String state) {
            return "P".equals(state) ? SCHEDULED : "B".equals(state) ? BYE : "F".equals(state) ? FINAL : CURRENT;
        }
    }

    public boolean home, isTBA;
    public ScheduleTeam team, opponent;
    public Type type;
    public String scheduleHeader, weekLabel, venue, tbaText, clock, quarterShortHand, result, state;
    public String home_score, away_score, homeScoreDetail, awayScoreDetail;
    public Date dateObject;
    /**
     * The feed's timestamp as it came; dateObject is null when it does not parse.
     */
    public String dateTime;
    public String date_formatted = "", time_formatted = "";
    public ArrayList<Button> buttons = new ArrayList<Button>();

    public ScheduleGame(Node node) {
        home = node.getBooleanChildWithName("Home");
        team = new ScheduleTeam(node.getChildWithName("Team"));
        opponent = new ScheduleTeam(node.getChildWithName("Opponent"));
        type = Type.fromString(node.getTextForChild("State"));
        scheduleHeader = node.getTextForChild("ScheduleHeader");
        weekLabel = node.getTextForChild("Week");
        venue = node.getTextForChild("Venue");
        isTBA = node.getBooleanChildWithName("IsTBA");
        tbaText = node.getTextForChild("TBAText");
        clock = node.getTextForChild("Clock");
        quarterShortHand = node.getTextForChild("Quarter");
        result = node.getTextForChild("Result");
        state = node.getTextForChild("GameState");
        home_score = node.getTextForChild("HomeScore");
        away_score = node.getTextForChild("AwayScore");
        homeScoreDetail = node.getTextForChild("HomeScoreDetail");
        awayScoreDetail = node.getTextForChild("AwayScoreDetail");
        dateTime = node.getTextForChild("Timestamp");
        try {
            dateObject = DateFormatter.parseIso8601(dateTime);
            date_formatted = DateFormatter.formatDate(dateObject, DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS);
            time_formatted = DateFormatter.formatTime(dateObject, false);
        } catch (Exception e) {
            // no time yet: the texts stay empty
        }
        for (Node button : node.getChildWithName("Buttons").getChildrenWithName("Button")) {
            buttons.add(new Button(button));
        }
    }

    public static class ScheduleTeam {

        public String name, record, tricode;

        public ScheduleTeam(Node node) {
            name = node.getTextForChild("Name");
            record = node.getTextForChild("Record");
            tricode = node.getTextForChild("TriCode");
        }
    }

    /**
     * A link button shown with the game: an icon, a title or both.
     */
    public static class Button {

        public String imageUrl, Title;
        public YCUrl ycUrl;

        public Button(Node node) {
            imageUrl = node.getAttributeWithName("ImageURL");
            Title = node.getAttributeWithName("Title");
            ycUrl = new YCUrl(node.getAttributeWithName("Url"));
        }
    }
}
