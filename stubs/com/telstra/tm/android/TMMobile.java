package com.telstra.tm.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adobe.mobile.Config;
import com.adobe.mobile.Media;
import com.adobe.mobile.MediaSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Telstra's TMMobile tracking wrapper over Adobe Mobile (not served): each call is
 * logged under the tag "TMMobile" and kept in sent, so that a run can show what was tracked. Only
 * Adobe's context is handed on, so that its own calls keep their data in the app's folders.
 */
public class TMMobile {

    public static final List<String> sent = new ArrayList<String>();

    private static void keep(String call) {
        sent.add(call);
        Log.i("TMMobile", call);
    }

    public static void tmInitConfig(Context context, TMMobileSupportedApps app, String version, boolean first, boolean second) {
        keep("tmInitConfig " + app + " " + version + " " + first + " " + second);
        Config.setContext(context);
    }

    public static void tmCollectLifecycleData(Activity activity) {
        keep("tmCollectLifecycleData " + activity.getClass().getSimpleName());
    }

    public static void tmTrackState(String state, Map<String, Object> data) {
        keep("tmTrackState " + state + (data == null ? "" : " " + data));
    }

    /**
     * The Adobe media settings for a video on demand.
     */
    public static MediaSettings tmConfigureVODTracking(String title, double duration, String playerName, String subType) {
        keep("tmConfigureVODTracking " + title + " " + duration + " " + playerName + " " + subType);
        return Media.settingsWith(title, duration, playerName, subType);
    }
}
