/*
 * Holds the list of media items shown by a RecyclerView and hands view-type choice and holder
 * creation to the shared MediaItemViewFactory. The setItems overloads only replace the list and
 * call no notify method themselves. Binding delegates to each holder and, for holders that support
 * sharing, adds a listener that opens a share popup for the bound item.
 */
package com.belravel.nba.mobile.home.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.common.android.ui.recycler.ShareButtonClick;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.media.list.MediaRow;
import com.belravel.nba.mobile.social.ShareLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaRecyclerViewAdapter extends RecyclerView.Adapter<Bindable<MediaItem>> {

    /**
     * Static, so it applies to every adapter; the factory reads it when inflating the default
     * media layout.
     */
    public static boolean USE_CROPPED_MEDIA_IMAGES = false;

    // Optional hook that reworks the item list before it is shown.
    public interface MediaListCoallator {
        List<MediaItem> coallateList(List<MediaItem> rawMediaItems);
    }
    /**
     * Static and shared by every adapter; applied by the list and array forms of setItems but not
     * by the row form.
     */
    private static MediaListCoallator coallator = null;
    public static void setMediaListCoallator(MediaListCoallator mediaListCoallator) {
        coallator = mediaListCoallator;
    }


    private ArrayList<MediaItem> mItems;
    private RecyclerView mRecyclerView;

    private MediaItemViewFactory mMediaItemViewFactory;
    private String leagueParam = null;
    /**
     * this() runs first so the factory is set; the league is pushed into the shared factory only
     * when non-null, so passing null keeps whatever an earlier adapter set.
     */
    public MediaRecyclerViewAdapter(String leagueID){
        this();
        leagueParam = leagueID;

        if(leagueParam != null && mMediaItemViewFactory != null){
            mMediaItemViewFactory.setLeagueParam(leagueID);
        }
    }
    public MediaRecyclerViewAdapter() {
        mItems = new ArrayList<>();
        mMediaItemViewFactory = MediaItemViewFactory.getInstance();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so custom holder creators receive the RecyclerView; it is null until the adapter is
        // attached.
        mRecyclerView = recyclerView;
    }

    public void setItems(List<MediaItem> items) {
        mItems.clear();
        if (coallator != null) {
            // The coallator's result replaces the raw list entirely, so it may drop, reorder or
            // add items.
            mItems.addAll(coallator.coallateList(items));
        } else {
            mItems.addAll(items);
        }
    }

    public void setItems(MediaItem[] items) {
        // Arrays.asList wraps the array, so it goes through the same coallator path as a list.
        setItems(Arrays.asList(items));
    }

    /**
     * A row without an item is added only for NO_MEDIA, as an empty no-media item. The coallator
     * is skipped.
     */
    public void setItems(MediaRow[] itemRows) {
        mItems.clear();

        for (MediaRow row : itemRows) {
            // Rows with an item are kept whatever their type; NO_MEDIA marks the caller's item in
            // place. For example, rows [A as MEDIA, null as NO_MEDIA, null as MEDIA] give [A,
            // empty no-media item].
            if (row.item != null) {
                mItems.add(row.item);
                if(row.type == MediaRow.Type.NO_MEDIA){
                    row.item.typeNoMedia = true;
                }
            } else {
                if(row.type == MediaRow.Type.NO_MEDIA){
                    MediaItem noMediaItem = new MediaItem(new Node());
                    noMediaItem.typeNoMedia = true;
                    mItems.add(noMediaItem);
                }
            }
        }
    }

    @Override
    public Bindable<MediaItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        return mMediaItemViewFactory.createViewHolder(parent, viewType, mRecyclerView);
    }


    @Override
    public void onBindViewHolder(Bindable<MediaItem> viewHolder, int position) {
        // position must lie within mItems, or get throws.
        final MediaItem item = mItems.get(position);
        viewHolder.bind(item);
        // A new share listener is added on every bind, capturing the current item; the popup opens
        // only when the clicked view's context is a YinzActivity.
        if (viewHolder instanceof ShareButtonClick) {
            ((ShareButtonClick)viewHolder).addOnShareClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getContext() != null &&
                            view.getContext() instanceof YinzActivity) {
                        ShareLauncher shareLauncher = new ShareLauncher((YinzActivity) view.getContext(), item.getResourceMajor(), item.getResourceMinor());
                        shareLauncher.setShareData(item);
                        Popup.sharePopup((YinzActivity) view.getContext(), shareLauncher);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is recomputed from the item on each call, so changing an item's flags changes
        // its type on the next lookup.
        return mMediaItemViewFactory.getItemViewType(mItems.get(position));
    }
}
