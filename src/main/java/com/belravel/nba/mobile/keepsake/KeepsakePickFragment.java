/*
 * Shows the keepsakes passed in as a two-column grid of thumbnails and hands the user's choice on
 * to the edit step. The list comes from saved state or from the arguments in onCreate.
 * populateViews builds the rows and two lookup maps, and loadImages fills each thumbnail as the
 * cache answers. A tap looks the keepsake up, asks for a photo source and calls
 * KeepsakeActivity.requestFragmentForResult with REQUEST_EDIT_KEEPSAKE. When editing ends,
 * onResult passes the outcome back to the activity under REQUEST_PICK_KEEPSAKE. onPause drops the
 * maps and frame, and onResume rebuilds them.
 */
package com.belravel.nba.mobile.keepsake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.ThumbnailCache;
import com.belravel.common.android.util.WallpaperCache;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  This class represents a Fragment that allows you to select a Keepsake.  When a fragment of this
 *  class starts, it expects a list of Keepsakes to be in the arguments holding the key:
 *
 *  public static final String ARG_KEEPSAKE_DATA = "Keepsake Pick Activity extra keepsake data";
 *
 *  Which should be populated with a java.util.ArrayList<Keepsake>.
 *
 *  Clicking one of the thumbnails shows a popup asking which image source you would
 *  like to retrieve your image from.  Your decision requests the edit fragment from the
 *  KeepsakeActivity.
 *
 *  @see Keepsake
 */

public class KeepsakePickFragment extends YinzFragment implements View.OnClickListener {

    private static final String TAG = KeepsakePickFragment.class.getSimpleName();
    private ArrayList<Keepsake> keepsakes;
    private Keepsake selectedKeepsake;
    /**
     * Keyed by the same Keepsake objects that loadImages passes as callback tags, so a retrieved
     * bitmap can find its ImageView.
     */
    private HashMap<Keepsake, ImageView> thumbMap;
    /**
     * Maps each clickable thumbnail view back to its keepsake so onClick can tell which one was
     * tapped.
     */
    private HashMap<View, Keepsake> buttonMap;
    private LinearLayout frame;
    /**
     * Tells onResume that onPause tore the views down and they must be rebuilt.
     */
    private boolean paused;
    private boolean resumed;
    private boolean loading;

    private View rootView;

    public static final String ARG_KEEPSAKE_DATA = "Keepsake Pick Activity extra keepsake data";
    public static final String ARG_KEEPSAKE_SELECTED = "Keepsake Pick Activity extra selected keepsake";


    /**
     * Both maps start empty so they are non-null before populateViews first fills them.
     */
    public KeepsakePickFragment() {
        thumbMap = new HashMap<Keepsake, ImageView>();
        buttonMap = new HashMap<View, Keepsake>();
    }

    protected int getLayoutId() {
        return R.layout.keepsake_pick_fragment;
    }

