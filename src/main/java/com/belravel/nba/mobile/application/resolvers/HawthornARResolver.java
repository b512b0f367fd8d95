/*
 * Handles a URL for the Unity AR scene. It reads an optional numeric scene id from the query and
 * writes a fixed asset bundle location and that id into the shared player-preferences file. It
 * then returns an intent for UnityPlayerActivity.
 */
package com.belravel.nba.mobile.application.resolvers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.hawthornar.UnityPlayerActivity;

/**
 * Resolver for the Unity AR experience. Stores the asset bundle location and the requested scene id in the
 * Unity player preference file, then launches the Unity activity.
 */
public class HawthornARResolver extends AbstractYcUrlResolver {

    @Override
    public Intent resolve(YCUrl url, Context context) {

        String facepaintImg = url.getQueryParameter("facepaint_url");
        String filepath = "http://assets.example/afl_league/shared/afl_league/Unity/HAW/UnityAssetBundles/";
        // Defaults to scene 0 when scene_id is absent or empty; a non-numeric value makes parseInt
        // throw NumberFormatException.
        int scene_id =  0;
        if (url.getQueryParameter("scene_id") != null && !url.getQueryParameter("scene_id").isEmpty()) {
          scene_id = Integer.parseInt(url.getQueryParameter("scene_id"));
        }

        SharedPreferences settings =
            context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();

        editor.putString("facepaint_url", filepath);
        editor.putInt("scene_id", scene_id);

        // commit writes synchronously, so both values are stored before the caller can launch the
        // returned intent.
        editor.commit();

        DLog.v("saintsFacePaint", "Scene_ID is " + scene_id);
        return new Intent(context, UnityPlayerActivity.class);
    }



    @Override
    public String[] getFeatures() {
        return new String[]{"YC_UNITY"};
    }

}
