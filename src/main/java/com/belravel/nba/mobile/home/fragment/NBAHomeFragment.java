/*
 * Builds one list of cards for each fragment instance. onCreate creates the adapter and starts the
 * feed load, so the adapter outlives any view, and onCreateView only attaches it to a fresh
 * RecyclerView. The feed is fetched and parsed off the main thread, and each Card node becomes a
 * ShadowCard. The kept cards are appended to the shared cards list on the main thread before the
 * adapter redraws. The adapter maps each card's type to its index in TYPES, which picks both the
 * layout and the holder class, and only the box-score holders get the shared
 * RecyclerViewDataLoader.
 */
package com.belravel.nba.mobile.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader;
import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.recycler.BaseViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD12ViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1BViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD1ViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD7BViewHolder;
import com.belravel.nba.mobile.home.recycler.scheduleviewholders.ScheduleD7ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The home screen's cards: the cards feed (BaseConfig.CARDS_URL and the fragment's path, by
 * default LOADING_PATH_CARDS) in a list, each card shown by the holder for its type. Cards of
 * other types are left out.
 */
public class NBAHomeFragment extends YinzSupportFragment {

    public static boolean flipFeatureImages = false;

    private static final String ARG_PATH = "home fragment cards path";
    /**
     * Order matters: a type's index here is its view type, and onCreateViewHolder picks layouts by
     * index ranges (0 to 1, 2 to 3, then 4).
     */
    private static final List<String> TYPES = Arrays.asList("D1", "D1B", "D7", "D7B", "D12");

    /**
     * Shared by the load's subscriber and the adapter; its order is the order of the kept feed
     * cards.
     */
    private final List<ShadowCard> cards = new ArrayList<ShadowCard>();
    private CardsAdapter adapter;

    /**
     * A null path is the home cards.
     */
    public static NBAHomeFragment newInstance(String path) {
        NBAHomeFragment fragment = new NBAHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new CardsAdapter();
        String argument = getArguments() == null ? null : getArguments().getString(ARG_PATH);
        // A missing argument bundle and a null path both fall back to the home cards path.
        String path = argument == null ? getString(R.string.LOADING_PATH_CARDS) : argument;
        // The callable runs on an io thread and the result is delivered on the main thread, so
        // cards and the adapter are only touched there.
        Observable.fromCallable(() -> {
            List<ShadowCard> loaded = new ArrayList<ShadowCard>();
            for (Node node : ConnectionFactory.loadNode(BaseConfig.CARDS_URL, path, "", null).getChildrenWithName("Card")) {
                // loaded.size() is the count of cards kept so far, so carouselPosition matches the
                // card's index in the list: for feed types D1, X9, D7, the D7 card gets position
                // 1, not 2.
                ShadowCard card = new ShadowCard(node, loaded.size());
                // Filtering here keeps getItemViewType from ever returning -1 and
                // onCreateViewHolder from indexing TYPES out of range.
                if (TYPES.contains(card.type)) {
                    loaded.add(card);
                }
            }
            return loaded;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    // Appended to a list that starts empty for this instance; a load error is only
                    // logged and leaves the list empty.
                    cards.addAll(loaded);
                    adapter.notifyDataSetChanged();
                }, error -> DLog.e("NBAHomeFragment", error));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setId(R.id.home_cards);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    private class CardsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        /**
         * Built with the adapter in onCreate, while the fragment is attached, so requireActivity
         * succeeds; the loader calls notifyItemChanged on this adapter when a box score arrives.
         */
        private final RecyclerViewDataLoader loader = new RecyclerViewDataLoader(requireActivity().getApplication(), this);

        @Override
        public int getItemCount() {
            return cards.size();
        }

        @Override
        public int getItemViewType(int position) {
            return TYPES.indexOf(cards.get(position).type);
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Example: view type 3 (D7B) is not below 2 but is below 4, so it gets
            // card_schedule_d7; 4 (D12) falls through to card_schedule_d12.
            int layout = viewType < 2 ? R.layout.card_schedule_d1 : viewType < 4 ? R.layout.card_schedule_d7 : R.layout.card_schedule_d12;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // Only the D1B and D7B holders receive the loader; any index past D7B builds a D12
            // holder.
            switch (TYPES.get(viewType)) {
                case "D1":
                    return new ScheduleD1ViewHolder(view);
                case "D1B":
                    return new ScheduleD1BViewHolder(view, loader);
                case "D7":
                    return new ScheduleD7ViewHolder(view);
                case "D7B":
                    return new ScheduleD7BViewHolder(view, loader);
                default:
                    return new ScheduleD12ViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            holder.bind(cards.get(position));
        }
    }
}
