/*
 * Maps media items to RecyclerView view types and builds the matching holders, as one shared
 * instance. Registered injectors are asked first, in registration order, and the first result
 * other than -1 wins; otherwise the item's flags choose a built-in type. createViewHolder likewise
 * tries a creator registered for the type and falls back to the built-in layouts when none exists
 * or it returns null. The league parameter is shared state, so setting it affects every holder
 * created afterwards, whichever adapter asks.
 */
package com.belravel.nba.mobile.home.recycler;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.common.android.ui.recycler.CustomViewTypeInjector;
import com.belravel.common.android.ui.recycler.ViewHolderCreator;

import java.util.ArrayList;

public class MediaItemViewFactory implements ViewHolderFactory<MediaItem> {
    public final static String TAG = MediaItemViewFactory.class.getSimpleName();

    /**
     * Built-in getItemViewType returns only 1, 3 or 2; any other value comes from a custom
     * injector.
     */
    public static final int TYPE_INLINE_AD = 1;
    public static final int TYPE_MEDIA = 2;
    public static final int TYPE_NO_MEDIA = 3;
    public static final int TYPE_MEDIA_VIDEO = 4;
    public static final int TYPE_MEDIA_ARTICLE = 5;
    public static final int TYPE_MEDIA_AUDIO = 6;
    public static final int TYPE_MEDIA_PHOTO = 7;

    /**
     * Created eagerly; every adapter that calls getInstance shares these registrations and the
     * league parameter.
     */
    private static MediaItemViewFactory INSTANCE = new MediaItemViewFactory();
    public static MediaItemViewFactory getInstance() {
        return INSTANCE;
    }

    private String leagueParam = null;
    public void setLeagueParam(String leagueParam){
        this.leagueParam = leagueParam;
    }

    /**
     * Keyed by view type, so putting a creator for an already used type replaces the previous one.
     */
    private SparseArray<ViewHolderCreator<MediaItem>> mCustomViewHolderCreators = new SparseArray<>();
    private ArrayList<CustomViewTypeInjector<MediaItem>> mCustomViewTypes = new ArrayList<>();

    @Override
    public Bindable<MediaItem> createViewHolder(ViewGroup parent, int viewType, RecyclerView attachedRecyclerView) {
        Bindable<MediaItem> viewHolder = null;
        // A creator that returns null falls through to the built-in switch below.
        if (mCustomViewHolderCreators.get(viewType) != null) {
            viewHolder = mCustomViewHolderCreators.get(viewType).create(parent, viewType, attachedRecyclerView);
        }
        if (viewHolder == null) {
            switch (viewType) {
                case TYPE_INLINE_AD:
                    View adItemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.media_inline_ad, parent, false);
                    viewHolder = new InlineAdViewHolder(adItemView);
                    break;
                // Java matches cases by value, so TYPE_NO_MEDIA still reaches its own case despite
                // following default; default serves TYPE_MEDIA and any unknown type, using the
                // cropped layout only when USE_CROPPED_MEDIA_IMAGES is true.
                default:
                    int layout = R.layout.card_view_media_no_crop;
                    if(MediaRecyclerViewAdapter.USE_CROPPED_MEDIA_IMAGES) {
                        layout = R.layout.card_view_media;
                    }

                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(layout, parent, false);
                    viewHolder = new MediaRecyclerViewHolder(view, leagueParam);
                    break;
                case TYPE_NO_MEDIA:
                    View noMediaView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.media_activity_list_item_no_media, parent, false);
                    viewHolder = new MediaRecyclerViewHolder(noMediaView, leagueParam);
                    break;
            }
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(MediaItem item) {
        // -1 means no type chosen. For example, with injectors A returning -1 and B returning 10,
        // the result is 10 and later injectors are not asked.
        int viewType = -1;
        if (mCustomViewTypes.size() > 0) {
            for (CustomViewTypeInjector<MediaItem> injector : mCustomViewTypes) {
                viewType = injector.getViewType(item);
                if (viewType != -1) {
                    break;
                }
            }
        }

        if (viewType == -1) {
            // isInlineAd is checked before typeNoMedia, so an item with both flags set becomes
            // TYPE_INLINE_AD.
            if (item.isInlineAd) {
                viewType = TYPE_INLINE_AD;
            } else if (item.typeNoMedia) {
                viewType = TYPE_NO_MEDIA;
            } else {
                viewType = TYPE_MEDIA;
            }
        }

        return viewType;
    }


    @Override
    public void registerCustomViewType(CustomViewTypeInjector<MediaItem> customViewTypeInjector) {
        // Injectors are appended, so registering the same one twice makes it be asked twice.
        mCustomViewTypes.add(customViewTypeInjector);
    }

    @Override
    public void putCustomViewHolderCreator(int viewType, ViewHolderCreator<MediaItem> viewHolderCreator) {
        mCustomViewHolderCreators.put(viewType, viewHolderCreator);
    }
}
