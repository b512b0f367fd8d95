package com.belravel.nba.mobile.leaders;

import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;

/**
 * One row of a leaders list: a player with the section's three stat labels.
 */
public class LeaderPlayer {

    public String id;
    public String name;
    public String numberStat;
    public String valueStat;
    public String subTextStat;
    public boolean isSelected;

    public LeaderPlayer(StatisticsPlayer player, String numberStat, String valueStat, String subTextStat) {
        this.id = player.id;
        this.name = player.name;
        this.numberStat = numberStat;
        this.valueStat = valueStat;
        this.subTextStat = subTextStat;
    }
}
