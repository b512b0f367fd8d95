package com.belravel.nba.mobile.util;

import android.content.Context;
import android.os.Bundle;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

/**
 * The custom targeting values sent with the app's ad requests; init fills them from the app's
 * settings.
 */
public class GoogleCPTManager implements YinzMenuActivity.AdExtrasInterface {

    private static final Bundle cptExtras = new Bundle();

    public static void init(Context context) {
        cptExtras.putString("app_id", context.getString(R.string.app_id));
    }

    public static Bundle getCPTExtras() {
        return cptExtras;
    }

    @Override
    public Bundle getAdExtras() {
        return getCPTExtras();
    }
}
