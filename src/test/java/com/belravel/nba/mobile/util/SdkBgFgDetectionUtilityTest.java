/*
 * Checks that the SDK is told about foreground and background only on transitions. With two
 * started activities, stopping one sends nothing, stopping the last sends "appInBackground", and
 * starting one again sends "appInForeground". AppSdk.sent is a list reached through the class and
 * is cleared first, so earlier tests' messages are not counted.
 */
package com.belravel.nba.mobile.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.nielsen.app.sdk.AppSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkBgFgDetectionUtilityTest {

    @Test
    public void theAppGoesToTheBackgroundWhenItsLastStartedScreenStops() {
        AppSdk.sent.clear();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        // Both activities started, but one foreground message was sent, and stopping the first
        // adds nothing while the second is still started.
        assertEquals(List.of("appInForeground"), AppSdk.sent);
        second.pause().stop();
        first.start();
        assertEquals(List.of("appInForeground", "appInBackground", "appInForeground"), AppSdk.sent);
    }
}
