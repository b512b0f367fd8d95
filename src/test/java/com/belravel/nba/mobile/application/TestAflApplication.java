package com.belravel.nba.mobile.application;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The host's part, which Robolectric leaves out: the manifest's content providers are created
 * before the application, as Android would. Robolectric keeps static state from test to test,
 * where each test stands for a new process: FileProvider's roots and Firebase's apps are cleared.
 */
public class TestAflApplication extends AflApplication {

    @Override
    public void onCreate() {
        try {
            // FileProvider keeps its roots in a static cache, and each test has a new data folder
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class));
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        FirebaseApp.clearInstancesForTest();
        super.onCreate();
    }
}
