/*
 * Shows one player's profile. The view is inflated once, and changePlayer loads the player feed
 * for an id, then fills the name, number, position and headshot when the node arrives. The id
 * lives in the fragment arguments, so the first load on view creation and any later changePlayer
 * call read and write the same place.
 */
package com.belravel.nba.mobile.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.bumptech.glide.Glide;

/**
 * A player's profile from the player feed: headshot, name, number and position.
 */
public class AflPlayerFragment extends YinzSupportFragment {

    private static final String ARG_PLAYER_ID = "AflPlayerFragment player id";

    private final ViewFormatter format = new ViewFormatter();
    private View view;

    public static AflPlayerFragment newInstance(String playerId) {
        AflPlayerFragment fragment = new AflPlayerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PLAYER_ID, playerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.afl_player_fragment, container, false);
        // Creating the view starts the load for the id in the arguments; the views are filled
        // later by the load callback.
        changePlayer(requireArguments().getString(ARG_PLAYER_ID));
        return view;
    }

    /**
     * Loads that player's feed and shows the player in place.
     */
    public void changePlayer(String playerId) {
        // Writing the id back to the arguments makes a recreated view load this player rather than
        // the first one.
        requireArguments().putString(ARG_PLAYER_ID, playerId);
        new DataLoader(0, requireContext()) {
            @Override
            protected int getLoadingPath() {
                return R.string.LOADING_PATH_PLAYER;
            }

            @Override
            protected String getLoadingId() {
                // The id passed to this call chooses the feed that is loaded.
                return playerId;
            }
        }.dispatchLoad(new DataLoader.LoadFunctionWrapper() {
            @Override
            public void loadJSONCallback(String json) {
            }

            @Override
            public void loadCallback(Node node) {
                // The loaded node is read as a StatisticsPlayer; for example, the number "7" shows
                // as "#7".
                StatisticsPlayer player = new StatisticsPlayer(node);
                format.formatTextView(view, R.id.player_name, player.name);
                format.formatTextView(view, R.id.player_number, "#" + player.number);
                format.formatTextView(view, R.id.player_position, player.position);
                Glide.with(view).load(player.imageUrl).into((ImageView) view.findViewById(R.id.player_headshot));
            }

            @Override
            public void populateCallback() {
            }
        }, false);
    }
}
