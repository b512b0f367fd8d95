/*
 * Copies one team's name, record, tri-code, score and score detail from its node's Name, Record,
 * TriCode, Score and ScoreDetail child texts.
 */
package com.belravel.nba.mobile.scores.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * One side of a game in a scores feed.
 */
public class Team implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String record;
    public String triCode;
    public String score;
    public String scoreDetail;

    public Team(Node node) {
        name = node.getTextForChild("Name");
        record = node.getTextForChild("Record");
        triCode = node.getTextForChild("TriCode");
        // The score stays text as given and is never parsed into a number.
        score = node.getTextForChild("Score");
        scoreDetail = node.getTextForChild("ScoreDetail");
    }
}
