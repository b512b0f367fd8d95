/*
 * Shows the available modes as a column of white text rows and switches the app to the tapped one.
 * newInstance fills a static list shared by every instance, using the backup modes when given an
 * empty list. onCreateView builds one clickable TextView per mode, tagged with its id. onClick
 * reads that id back to set the base URL, the current mode and the default request parameter, and
 * tells the host context about the switch.
 */
package com.belravel.nba.mobile.appmode;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.mode.Mode;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.application.IntegrationInitializer;

import java.util.ArrayList;
import java.util.List;

public class appModeSwitcherFragment extends YinzSupportFragment {

    /**
     * Static, so it outlives instances; once it holds any mode, newInstance leaves it unchanged
     * whatever list it is given.
     */
    static List<Mode> modes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FrameLayout rootView = (FrameLayout) inflater.inflate(R.layout.app_switch_dropdown_fragment, container, false);
        LinearLayout textViewHolder = rootView.findViewById(R.id.layout_for_text_views);


        for (Mode mode : modes) {

            TextView tv = new TextView(getContext());
            tv.setText(mode.getName());
            Log.d("abcd"," .. "+mode.getName());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            tv.setPadding(0, 5, 0, 5);
            tv.setTextColor(Color.WHITE);
            // The mode id stored as the tag is the only link onClick has back to the tapped mode.
            tv.setTag(mode.getId());

            //listener for selection
            tv.setOnClickListener(this);
            textViewHolder.addView(tv);

        }


        return rootView;
    }


    public static appModeSwitcherFragment newInstance(List<Mode> modesList) {
        if(modes.size() == 0) {
            if (modesList.size() == 0) {
                //default mode
                modes.addAll(IntegrationInitializer.backupModes);
            } else {
                modes.addAll(modesList);
            }
        }
        return new appModeSwitcherFragment();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        BaseConfig.setBaseUrlFromLeagueMap (v.getTag().toString());
        Mode selectedMode = ModeManager.getModeWithId(v.getTag().toString());
        // After the mode is set, the host context is cast to ModeManager.OnModeSwitchListener, so
        // a host that does not implement it throws ClassCastException.
        ModeManager.setCurrentMode(selectedMode);
        ((ModeManager.OnModeSwitchListener)getContext()).onModeSwitched(selectedMode);
        ConnectionFactory.DEFAULT_PARAMETERS.put("mode",selectedMode.getId());

    }
}
