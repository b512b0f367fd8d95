/*
 * On first creation the fragment loads the keepsake list on a background thread and hands the
 * result to onKeepsakesLoaded on the main thread, which decides between the photo step and the
 * pick screen. The activity later passes the outcome to onResult, which sets keepsakeUri and
 * message. populateViews reads those two fields, and onClick shares the same Uri.
 */
package com.belravel.nba.mobile.keepsake;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The keepsake tool's first screen. It loads the keepsake list and asks for the pick screen, or
 * with only one keepsake for its photo straight away; then it shows the saved keepsake that comes
 * back and offers to share it.
 */
public class KeepsakeResultFragment extends YinzFragment implements View.OnClickListener {

    private static final String TAG = KeepsakeResultFragment.class.getSimpleName();

    /**
     * Content Uri of the saved keepsake. It stays null until a successful result arrives, and it
     * decides whether sharing is offered.
     */
    private Uri keepsakeUri;
    private String message = "";

    public static KeepsakeResultFragment newInstance() {
        return new KeepsakeResultFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored fragment skips the load, so recreation does not fetch the list and request
        // the pick screen a second time.
        if (savedInstanceState != null) {
            return;
        }
        String path = getString(R.string.LOADING_PATH_KEEPSAKE);
        // The league argument is optional; when it is missing, no parameter map is sent with the
        // load.
        String league = getArguments() == null ? null : getArguments().getString("loading fragment league param");
        // The load runs on the io scheduler, and its result is delivered on the main thread, where
        // the activity calls belong; a failed load is only logged.
        Observable.fromCallable(() -> ConnectionFactory.loadNode(path, "", league == null ? null : Collections.singletonMap("league", league)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onKeepsakesLoaded, error -> DLog.e(TAG, error));
    }

    private void onKeepsakesLoaded(Node node) {
        KeepsakeActivity activity = (KeepsakeActivity) getActivity();
        // The load can finish after the fragment has left its activity, and then there is nothing
        // to drive.
        if (activity == null) {
            return;
        }
        ArrayList<Keepsake> keepsakes = new ArrayList<Keepsake>();
        for (Node keepsake : node.getChildrenWithName("Keepsake")) {
            keepsakes.add(new Keepsake(keepsake));
        }
        // Example: a list of exactly one keepsake goes straight to that keepsake's photo, while a
        // list of zero or three keepsakes goes to the pick screen.
        activity.setSingleKeepsake(keepsakes.size() == 1);
        if (keepsakes.size() == 1) {
            KeepsakePickFragment.getUserPhoto(activity, keepsakes.get(0));
        } else {
            Bundle args = new Bundle();
            // It stays an ArrayList because putSerializable needs a Serializable type.
            args.putSerializable(KeepsakePickFragment.ARG_KEEPSAKE_DATA, keepsakes);
            activity.requestFragmentForResult(KeepsakeActivity.REQUEST_PICK_KEEPSAKE, args);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.keepsake_result_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((KeepsakeActivity) getActivity()).showSubmitButton(false);
    }

    @Override
    protected void populateViews() {
        ((ImageView) getView().findViewById(R.id.keepsake_result_image)).setImageURI(keepsakeUri);
        format.formatTextView(getView(), R.id.keepsake_result_message, message);
        format.setViewVisibility(getView(), R.id.keepsake_result_share, keepsakeUri == null ? View.GONE : View.VISIBLE);
        getView().findViewById(R.id.keepsake_result_share).setOnClickListener(this);
    }

    /**
     * The saved keepsake (its content Uri in data), or word that it could not be saved, shown once
     * this screen is back.
     */
    void onResult(int requestType, int resultCode, Intent data) {
        // Any result other than RESULT_OK clears the Uri, which also selects the not-saved message
        // and hides the share button.
        keepsakeUri = resultCode == Activity.RESULT_OK ? data.getData() : null;
        message = keepsakeUri == null ? getString(R.string.keepsake_not_saved) : getString(R.string.keepsake_saved, getString(R.string.media_directory_name));
    }

    @Override
    public void onClick(View v) {
        // The read grant lets the app picked in the chooser open the content Uri.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, keepsakeUri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.keepsake_share)));
    }
}
