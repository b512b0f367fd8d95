package com.belravel.nba.mobile.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Closes the video player's task: started in that task (the manifest gives both the same
 * affinity), it clears the task and then removes it, so no player is left behind or in recents.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }

    public static void exitApplication(Activity activity) {
        activity.startActivity(new Intent(activity, ExitActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }
}
