/*
 * Shows a game's shots and goals as icons over a rink image, filtered by team and period toggle
 * buttons, with a summary line of shot count and average distance. The RxLoadingFragment base does
 * the loading: the two observables supply the loading path and the game id from the arguments, and
 * onDataAvailable receives the parsed IcetrackerData. onCreateView sets the default filters and
 * wires the buttons. onDataAvailable labels the team buttons, sizes the rink to the court image,
 * syncs the buttons and places one icon per event. Each click updates button selection,
 * updateSelections rebuilds the filter sets from the buttons, and restrictIcons recomputes icon
 * visibility and the summary.
 */
package com.belravel.nba.mobile.gamestats.icetracker;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.ui.AbsoluteIconView;
import com.belravel.nba.mobile.gamestats.icetracker.data.IceTrackerEvent;
import com.belravel.nba.mobile.gamestats.icetracker.data.IcetrackerData;
import com.belravel.nba.mobile.util.config.Config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import rx.Observable;

public class IceTrackerFragment extends RxLoadingFragment<IcetrackerData> implements View.OnClickListener
{
    /**
     * Set by onDataAvailable. populateState, populateIcons and restrictIcons read it, so they run
     * only after a non-null delivery.
     */
    protected IcetrackerData dataIcetracker;

    private String gameId;

    private View rootView;
    private AbsoluteIconView rink;
    private View buttonShots, buttonHits, buttonPenalties;
    private View buttonAway, buttonHome;
    private View buttonFirst, buttonSecond, buttonThird, buttonOT;
    private TextView buttonShotsText, buttonHitsText, buttonPenaltiesText;
    private TextView buttonAwayText,buttonHomeText;
    private TextView buttonFirstText, buttonSecondText, buttonThirdText, buttonOTText;

    /**
     * Only ever set to SHOT, in onCreateView. restrictIcons compares each event's type against it.
     */
    private IceTrackerEvent.Type selectedType;
    private Set<IceTrackerEvent.Team> selectedTeams;
    private Set<IceTrackerEvent.Period> selectedPeriods;
    /**
     * populateState copies this onto both team buttons, one as selected and the other as not, so
     * exactly one team button starts out selected.
     */
    private boolean homeSelected = true;

    /**
     * Holds one icon per event, so a filter change only flips each icon's visible flag and the
     * rink is not rebuilt. It stays null until data arrives, which restrictIcons checks.
     */
    private Map<IceTrackerEvent, AbsoluteIconView.Icon> icons;

