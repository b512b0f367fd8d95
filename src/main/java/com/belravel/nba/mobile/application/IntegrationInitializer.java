package com.belravel.nba.mobile.application;

import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.util.config.BaseConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's built-in integration settings: the modes the mode switcher lists when none have loaded.
 */
public class IntegrationInitializer {

    public static List<Mode> backupModes = new ArrayList<Mode>(Collections.singletonList(
            new Mode(BaseConfig.APP_ID, "Home", "", "", null, true, false)));
}
