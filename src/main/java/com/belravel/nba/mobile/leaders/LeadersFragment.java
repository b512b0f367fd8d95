/*
 * Shows one leaders list for a single filter choice, taken from the arguments set by
 * createFragment. It loads league stats with the team id as loading id and a one-entry parameter
 * map from query parameter to item id. The first stats section becomes LeaderPlayer rows for the
 * adapter. On tablets the adapter forwards row clicks to the host activity through
 * OnPlayerClickedInterface; otherwise it opens the player pager itself.
 */
package com.belravel.nba.mobile.leaders;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.util.config.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class LeadersFragment extends RxLoadingFragment<LeagueStatsData>{

    private String mQueryParameter;
    private String mQueryId;
    /**
     * Set only when the host context implements the interface; it stays null otherwise.
     */
    private OnPlayerClickedInterface onPlayerClickedInterface;

    public LeadersFragment() {
    }
    LeagueStatsData data;
    public static final String ARG_QUERY_PARAMETER = "LeadersFragment Query Parameter";
    public static final String ARG_ID = "Leaders Fragment Query ID";
    public static final String ARG_TEAM_ID = "Leaders Fragment Team ID";
    private RecyclerView mRecyclerView;
    private LeadersRecyclerViewAdapter adapter;
    /**
     * From the arguments, so each instance loads with the team id it was created for.
     */
    private String teamID = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof OnPlayerClickedInterface){
            this.onPlayerClickedInterface = (OnPlayerClickedInterface) context;
        }
    }

    @Override
    protected Class<LeagueStatsData> getClazz() {
        return LeagueStatsData.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Read before super.onCreate, so the fields are set before the base class's onCreate runs.
        // This needs the arguments Bundle that createFragment attaches.
        Bundle args = getArguments();
        this.mQueryParameter = args.getString(ARG_QUERY_PARAMETER);
        this.mQueryId = args.getString(ARG_ID);
        // Defaults to "" when the argument is missing, which becomes the loading id.
        this.teamID = args.getString(ARG_TEAM_ID, "");

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.recyclerview_fragment, container, false);
        mRecyclerView = v.findViewById(R.id.leaders_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if(Config.isTABLET) {
            // Only tablets get the click listener; without it, the adapter starts the player pager
            // activity on click.
            adapter = new LeadersRecyclerViewAdapter(getContext(),onPlayerClickedInterface);
        } else {
            adapter = new LeadersRecyclerViewAdapter(getContext());
        }
        mRecyclerView.setAdapter(adapter);
        return v;
    }

    /**
     * Builds the fragment through arguments so that a recreated instance keeps the same query and
     * team.
     */
    public static Fragment createFragment(String queryParameter, String queryId, String teamId) {
        Bundle arguments = new Bundle();
        arguments.putString(LeadersFragment.ARG_QUERY_PARAMETER, queryParameter);
        arguments.putString(LeadersFragment.ARG_ID, queryId);
        arguments.putString(LeadersFragment.ARG_TEAM_ID, teamId);
        Log.d("abcde ",teamId);
        LeadersFragment fragment = new LeadersFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_LEAGUE_LEADERS);
            }
        });
    }
    @Override
    protected Observable<String> getLoadingIdObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Log.d("abcdef ", "abb "+teamID);
                return teamID;
            }
        });
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                HashMap<String, String> map = new HashMap<>(1);
                // For example, parameter "stat" and id "goals" send the single pair stat=goals.
                map.put(mQueryParameter, mQueryId);
                return map;
            }
        });
    }

    @Override
    protected void onDataAvailable (LeagueStatsData data) {
        this.data = data;

        // Each player's labels come from that player's row of the first section, which needs at
        // least two values. For example, values "1" and "25" give numberStat "1 " and valueStat "25 ",
        // and subTextStat is value 1's trimmed pluralDesc. Otherwise all three stay empty.
        final ArrayList<LeaderPlayer> playersData = new ArrayList<LeaderPlayer>(this.data.statsSections.get(0).size());
        // The loop runs over the section's players. Stats rows are checked separately, because
        // there may be fewer rows than players; a player without a row gets empty labels.
        for (int i = 0; i < this.data.statsSections.get(0).players.size(); i++) {
            String numberStat = "";
            String valueStat = "";
            String subTextStat = "";
            if (this.data.statsSections.get(0).size() > i
                    && this.data.statsSections.get(0).get(i).size() > 1) {
                numberStat += this.data.statsSections.get(0).get(i).get(0).value + " ";
                valueStat += this.data.statsSections.get(0).get(i).get(1).value + " ";
                subTextStat = !this.data.statsSections.get(0).get(i).get(1).pluralDesc.trim().isEmpty() ? this.data.statsSections.get(0).get(i).get(1).pluralDesc.trim() : "";
            }
            playersData.add(new LeaderPlayer(this.data.statsSections.get(0).players.get(i),numberStat,valueStat,subTextStat));
        }

        // Replaces the adapter's whole list and redraws every row.
        adapter.setPlayersData(playersData);
        adapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the host activity to receive the id of a tapped player.
     */
    public interface OnPlayerClickedInterface{
        void onPlayerClicked(String playerId);
    }
}
