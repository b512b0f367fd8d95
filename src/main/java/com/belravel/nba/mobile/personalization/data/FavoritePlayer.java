package com.belravel.nba.mobile.personalization.data;

import java.io.Serializable;

/**
 * A player of the league player list, ordered by last name, then first name.
 */
public class FavoritePlayer implements Serializable {

    public String id;
    public String lastName;
    public String sortField;

    public FavoritePlayer(String id, String externalId, String firstName, String lastName, String nameRank) {
        this.id = id;
        this.lastName = lastName;
        this.sortField = lastName + " " + firstName;
    }
}