    public static KeepsakePickFragment newInstance(Bundle args)
    {
        KeepsakePickFragment fragment = new KeepsakePickFragment();
        if(args != null)
            fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state takes priority over the arguments, since onSaveInstanceState writes the list
        // under the same key; with neither, keepsakes stays null and populateViews draws nothing.
        if (savedInstanceState != null) {
            keepsakes = (ArrayList<Keepsake>) savedInstanceState.getSerializable(ARG_KEEPSAKE_DATA);
        } else {
            Bundle args = getArguments();
            if (args != null) {
                keepsakes = (ArrayList<Keepsake>) args.getSerializable(ARG_KEEPSAKE_DATA);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // TODO save all of the interesting stuff in the bundle so we can recover when this fragment pops back to life.
        if(keepsakes != null)
            bundle.putSerializable(ARG_KEEPSAKE_DATA, keepsakes);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        KeepsakeActivity activity = (KeepsakeActivity) getActivity();
        if(activity != null)
            activity.showSubmitButton(false);

        // Views are rebuilt only after a pause, because onPause nulls the maps and frame that
        // populateViews recreates.
        if (paused) {
            populateViews();
        }
        resumed = true;
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the maps releases the thumbnail views while off screen; a late image callback
        // then sees thumbMap null and returns.
        thumbMap = null;
        buttonMap = null;
        frame = null;
        System.gc();
        resumed = false;
        paused = true;
    }


    protected void populateViews() {
        if (keepsakes == null) {
            return;
        }

        thumbMap = new HashMap<Keepsake, ImageView>();
        buttonMap = new HashMap<View, Keepsake>();

        // Existing rows are removed first so a rebuild after resume does not stack a second grid.
        frame = rootView.findViewById(R.id.keepsake_pick_activity_frame);
        frame.removeAllViews();
        // Two keepsakes per row: with 5 keepsakes i takes 0, 2 and 4, giving three rows, and the
        // third row fills only its left thumbnail.
        for (int i = 0; i < keepsakes.size(); i += 2) {
            View row = inflate.inflate(R.layout.keepsake_selection_row, null);
            frame.addView(row);

            Keepsake left = keepsakes.get(i);
            ImageView leftThumb = row.findViewById(R.id.keepsake_selection_row_thumb_left);

            thumbMap.put(left, leftThumb);
            leftThumb.setOnClickListener(this);
            buttonMap.put(leftThumb, left);

            // The right slot of an odd final row gets no listener and no map entry, so tapping it
            // never reaches onClick.
            if (i + 1 < keepsakes.size()) {
                Keepsake right = keepsakes.get(i + 1);
                ImageView rightThumb = row.findViewById(R.id.keepsake_selection_row_thumb_right);

                thumbMap.put(right, rightThumb);
                rightThumb.setOnClickListener(this);
                buttonMap.put(rightThumb, right);
            }
        }

        loadImages();
    }

    private void loadImages() {
        for (Keepsake keepsake : keepsakes) {
            // The keepsake is passed as the tag and comes back in the callback, which is how the
            // bitmap is matched to its thumbnail.
            ThumbnailCache.retreiveImage(
                    handler,
                    keepsake.thumb_url,
                    new ImageCache.ImageCacheListener() {
                        public void onImageRetreived(String url, final Bitmap bitmap, Object tag) {
                            final Keepsake kept_keepsake = (Keepsake) tag;
                            // thumbMap is null once the fragment has paused, and the result is
                            // then discarded.
                            if(thumbMap == null) return;
                            final ImageView thumb = thumbMap.get(kept_keepsake);
                            // The ImageView is updated on the UI thread; a null bitmap leaves the
                            // thumbnail as it was.
                            postOnUiThread(new Runnable() {
                                public void run() {
                                    if (bitmap != null)
                                        format.formatImageView(thumb, bitmap);
                                }
                            });
                        }
                    },
                    keepsake
            );
        }
        // The hide is queued right after the loop issues the requests, without waiting for their
        // callbacks.
        postHideSpinner();
    }

    public void refresh()
    {
        // need to disable this controller from refreshing during use
        loading = true;
        postShowSpinner();
        loadImages();
        postHideSpinner();
        loading = false;
    }
    public boolean isLoading()
    {
        return loading;
    }
	@Override
	public void onClick(View v) {

		// Only views registered in populateViews map to a keepsake; any other view is just logged.
		if (buttonMap.containsKey(v))
        {
            selectedKeepsake = buttonMap.get(v);
            DLog.v("Keepsake", "Selected keepsake: " + selectedKeepsake.type.name());
            Activity activity=getActivity();
            if(activity!=null)
                getUserPhoto(activity,selectedKeepsake);
        }
        else {
            DLog.v("Keepsake", "View not in thumb map.  Thumb map size: " + thumbMap.size());
        }
	}

    /**
     * Static, so it takes the activity explicitly; that activity must be a KeepsakeActivity, or
     * the casts in the button callbacks throw ClassCastException.
     */
    public static void getUserPhoto(final Activity activity, final Keepsake selected_keepsake)
    {
        Popup.actionPopup(
                activity,
                "Choose an image",
                "Would you like to take a new picture or select one from your photo library?",
                new Runnable()
                {
                    public void run()
                    {
                        // The edit step receives the chosen keepsake and a photo mode name under
                        // these two literal keys; Pick Image sends PICK_PHOTO and Take image sends
                        // TAKE_PHOTO.
                        Bundle data = new Bundle();
                        data.putSerializable("Keepsake Edit Activity extra selected keepsake", selected_keepsake);
                        Log.d(TAG, "Saving keepsake: + " +selected_keepsake);
                        data.putString("Keepsake Edit Activity extra photo mode", KeepsakeEditFragment.SelectMode.PICK_PHOTO.name());
                        ((KeepsakeActivity) activity).requestFragmentForResult(KeepsakeActivity.REQUEST_EDIT_KEEPSAKE, data);
                    }
                },
                "Pick Image",
                new Runnable()
                {
                    public void run()
                    {
                        Bundle data = new Bundle();
                        data.putSerializable("Keepsake Edit Activity extra selected keepsake", selected_keepsake);
                        Log.d(TAG, "Saving keepsake: + " +selected_keepsake);
                        data.putString("Keepsake Edit Activity extra photo mode", KeepsakeEditFragment.SelectMode.TAKE_PHOTO.name());
                        ((KeepsakeActivity) activity).requestFragmentForResult(KeepsakeActivity.REQUEST_EDIT_KEEPSAKE, data);
                    }
                },
                "Take image",
                new Runnable()
                {
                    // Cancel runs nothing, so no fragment change is requested and the grid stays
                    // as it was.
                    public void run()
                    {

                    }
                },
                "Cancel");
    }

	protected void onResult(int requestType, int resultCode, Intent data)
    {
        // Only an edit outcome is handled; any other request code is ignored.
        if (requestType == KeepsakeActivity.REQUEST_EDIT_KEEPSAKE)
        {
            WallpaperCache.clearCache();

            // send data on to Result frag to update
            KeepsakeActivity activity = (KeepsakeActivity) getActivity();
            if (activity != null)
            {
                DLog.v("Keepsake", "found activity for PickFragment and calling onFragmentResult");
                // The edit outcome is re-sent as REQUEST_PICK_KEEPSAKE, which
                // KeepsakeActivity.onFragmentResult answers by switching to the result screen and
                // calling its onResult.
                activity.onFragmentResult(KeepsakeActivity.REQUEST_PICK_KEEPSAKE, resultCode, data);
            }
        }
    }

    private void showSpinner()
    {
        YinzMenuActivity activity = (YinzMenuActivity) getActivity();
        if (activity != null)
            activity.showSpinner();
    }

    private void hideSpinner()
    {
        YinzMenuActivity activity = (YinzMenuActivity) getActivity();
        if (activity != null)
            activity.hideSpinner();
    }

    private void postShowSpinner()
    {
        // The activity is captured at call time, before the post; if it was already null, the
        // posted runnable does nothing.
        final YinzMenuActivity menu = (YinzMenuActivity) getActivity();
        postOnUiThread(new Runnable()
        {
            public void run()
            {
                if (menu != null)
                    menu.showSpinner();
            }
        });
    }

    private void postHideSpinner()
    {
        final YinzMenuActivity menu = (YinzMenuActivity) getActivity();
        postOnUiThread(new Runnable()
        {
            public void run()
            {
                if (menu != null)
                    menu.hideSpinner();
            }
        });
    }
}
