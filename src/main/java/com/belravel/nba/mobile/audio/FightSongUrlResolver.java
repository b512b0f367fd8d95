/*
 * Maps yc FIGHT_SONG links to an intent for FightSongActivity. Each query parameter that is
 * present is copied into its matching extra, and absent ones are left out.
 */
package com.belravel.nba.mobile.audio;

import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.YCUrl;

/**
 * Opens the club song: "yc://feature/FIGHT_SONG?club_id=..&song_url=..&lyrics_url=..&page_title=..&song_title=..",
 * every parameter optional.
 */
public class FightSongUrlResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl url, Context context) {
        Intent intent = new Intent(context, FightSongActivity.class);
        put(intent, FightSongActivity.EXTRA_ID, url.getQueryParameter("club_id"));
        put(intent, FightSongActivity.EXTRA_SONG_URL, url.getQueryParameter("song_url"));
        put(intent, FightSongActivity.EXTRA_LYRICS_URL, url.getQueryParameter("lyrics_url"));
        put(intent, FightSongActivity.EXTRA_PAGE_TITLE, url.getQueryParameter("page_title"));
        put(intent, FightSongActivity.EXTRA_SONG_TITLE, url.getQueryParameter("song_title"));
        return intent;
    }

    /**
     * Skips null so that an absent parameter adds no extra; an empty value such as song_title= is
     * still put, as "".
     */
    private static void put(Intent intent, String extra, String value) {
        if (value != null) {
            intent.putExtra(extra, value);
        }
    }

    @Override
    public String[] getFeatures() {
        // The one yc feature name this resolver answers to.
        return new String[]{"FIGHT_SONG"};
    }
}
