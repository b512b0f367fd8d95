/*
 * Binds LeaderPlayer rows into a list and handles taps on them. With a click listener it keeps one
 * row marked as selected and passes the player id on. Without one it opens the player pager with
 * every id and the tapped one. setPlayersData must be called before rows appear, since the item
 * count is 0 until then.
 */
package com.belravel.nba.mobile.leaders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_haw.android.R;
import com.belravel.nba.mobile.player.AflPlayerPagerActivity;
import com.belravel.nba.mobileapp.databinding.LeadersPlayerViewBinding;

import java.util.ArrayList;

public class LeadersRecyclerViewAdapter extends RecyclerView.Adapter<LeadersRecyclerViewAdapter.LeadersRecyclerViewHolder> {

    /**
     * Parallel to playersData and rebuilt with it, so the pager gets ids in list order.
     */
    private String[] playerIds;
    private Context context;
    ArrayList<LeaderPlayer> playersData;
    private LeadersFragment.OnPlayerClickedInterface onPlayerClickedInterface;
    /**
     * Starts at 0, so the first tap clears row 0's mark before marking the tapped row; it is not
     * reset by setPlayersData.
     */
    private int selectedPosition;

    public void setPlayersData(ArrayList<LeaderPlayer> playersData) {
        this.playersData = playersData;
        this.playerIds = new String[this.playersData.size()];
        for(int i=0; i< this.playersData.size(); i++){
            this.playerIds[i] = playersData.get(i).id;
        }
    }

    public LeadersRecyclerViewAdapter(Context context){
            this(context, null);
    }

    public LeadersRecyclerViewAdapter(Context context, LeadersFragment.OnPlayerClickedInterface onPlayerClickedInterface) {
        this.context = context;
        this.onPlayerClickedInterface = onPlayerClickedInterface;
    }


    @Override
    public LeadersRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaders_player_view, parent, false);
        return new LeadersRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LeadersRecyclerViewHolder holder, final int position) {
        holder.binding.setPlayer(this.playersData.get(position));
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( onPlayerClickedInterface != null) {
                    // Clears the old row and redraws it before marking the new one, so at most one
                    // row shows as selected.
                    if (selectedPosition >= 0 && selectedPosition < playersData.size()) {
                        playersData.get(selectedPosition).isSelected = false;
                        notifyItemChanged(selectedPosition);
                    }
                    playersData.get(position).isSelected = true;
                    selectedPosition = position;
                    notifyItemChanged(position);
                    onPlayerClickedInterface.onPlayerClicked(playersData.get(position).id);

                } else if(context!=null) {
                    Intent intent = new Intent(context, AflPlayerPagerActivity.class);
                    intent.putExtra("AflPlayerPagerActivity Player Id Array", playerIds);
                    intent.putExtra("AflPlayerPagerActivity Current Player Id", playersData.get(position).id);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.playersData == null ? 0 : this.playersData.size();
    }

    class LeadersRecyclerViewHolder extends RecyclerView.ViewHolder{

        LeadersPlayerViewBinding binding;
        View view;

        public LeadersRecyclerViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // The binding is created once per holder; onBindViewHolder only swaps the player it
            // shows.
            this.binding = LeadersPlayerViewBinding.bind(itemView);
        }
    }
}
