/*
 * Parses a game's box score from an XML Node into public fields that the match-centre tabs read
 * directly. The constructor reads the state code, the schedule texts and the TBA flag, and formats
 * the timestamp three ways. It then reads the buttons and builds both teams, each of which reads
 * its own players and injuries. The nested classes hold the parts of that tree.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.scores.data.Team;

import java.util.ArrayList;
import java.util.Date;

/**
 * A game's box score: its state, time, place and the two teams with their players and injuries.
 */
public class BoxScoreData {

    public enum BoxState {
        PREVIEW, BYE, CURRENT, FINAL;

        /**
         * "P", "B" or "F"; any other code is a game in progress.
         */
        public static BoxState fromString(String state) {
            // Comparing with the literal first means a null state does not throw. Null, like any
            // unknown code, falls through to CURRENT, which GameStatsCache treats as live and
            // keeps refreshing.
            return "P".equals(state) ? PREVIEW : "B".equals(state) ? BYE : "F".equals(state) ? FINAL : CURRENT;
        }
    }

    public String gameId;
    public BoxTeam homeTeam, awayTeam;
    public BoxState box_state;
    public String scheduleHeader, week, venue, clock, quarterShortHand, result, game_state;
    public boolean isTBA;
    /**
     * Stays "" unless IsTBA is true.
     */
    public String tBAText = "";
    public Date mGameDateTime;
    public String date_formatted_aus_schedule = "", date_time_formatted_dow = "", time_formatted = "";
    public CardData cardData = new CardData();
    public ArrayList<HeadlineButton> headlineButtons = new ArrayList<HeadlineButton>();

    public BoxScoreData(Node node, String gameId) {
        this.gameId = gameId;
        box_state = BoxState.fromString(node.getTextForChild("State"));
        scheduleHeader = node.getTextForChild("ScheduleHeader");
        week = node.getTextForChild("Week");
        venue = node.getTextForChild("Venue");
        clock = node.getTextForChild("Clock");
        quarterShortHand = node.getTextForChild("Quarter");
        result = node.getTextForChild("Result");
        game_state = node.getTextForChild("GameState");
        isTBA = node.getBooleanChildWithName("IsTBA");
        if (isTBA) {
            tBAText = node.getTextForChild("TBAText");
        }
        // The steps run in order, so a failure part way through keeps what was set before it. If
        // only formatTime throws, both date texts are set and time_formatted stays "". If parsing
        // throws, mGameDateTime stays null.
        try {
            mGameDateTime = DateFormatter.parseIso8601(node.getTextForChild("Timestamp"));
            date_formatted_aus_schedule = DateFormatter.formatDate(mGameDateTime, DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS);
            date_time_formatted_dow = DateFormatter.formatDate(mGameDateTime, DateFormatter.DATE_FORMATTER_DAY_MONTH_TIME_SEPARATED);
            time_formatted = DateFormatter.formatTime(mGameDateTime, false);
        } catch (Exception e) {
            // no time yet: the texts stay empty
        }
        // Overwrites the default "" with the node's text.
        cardData.clickthroughURL = node.getTextForChild("ClickthroughURL");
        // Adds one HeadlineButton per Button child, in document order.
        for (Node button : node.getChildWithName("Buttons").getChildrenWithName("Button")) {
            headlineButtons.add(new HeadlineButton(button));
        }
        homeTeam = new BoxTeam(node.getChildWithName("HomeTeam"));
        awayTeam = new BoxTeam(node.getChildWithName("AwayTeam"));
    }

    /**
     * One side of the game, with its line-up (players with their position and stats) and injuries.
     */
    public static class BoxTeam extends Team {

        public String full_name;
        public ArrayList<Player> players = new ArrayList<Player>();
        public ArrayList<Injury> injuries = new ArrayList<Injury>();

        public BoxTeam(Node node) {
            super(node);
            full_name = node.getTextForChild("FullName");
            for (Node player : node.getChildrenWithName("Player")) {
                players.add(new Player(player));
            }
            // Injuries are read the same way as players. A team with none keeps an empty list,
            // which the injuries tab shows as "No injuries".
            for (Node injury : node.getChildrenWithName("Injury")) {
                injuries.add(new Injury(injury));
            }
        }
    }

    public static class Player {

        /**
         * Player fields come from attributes of the Player element, while the game's fields come
         * from the text of child elements.
         */
        public String number, name, position;
        /**
         * Each stat's label and value, such as "D 25  K 15  G 2".
         */
        public String stats = "";

        public Player(Node node) {
            number = node.getAttributeWithName("Number");
            name = node.getAttributeWithName("Name");
            position = node.getAttributeWithName("Position");
            for (Node stat : node.getChildrenWithName("Stat")) {
                // The two-space separator goes only between entries: the first stat adds none, and
                // a player with no Stat children keeps "".
                stats += (stats.isEmpty() ? "" : "  ") + stat.getAttributeWithName("Label") + " " + stat.getAttributeWithName("Value");
            }
        }
    }

    public static class Injury {

        public String player, injury, estimatedReturn;

        public Injury(Node node) {
            player = node.getAttributeWithName("Player");
            injury = node.getAttributeWithName("Injury");
            estimatedReturn = node.getAttributeWithName("Return");
        }
    }

    public static class CardData {
        public String clickthroughURL = "";
    }

    /**
     * A link button shown with a game.
     */
    public static class HeadlineButton {

        public String ImageURL, title;
        public YCUrl ycUrl;

        public HeadlineButton(Node node) {
            ImageURL = node.getAttributeWithName("ImageURL");
            title = node.getAttributeWithName("Title");
            ycUrl = new YCUrl(node.getAttributeWithName("Url"));
        }
    }
}
