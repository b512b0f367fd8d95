package com.belravel.common.android.fragment;

import android.app.Application;

/**
 * A DataLoader that works without a screen and can ask for one league's data.
 */
public abstract class DataSupportLoader extends DataLoader {

    public DataSupportLoader(int loadingType, Application application) {
        super(loadingType, application);
    }

    public void setLeagueParam(String league) {
        parameters.put("league", league);
    }
}