    /**
     * The id stored under GAME_ID is read back by getLoadingIdObservable and
     * getAnalyticsMinorString.
     */
    public static Fragment newInstance(String gameId){
        Bundle args = new Bundle();
        args.putSerializable("GAME_ID",gameId);
        IceTrackerFragment frag = new IceTrackerFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected Class<IcetrackerData> getClazz() {
        return IcetrackerData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        // fromCallable defers the resource lookup until subscription instead of doing it when the
        // observable is built.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_GAMETRACKER_ICETRACKER);
            }
        });
    }

    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // The id is also cached in gameId for the analytics getter. The arguments must be
                // set, as newInstance does.
                Bundle args = getArguments();
                IceTrackerFragment.this.gameId = args.getString("GAME_ID");
                return gameId;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The defaults are the shot type, the client team only and all four periods. These sets
        // must exist before any click or data delivery reaches restrictIcons.
        selectedType = IceTrackerEvent.Type.SHOT;
        selectedTeams = new HashSet<IceTrackerEvent.Team>();
        selectedTeams.add(IceTrackerEvent.Team.CLIENT);
        selectedPeriods = new HashSet<IceTrackerEvent.Period>();
        selectedPeriods.add(IceTrackerEvent.Period.ONE);
        selectedPeriods.add(IceTrackerEvent.Period.TWO);
        selectedPeriods.add(IceTrackerEvent.Period.THREE);
        selectedPeriods.add(IceTrackerEvent.Period.OT);

        rootView = inflater.inflate(R.layout.icetracker_activity, container, false);
        // Kept invisible until onDataAvailable has filled in the labels and icons.
        rootView.setVisibility(View.INVISIBLE);

        // onDataAvailable labels this button with the other team and buttonHome with the client
        // team. Both go through onClick.
        buttonAway = rootView.findViewById(R.id.icetracker_button_home);
        buttonAwayText = buttonAway.findViewById(R.id.button_page_seg2_r_text);
        buttonAway.setOnClickListener(this);
        buttonHome = rootView.findViewById(R.id.icetracker_button_away);
        buttonHomeText = buttonHome.findViewById(R.id.button_page_seg2_l_text);
        buttonHome.setOnClickListener(this);

        // The four period buttons share a segmented layout. Each one looks up its text view by
        // position before getting its label.
        buttonFirst = rootView.findViewById(R.id.icetracker_button_first);
        buttonFirstText = buttonFirst.findViewById(R.id.button_page_seg4_l_text);
        buttonFirstText.setText("1");
        buttonFirst.setOnClickListener(this);
        buttonSecond = rootView.findViewById(R.id.icetracker_button_second);
        buttonSecondText = buttonSecond.findViewById(R.id.button_page_seg4_c_text);
        buttonSecondText.setText("2");
        buttonSecond.setOnClickListener(this);
        buttonThird = rootView.findViewById(R.id.icetracker_button_third);
        buttonThirdText = buttonThird.findViewById(R.id.button_page_seg4_c_text);
        buttonThirdText.setText("3");
        buttonThird.setOnClickListener(this);
        buttonOT = rootView.findViewById(R.id.icetracker_button_ot);
        buttonOTText = buttonOT.findViewById(R.id.button_page_seg4_r_text);
        buttonOTText.setText("OT");
        buttonOT.setOnClickListener(this);

        rink = rootView.findViewById(R.id.icetracker_rink);
        return rootView;

    }

    @Override
    protected void onDataAvailable(IcetrackerData data) {
        dataIcetracker = data;
        // With no data the view stays invisible and nothing below runs.
        if(dataIcetracker == null){
            //TODO PROPERLAY HANDLE ERROR STATE
            return;
        }

        // Prefers the mascot in upper case and falls back to the team name as given.
        if(dataIcetracker.otherTeam.mascot != null)
        {
            buttonAwayText.setText(dataIcetracker.otherTeam.mascot.toUpperCase());
        }
        else
        {
            buttonAwayText.setText(dataIcetracker.otherTeam.name);
        }
        if(dataIcetracker.clientTeam.mascot != null)
        {
            buttonHomeText.setText(dataIcetracker.clientTeam.mascot.toUpperCase());
        }
        else
        {
            buttonHomeText.setText(dataIcetracker.clientTeam.name);
        }

        // Deferred with post so the court image's measured size is read later rather than during
        // this call. The rink then gets exactly that size, for example 1080 by 540, so icons are
        // placed over the image's area.
        rink.post(new Runnable() {
            @Override
            public void run() {
                ImageView courtImageView = rootView.findViewById(R.id.st_shot_court_image);
                int width = courtImageView.getMeasuredWidth();
                int height = courtImageView.getMeasuredHeight();
                rink.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
            }
        });

        // Button state is set before the icons because populateIcons ends in restrictIcons, which
        // reads buttonHome's selection to choose home or away stats.
        populateState();
        populateIcons();
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Without overtime the OT button and its text are disabled and the button is shown deselected.
     */
    private void populateState(){
        buttonAway.setSelected( !homeSelected);
        buttonHome.setSelected( homeSelected);
        buttonFirst.setSelected( selectedPeriods.contains(IceTrackerEvent.Period.ONE));
        buttonSecond.setSelected( selectedPeriods.contains(IceTrackerEvent.Period.TWO));
        buttonThird.setSelected( selectedPeriods.contains(IceTrackerEvent.Period.THREE));
        if(dataIcetracker.hasOT){
            buttonOT.setEnabled(true);
            buttonOTText.setEnabled(true);
            buttonOT.setSelected( selectedPeriods.contains(IceTrackerEvent.Period.OT));
        }
        else{
            buttonOT.setEnabled(false);
            buttonOTText.setEnabled(false);
            buttonOT.setSelected( false);
        }

    }

    private void populateIcons(){
        // Rebuilt from scratch on each data delivery, so earlier icons and the old map are
        // dropped.
        rink.clearIcons();
        icons = new HashMap<IceTrackerEvent, AbsoluteIconView.Icon>();
        for( IceTrackerEvent e : dataIcetracker.events){
            // Goals get their own drawable, and every other event type uses the shot drawable.
            boolean isGoal =  e.type == IceTrackerEvent.Type.GOAL;

            int iconid = isGoal ? R.drawable.tracker_goal_mob : R.drawable.tracker_shot_mob;
            // Each icon is keyed by its event so that restrictIcons can later change its
            // visibility.
            icons.put(e, rink.addIcon( iconid, e.y, e.x * 2));
        }
        restrictIcons();
    }

    private void restrictIcons() {
        // Clicks can arrive before any data, when no icons exist yet.
        if(icons == null)
            return;
        for( Map.Entry<IceTrackerEvent,AbsoluteIconView.Icon> e : icons.entrySet() ) {
            AbsoluteIconView.Icon icon = e.getValue();
            // An icon is visible only when its team and period are both selected and its type
            // matches, and with SHOT selected goals show too. Example: a CLIENT goal in period TWO
            // shows while Home and 2 are selected and hides once 2 is deselected.
            icon.visible =  selectedTeams.contains(e.getKey().team)
                            && selectedPeriods.contains(e.getKey().period)
                            && ( selectedType == e.getKey().type ||
                                 (selectedType == IceTrackerEvent.Type.SHOT && e.getKey().type == IceTrackerEvent.Type.GOAL ) );
        }

        // The summary comes from per-period counts and distance totals in the data, not from the
        // visible icons. The H fields are used while Home is selected, and the A fields otherwise.
        int nshots = 0;
        float dist = 0;

        if( buttonHome.isSelected() ) {
            if( selectedPeriods.contains( IceTrackerEvent.Period.ONE ) ) {
                nshots += dataIcetracker.shots1H;
                dist += dataIcetracker.shotDist1H;
            }
            if( selectedPeriods.contains( IceTrackerEvent.Period.TWO ) ) {
                nshots += dataIcetracker.shots2H;
                dist += dataIcetracker.shotDist2H;
            }
            if( selectedPeriods.contains( IceTrackerEvent.Period.THREE ) ) {
                nshots += dataIcetracker.shots3H;
                dist += dataIcetracker.shotDist3H;
            }
            if( selectedPeriods.contains( IceTrackerEvent.Period.OT ) ) {
                nshots += dataIcetracker.shotsOH;
                dist += dataIcetracker.shotDistOH;
            }
        }

        else {
            if( selectedPeriods.contains( IceTrackerEvent.Period.ONE ) ){
                nshots += dataIcetracker.shots1A;
                dist += dataIcetracker.shotDist1A;
            }
            if( selectedPeriods.contains( IceTrackerEvent.Period.TWO ) ) {
                nshots += dataIcetracker.shots2A;
                dist += dataIcetracker.shotDist2A;
            }
            if( selectedPeriods.contains(IceTrackerEvent.Period.THREE ) ) {
                nshots += dataIcetracker.shots3A;
                dist += dataIcetracker.shotDist3A;
            }
            if( selectedPeriods.contains( IceTrackerEvent.Period.OT ) ) {
                nshots += dataIcetracker.shotsOA;
                dist += dataIcetracker.shotDistOA;
            }
        }

        // The summary stays empty with no shots. The average is the distance total divided by the
        // count, then converted from feet in metric mode. Example: Home with periods 1 and 2, 5
        // and 3 shots, and 150 and 90 ft gives 8 shots and 240 / 8 = 30.0 ft, or 9.1 meters.
        String s = "";
        if(nshots > 0 ){
            s = nshots + " SHOTS";
            dist /= nshots;
            if (Config.USE_METRIC)
                dist *= 0.3048F;// constant to conv feet to meters

            // A zero or negative average leaves only the shot count.
            if(dist > 0){
                s += " - AVG DISTANCE " + String.format("%.01f", dist);
                if (Config.USE_METRIC)
                    s += " meters";
                else
                    s += " ft";

            }
        }
        TextView tv = rootView.findViewById(R.id.icetracker_shot_stats);
        tv.setText( s );

        // Redraws the rink so the changed visible flags take effect.
        rink.postInvalidate();

    }

    @Override
    public void onClick(View v)
    {
        // Only the team and period buttons are handled, and any other view is ignored.
        if( isRestrictButton(v) ) {
            toggleButtonClicked(v);
        }
    }

    private boolean isRestrictButton(View v){
        return v.equals(buttonAway) || v.equals(buttonHome) || v.equals(buttonFirst) ||
                v.equals(buttonSecond) || v.equals(buttonThird) || v.equals(buttonOT);
    }

    private void toggleButtonClicked(View v){
        // [toggle button] - HOME and AWAY -
        if( v.equals(buttonHome) && !buttonHome.isSelected()) {
            homeSelected = true;
            buttonHome.setSelected( true);
            buttonAway.setSelected( false);
        }
        else if( v.equals(buttonAway) ){
            homeSelected = false;
            buttonHome.setSelected( false);
            buttonAway.setSelected( true);
        }
        else if( v.equals(buttonFirst) || v.equals(buttonSecond) || v.equals(buttonThird) || v.equals((buttonOT)) ){
            // Period buttons toggle independently, so any subset can be selected. With none
            // selected, no icons show and the summary is empty.
            v.setSelected( !v.isSelected() );
        }
        // Runs after every handled click, even when nothing changed.
        updateSelections();
    }

    private void updateSelections(){
        // The sets are rebuilt from the buttons' selected state instead of being patched, so after
        // a click the buttons decide the filters.
        selectedTeams = new HashSet<IceTrackerEvent.Team>();
        if( buttonAway.isSelected() )
            selectedTeams.add(IceTrackerEvent.Team.OTHER);
        if( buttonHome.isSelected() ) {
            selectedTeams.add(IceTrackerEvent.Team.CLIENT);
        }

        selectedPeriods = new HashSet<IceTrackerEvent.Period>();
        if( buttonFirst.isSelected() )
            selectedPeriods.add(IceTrackerEvent.Period.ONE);
        if( buttonSecond.isSelected() )
            selectedPeriods.add(IceTrackerEvent.Period.TWO);
        if( buttonThird.isSelected() )
            selectedPeriods.add(IceTrackerEvent.Period.THREE);
        if( buttonOT.isSelected() )
            selectedPeriods.add(IceTrackerEvent.Period.OT);

        restrictIcons();
    }



    @Override
    public String getAnalyticsMinorString() {
        // Falls back to the arguments when loading has not yet cached the id. The result can still
        // be null or empty if there are no arguments or no id.
        if(TextUtils.isEmpty(gameId)) {
            Bundle args = getArguments();
            if(args != null) {
                gameId = args.getString("GAME_ID");
            }
        }
        return gameId;
    }

    @Override
    public int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_gt_ice;
    }
}
