package com.belravel.nba.mobile.keepsake;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobile.util.config.Config;

import java.io.File;
import java.util.HashMap;

/**
 *  This object serves as the root activity for the Keepsake tool.
 *  In order to keep all 3 stages tied together into one chain of operations it is necessary
 *  to attach all 3 stages as fragments of the same Activity so they can communicate easily.
 *  The primary representation of state management that this Activity provides is through the
 *  enum FragmentType which states which fragment has focus at any given time.  This state is
 *  then presided over by a method, 'selectFragment()', which handles the back stack of the
 *  fragments and the transition between states.
 *
 *  When a fragment is requested for a result, the request code decides which fragment
 *  should be displayed.
 */

public class KeepsakeActivity extends YinzMenuActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback, AdobeManager.LoadingAdobeTracker
{
	public static final String TAG = KeepsakeActivity.class.getSimpleName();
	public static final String EXTRA_TITLE = "Keepsake Activity title";

	private static final String BUNDLE_CURRENT_FRAGMENT = "BUNDLE_CURRENT_FRAGMENT";
	private static final String BUNDLE_KEEPSAKE_STATE = "BUNDLE_KEEPSAKE_STATE";
	private static final String RESULT_FRAG_TAG = "RESULT_FRAG_TAG";
	private static final String EDIT_FRAG_TAG = "EDIT_FRAG_TAG";
	private static final String PICK_FRAG_TAG = "PICK_FRAG_TAG";

	private KeepsakeResultFragment resultFragment; // TODO Does anything depend on these fragments being created here?
	private KeepsakeEditFragment editFragment;
	private KeepsakePickFragment pickFragment;

	public static final int REQUEST_PICK_KEEPSAKE = 1;
	public static final int REQUEST_EDIT_KEEPSAKE = 2;
	public static final int TWEET_COMPOSER_REQUEST_CODE = 100;

	private View submitButton;
	private FragmentType currentFragType;

	private String title;
	private boolean single_keepsake;

	public static final int RESULT_MEMORY_ERROR = 291;
	public static final int RESULT_WRITE_ERROR = 292;

	public enum FragmentType
	{
		// TODO These could maybe be renamed for clarity
		RESULT,
		EDIT,
		PICK;
	}

	public enum State
	{
		NEED_PREVIEW, // Default mode
		S0_NEED_PHOTO, // Select photo
		S1_EDIT, // Edit
		S2_SUBMITTING, // Uploading
		S3_WAIT_SAVE, // Submitted
		S4_SAVING; // Saving
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);

		// Only a fresh start clears the image cache and shows the result screen. On restore the
		// fragment manager rebuilds the fragments, so only currentFragType is read back.
		if (savedInstanceState == null)
		{
			ImageCache.clearCache();

			currentFragType = FragmentType.RESULT;
			selectFragment(currentFragType, null);
		}
		else
		{
			currentFragType = (FragmentType) savedInstanceState.getSerializable(BUNDLE_CURRENT_FRAGMENT);
		}

		// A title passed in the intent takes precedence over the default title resource.
		if(getIntent().hasExtra(EXTRA_TITLE))
		{
			title = getIntent().getStringExtra(EXTRA_TITLE);
			setTitle(title);
		}
		else
		{
			title = getResources().getString(R.string.keepsake_titlebar_title);
			if (title != null)
				setTitle(title);
		}

