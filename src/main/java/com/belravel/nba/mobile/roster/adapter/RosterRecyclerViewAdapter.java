/*
 * Headers and players sit in one flat list of StatisticsPlayer entries, which updateSort reorders
 * in place. Each entry's isHeader decides its layout, whether its row gets a click listener and
 * how it is bound.
 */
package com.belravel.nba.mobile.roster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.ui.ViewFormatter;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.roster.SortRosterActivity;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A roster's rows: section headers and players. Each section keeps its place and its header on
 * top; the sort orders the players within it, ties by number. A player's row carries the player
 * as its tag, and its clicks go to the activity.
 */
public class RosterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compares number strings by length first, so "9" comes before "10" and "12" before "23",
     * which matches numeric order for digit strings.
     */
    private static final Comparator<StatisticsPlayer> BY_NUMBER = Comparator.<StatisticsPlayer>comparingInt(p -> p.number.length()).thenComparing(p -> p.number);

    private final YinzMenuActivity activity;
    private final ViewFormatter format = new ViewFormatter();
    /**
     * updatePlayers replaces this with the caller's own list, and updateSort then sorts that list
     * in place.
     */
    private ArrayList<StatisticsPlayer> players = new ArrayList<StatisticsPlayer>();

    public RosterRecyclerViewAdapter(YinzMenuActivity activity) {
        this.activity = activity;
    }

    /**
     * One player card serves every preset here.
     */
    public void setPlayerCardPreset(String preset) {
    }

    public void updatePlayers(ArrayList<StatisticsPlayer> players) {
        this.players = players;
    }

    public void updateSort(SortRosterActivity.SortSelection sort) {
        // In the negated isHeader key, false orders before true, which puts each header ahead of
        // its section's players.
        Comparator<StatisticsPlayer> order = Comparator.<StatisticsPlayer>comparingInt(p -> p.sectionOrder).thenComparing(p -> !p.isHeader());
        if (sort == SortRosterActivity.SortSelection.NAME) {
            order = order.thenComparing(p -> p.name);
        } else if (sort == SortRosterActivity.SortSelection.POSITION) {
            // Any other selection adds no key here and falls straight through to the number.
            order = order.thenComparing(p -> p.position);
        }
        // Example: in one section, "Smith" #4 and "Adams" #10 sort Adams then Smith by name, and
        // #4 then #10 when no key is added.
        players.sort(order.thenComparing(BY_NUMBER));
    }

    /**
     * The row's layout.
     */
    @Override
    public int getItemViewType(int position) {
        // The layout id also serves as the view type, so onCreateViewHolder can inflate it
        // directly.
        return players.get(position).isHeader() ? R.layout.roster_section_header : R.layout.roster_player_row;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.roster_player_row) {
            row.setOnClickListener(activity);
        }
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatisticsPlayer player = players.get(position);
        View row = holder.itemView;
        // The header layout's root view is used as a TextView that holds the section name.
        if (player.isHeader()) {
            ((TextView) row).setText(player.name);
            return;
        }
        // The tag is set on every bind so that a recycled row carries its current player.
        row.setTag(player);
        format.formatTextView(row, R.id.roster_player_number, player.number);
        format.formatTextView(row, R.id.roster_player_name, player.name);
        format.formatTextView(row, R.id.roster_player_position, player.position);
        Glide.with(row).load(player.imageUrl).into((ImageView) row.findViewById(R.id.roster_player_thumb));
    }

    @Override
    public int getItemCount() {
        return players.size();
    }
}
