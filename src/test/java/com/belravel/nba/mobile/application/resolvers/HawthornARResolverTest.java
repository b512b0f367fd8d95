/*
 * Checks that a YC_UNITY feature link stores its scene_id in the player preferences and resolves
 * to the Unity player activity, and that a link with no scene_id stores 0.
 */
package com.belravel.nba.mobile.application.resolvers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belravel.common.integration.util.URLResolver.LaunchType;
import com.belravel.hawthornar.UnityPlayerActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HawthornARResolverTest {

    @Test
    public void sceneGoesToThePlayerPreferencesAndTheUnityPlayerOpens() {
        Application app = RuntimeEnvironment.getApplication();
        // The file's name is the package name plus ".v2.playerprefs"; it is read directly here
        // rather than through the resolver.
        SharedPreferences player = app.getSharedPreferences(app.getPackageName() + ".v2.playerprefs", Context.MODE_MULTI_PROCESS);
        Intent intent = YCUrlResolver.get().intentForUrl("yc://feature/YC_UNITY?scene_id=2", app, LaunchType.DO_NOT_LAUNCH);
        assertEquals(UnityPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, player.getInt("scene_id", -1));

        // Without a scene_id, the stored value becomes 0, not the -1 default, so the resolver
        // writes a value even when the link gives none.
        YCUrlResolver.get().intentForUrl("yc://feature/YC_UNITY", app, LaunchType.DO_NOT_LAUNCH);
        assertEquals(0, player.getInt("scene_id", -1));
    }
}