		if(AdobeManager.ADOBE_ENABLED)
			super.loadedAdobeExtraVarsReady();
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// TODO save all of the interesting stuff in the bundle so we can recover when this activity pops back to life.
		bundle.putSerializable(BUNDLE_CURRENT_FRAGMENT, currentFragType);
	}

	@Override
	protected void populateViews()
	{
		setContentView(R.layout.keepsake_activity);
	}

	@Override
	protected void populateTitlebar()
	{
		super.populateTitlebar();

		submitButton = titlebar.setRightIconButton(R.drawable.icon_check, R.layout.button_icon_titlebar, R.id.view_button_titlebar_icon, null, Config.RESOURCE_VERSION);
		submitButton.findViewById(R.id.view_button_titlebar_icon).setContentDescription(getString(R.string.acc_titlebar_button_submit));
		submitButton.setVisibility(View.GONE);
	}
	
    private void addLeagueToFragmentArgs(YinzFragment fragment) {
    	
    	if(overrideLeague != null) {
    		Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
    		args.putString("loading fragment league param", overrideLeague);
    		fragment.setArguments(args);
    	}
    }

	/**
	 * Makes fragType the current screen. The back-stack entry name is the same string as the
	 * fragment tag, and the PICK branch depends on that to pop back to its entry by name.
	 */
	private void selectFragment(FragmentType fragType, Bundle args)
	{
		currentFragType = fragType;

		String fragmentTag = "";

		resultFragment = (KeepsakeResultFragment) getFragmentManager().findFragmentByTag(RESULT_FRAG_TAG);
		editFragment = (KeepsakeEditFragment) getFragmentManager().findFragmentByTag(EDIT_FRAG_TAG);
		pickFragment = (KeepsakePickFragment) getFragmentManager().findFragmentByTag(PICK_FRAG_TAG);

		FragmentTransaction fragTrans = getFragmentManager().beginTransaction();

		Log.d(TAG, "Selecting fragment type: " +currentFragType);
		switch(currentFragType)
		{
			case RESULT:
				if (resultFragment == null)
				{
					resultFragment = KeepsakeResultFragment.newInstance();
					// put the current league into the arguments
					addLeagueToFragmentArgs(resultFragment);
					
					fragTrans.replace(R.id.keepsake_activity_frame, resultFragment, RESULT_FRAG_TAG);
					fragmentTag = RESULT_FRAG_TAG;
					Log.d(TAG, "Adding Fragment to back stack: " + fragmentTag);
				}
				else
				{
					Log.d(TAG, "Found frag already on back stack and popping to: " + RESULT_FRAG_TAG);
					// This pops only the top entry, which brings back the result screen beneath
					// it. The transaction begun above is never committed on this path.
					getFragmentManager().popBackStack();
					// Popping runs later, so the count is logged after a delay. The Runnable only
					// logs.
					mainHandler.postDelayed(new Runnable()
					{

						@Override
						public void run()
						{
							Log.d(TAG, "Back stack count after popping: " +getFragmentManager().getBackStackEntryCount());
						}
					}, 1000);

					return;
				}
				break;
			case PICK:
				if (pickFragment == null)
				{
					Log.d(TAG, "Pick was null: " + PICK_FRAG_TAG);
					pickFragment = KeepsakePickFragment.newInstance(args);
					// put the current league into the arguments
					addLeagueToFragmentArgs(pickFragment);
					
					fragTrans.replace(R.id.keepsake_activity_frame, pickFragment, PICK_FRAG_TAG);
					fragmentTag = PICK_FRAG_TAG;
					Log.d(TAG, "Adding Fragment to back stack: " + fragmentTag);
				}
				else
				{
					Log.d(TAG, "Found frag already on back stack and popping to: " + PICK_FRAG_TAG);
					// Flag 0 pops every entry above the one named PICK_FRAG_TAG and keeps that
					// entry, so the existing pick screen shows again with its own arguments. The
					// args passed in are ignored.
					getFragmentManager().popBackStack(PICK_FRAG_TAG, 0);
					mainHandler.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							Log.d(TAG, "Back stack count after popping: " + getFragmentManager().getBackStackEntryCount());
						}
					}, 1000);
					return;
				}
				break;
			case EDIT:
				// The edit screen always gets a fresh replace and back-stack entry. If an edit
				// fragment already exists, that instance is reused and the new args do not reach
				// it.
				if (editFragment == null)
				{

					Log.d(TAG, "Added a new KeepsakeEditFragment.");
					Thread.dumpStack();

					editFragment = KeepsakeEditFragment.newInstance(args);
					// put the current league into the arguments
					addLeagueToFragmentArgs(editFragment);
				}
				fragTrans.replace(R.id.keepsake_activity_frame, editFragment, EDIT_FRAG_TAG);
				fragmentTag = EDIT_FRAG_TAG;
				Log.d(TAG, "Adding Fragment to back stack: " + fragmentTag);
				break;
			default:
				break;
		}
		fragTrans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

		// The first screen, the result screen, is not put on the back stack, so back there closes the activity.
		if (fragType != FragmentType.RESULT)
			fragTrans.addToBackStack(fragmentTag);
		fragTrans.commit();
	}

	public void showSubmitButton(boolean showSubmit)
	{
		if(submitButton != null)
			submitButton.setVisibility(showSubmit ? View.VISIBLE : View.GONE);
	}

	public View getSubmitButton()
	{
		return submitButton;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Log.d(TAG, "CALLING ON DESTROY IN RESULT ACTIVITY");
	}

	/**
	 * Request types other than pick and edit are ignored.
	 */
	public void requestFragmentForResult(int requestType, Bundle args)
	{
		switch (requestType)
		{
			case REQUEST_PICK_KEEPSAKE:
				currentFragType = FragmentType.PICK;
				selectFragment(currentFragType, args);
				break;
			case REQUEST_EDIT_KEEPSAKE:
				currentFragType = FragmentType.EDIT;
				selectFragment(currentFragType, args);
				break;
		}
	}

	public void onFragmentResult(int requestType, int resultCode, Intent args)
	{
		// the result type indicates which Fragment we should present
		Log.d(TAG, "Calling on Fragment result: " + currentFragType);
		switch(requestType)
		{
			//back when the edit screen was hit
			case REQUEST_EDIT_KEEPSAKE:
				// single_keepsake decides where an edit result goes. It goes straight to the
				// result screen, or back to the pick screen, which passes it on as a pick result.
				if(single_keepsake)
				{
					// send data back to the Result frag
					currentFragType = FragmentType.RESULT;
					// selectFragment runs before onResult because it reloads resultFragment and
					// pickFragment from the fragment manager by tag.
					selectFragment(currentFragType, null);
					resultFragment.onResult(requestType, resultCode, args);
				}
				else
				{
					Log.d(TAG, "Calling PickFragment onResult for request code: " +requestType +" resultCOde: " +resultCode );
					// reset the currentFragType to Pick and call selectFragment
					currentFragType = FragmentType.PICK;
					selectFragment(currentFragType, null);

					pickFragment.onResult(requestType, resultCode, args);
				}
				break;
			//back when the keepsake pick was called
			case REQUEST_PICK_KEEPSAKE:
				currentFragType = FragmentType.RESULT;
				selectFragment(currentFragType, null);
				resultFragment.onResult(requestType, resultCode, args);
				break;
			case TWEET_COMPOSER_REQUEST_CODE:
				// The tweet result goes to the result fragment without a change of screen. It is
				// looked up by tag, since a recreated activity has not set the field.
				resultFragment = (KeepsakeResultFragment) getFragmentManager().findFragmentByTag(RESULT_FRAG_TAG);
				resultFragment.onResult(requestType, resultCode, args);
				break;

			default:
		}
	}

	public void setSingleKeepsake(boolean single)
	{
		single_keepsake = single;
	}

	public static Uri getOutputMediaFileUri(final Context context, final String mediaFileName)
	{
		// The authority is the package name plus ".fileprovider". It has to match the provider
		// authority declared for this app. Null when the folder cannot be created.
		final File mediaFile = getOutputMediaFile(context, mediaFileName);
		return mediaFile == null ? null : FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", mediaFile);
	}

	/**
	 * This builds a path under the public Pictures directory, in a subfolder named by
	 * media_directory_name. It creates the folder if it is missing but not the file. It returns
	 * null when the folder cannot be created.
	 */
	public static File getOutputMediaFile(final Context context, final String mediaFileName)
	{
		final File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getResources().getString(R.string.media_directory_name));

		// Create the storage directory if it does not exist
		final File mediaFile = new File(mediaStorageDir, mediaFileName);
		if (!mediaStorageDir.exists())
			if (!mediaStorageDir.mkdirs())
				return null;

		return mediaFile;
	}


	/*****************************************
	 *** Analytics
	 *****************************************/

	@Override
	protected String getAdobePageDetail() {
		return getString(R.string.analytics_res_major_keepsake_afl);
	}

	@Override
	public HashMap<String, Object> getLoadedAdobeExtraVars()
	{
		return new HashMap<String, Object>();
	}

	@Override
	public int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_keepsake;
	}
}
