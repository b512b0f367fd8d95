package com.nielsen.app.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Nielsen App SDK (not served): valid when its app info names an app id; each
 * call is logged under the tag "AppSdk" and kept in sent, so that a run can show what was reported.
 */
public class AppSdk {

    public static final List<String> sent = new ArrayList<String>();

    private final JSONObject appInfo;

    public AppSdk(Context context, JSONObject appInfo, IAppNotifier notifier) {
        this.appInfo = appInfo;
        keep("AppSdk " + appInfo);
    }

    private static void keep(String call) {
        sent.add(call);
        Log.i("AppSdk", call);
    }

    public boolean isValid() {
        return appInfo != null && !appInfo.optString("appid").isEmpty();
    }

    public void loadMetadata(JSONObject metadata) {
        keep("loadMetadata " + metadata);
    }

    public static void appInForeground(Context context) {
        keep("appInForeground");
    }

    public static void appInBackground(Context context) {
        keep("appInBackground");
    }
}
