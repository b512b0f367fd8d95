/*
 * Holds the mode list and current mode as static state shared by every caller. init installs a
 * built-in default at once, then fetches the mode XML on an IO thread, caches it through
 * ConfigLoader, and on the main thread replaces the list and moves to the first mode flagged
 * default, falling back to the cached XML if the fetch fails. Switching updates the default
 * request parameter and analytics and posts refresh events on MODE_UPDATE_BUS. Persisting and
 * restoring the mode id need the Context given to init.
 */
package com.belravel.common.android.mode;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.bus.events.ForceRefreshDataEvent;
import com.belravel.common.android.bus.events.ModeUpdateRxEvent;
import com.belravel.common.android.bus.events.NetworkMenuReloadRequested;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.common.android.xml.Node;
import com.belravel.common.android.xml.NodeFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModeManager {

    private static final String PREFS_APP_MODE = "PREF_APP_MODE";
    private static final String KEY_MODE_ID = "PREF_KEY_MODE_ID";

    /**
     * Held weakly so the manager does not keep a Context alive; get() returns null once it is
     * collected.
     */
    private static WeakReference<Context> context;
    /**
     * Replaced wholesale after a successful fetch but appended to on fallback.
     */
    private static List<Mode> modes = new ArrayList<>();
    private static Mode currentMode;
    private static SharedPreferences preferences;
    private static String appModesUrl;
    private static final String TAG = ModeManager.class.getSimpleName();
    /**
     * Volatile because the fetch writes it on an IO thread; the built-in value applies until a
     * fetch supplies the root's ModeSwitchUrl attribute.
     */
    private static volatile String modeSwitchUrl = "yc://feature/CARDS?path=/Card/ModeSelect&majorResource=CHANGE_VENUE&title="
            + "CHANGE VENUE";
    /**
     * Rebuilt on every init and used as the fallback by getModeWithId and getLastStoredMode.
     */
    private static Mode defaultMode = null;


    public static String getModeSwitchUrl(){
        return modeSwitchUrl;
    }

    public static void init(String appModesUrl, Context context) {

        Log.w(TAG, "Initializing ModeManager");
        ModeManager.appModesUrl = appModesUrl;
        ModeManager.context = new WeakReference<Context>(context);


        defaultMode = new Mode(BaseConfig.APP_ID, "Home", BaseConfig.APP_URL, BaseConfig.CARDS_URL,"https://assets.example/shared/logos/mode_switcher.png", true, true);

        // While no modes are loaded, the default becomes current immediately, so requests carry a
        // mode parameter before the network answers.
        if (modes.size() == 0 ) {
            currentMode = defaultMode;
            AnalyticsManager.setTeamId(currentMode.getId());
            ConnectionFactory.DEFAULT_PARAMETERS.put("mode", currentMode.getId());
            Log.d("abcdef", "mode is 0");
        }


        // Any exception thrown in this callable, including network or parse errors, reaches
        // onError instead of onNext.
        Observable
                .fromCallable(() -> {
                    Request request = new Request.Builder()
                            .url(ModeManager.appModesUrl)
                            .build();
                    okhttp3.Response response = OkConnectionFactory.getOkHttpClient().newCall(request).execute();

                    Node root = NodeFactory.nodeFromBytes(response.body().bytes());

                    // Saved before the modes are parsed so a later failed fetch can rebuild the
                    // list from this copy.
                    ConfigLoader.saveConfig(root, "static_app_modes");

                    Log.d("abcdef", "here");
                    modeSwitchUrl = root.getAttributeWithName("ModeSwitchUrl");

                    List<Mode> result = new ArrayList<>();
                    for (Node node : root.getChildrenWithName("Mode")) {
                        result.add(new Mode(node));
                    }
                    Log.d("abcdef", "" + result.size());
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Mode>>() {
                    @Override
                    public void onCompleted() {
                   }

                    @Override
                    public void onError(Throwable e) {
                        Log.w("abcdef", "onError");
                        // fall back to the last saved modes config
                        Node root = ConfigLoader.retrieveConfig("static_app_modes");
                        for (Node node : root.getChildrenWithName("Mode")) {
                            modes.add(new Mode(node));
                        }

                        // The first mode that is flagged default is selected.
                        for (Mode mode : modes) {
                            if (mode.isDefault()) {
                                setDefaultMode(mode);
                                break;
                            }
                        }
                        RxBus.getNamedInstance("MODE_UPDATE_BUS").post(new ModeUpdateRxEvent());
                    }

                    @Override
                    public void onNext(List<Mode> modesTemp) {
                        // Replacing the reference means lists already returned by getModes keep
                        // their old contents.
                        modes = modesTemp;
                        Log.w(TAG, "onNext");
                        Log.d("abcdef", "onnext " + modes.size());
                        for (Mode mode : modes) {

                            // Only the first default-flagged mode counts; if none is flagged, the
                            // built-in default stays current.
                            if (mode.isDefault()) {
                                setDefaultMode(mode);
                                Log.d("abcdef", mode.getTitlebarLogoUrl());
                                break;
                            }
                            else
                                Log.d("abbcdef", " " + mode.getId() + " ....."+currentMode.getId());
                        }
                        // Posted after selection so subscribers see the final current mode and the
                        // new list.
                        RxBus.getNamedInstance("MODE_UPDATE_BUS").post(new ModeUpdateRxEvent());
                    }
                });
    }

    public static Mode getCurrentMode() {
        return currentMode;
    }


    /**
     * A loaded default mode with the current mode's id replaces it without a switch; one with
     * another id is switched to.
     */
    private static void setDefaultMode(Mode mode) {
        // Relies on currentMode already being set by init and on the loaded mode having an id.
        if (mode.getId().equals(currentMode.getId()))
            currentMode = mode;
        else
            setCurrentMode(mode);
    }

    public static void setCurrentMode(Mode newCurrentMode) {
        // Null input, no current mode, or the same id is ignored, so reselecting a mode posts no
        // events and sends nothing to analytics.
        if (newCurrentMode == null || currentMode == null || newCurrentMode.getId().equals(currentMode.getId()))
            return;

        Log.d("abcd", "Changing mode. Old:" + currentMode + ", New:" + newCurrentMode);

        currentMode = newCurrentMode;

        // Updated before the events are posted so any request a refresh handler makes already
        // carries the new mode.
        ConnectionFactory.DEFAULT_PARAMETERS.put("mode", currentMode.getId());
        AnalyticsManager.setTeamId(currentMode.getId());
        AnalyticsManager.modeSwitch("MODE_SWITCH");
        RxBus.getNamedInstance("MODE_UPDATE_BUS").post(new ForceRefreshDataEvent());
        RxBus.getNamedInstance("MODE_UPDATE_BUS").post(new NetworkMenuReloadRequested());
    }

    /**
     * Stores only the id; preferences open lazily from the weakly held Context, which must still
     * be alive.
     */
    public static void persistCurrentMode() {
        if (preferences == null)
            preferences = context.get().getSharedPreferences(PREFS_APP_MODE, Context.MODE_PRIVATE);
        preferences.edit().putString(KEY_MODE_ID, currentMode.getId()).apply();
    }

    private static Mode getLastStoredMode() {
        if (preferences == null)
            preferences = context.get().getSharedPreferences(PREFS_APP_MODE, Context.MODE_PRIVATE);
        String lastModeId = preferences.getString(KEY_MODE_ID, null);

        // A missing key or an empty list yields the built-in default; an id absent from the list
        // also falls back through getModeWithId.
        if (lastModeId != null && !modes.isEmpty()) {
            return getModeWithId(lastModeId);
        } else {
            return defaultMode;
        }
    }

    public static Mode getModeWithId(String modeId) {
        // Example: an id matching no loaded mode, or a null or empty id, returns defaultMode,
        // which is null before init.
        Mode modeToReturn = defaultMode;
        if (!TextUtils.isEmpty(modeId)) {
            for (Mode mode : modes) {
                if (mode.getId().equals(modeId)) {
                    modeToReturn = mode;
                    break;
                }
            }
        }
        return modeToReturn;
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public static List<Mode> getModes() { return modes; }

    /**
     * Callback contract for reacting to a mode switch and to a fragment being hidden.
     */
    public interface OnModeSwitchListener {

        void onModeSwitched(Mode newMode);

        void onFragmentHide();
    }

}
