/*
 * Sets up the application process at start: it fixes shared static options, plugs the league's
 * fragments into the game-stats fragment factories, registers the test and production URL
 * environments and the URL resolvers, then wires analytics. Firebase is set up first because every
 * handler that initThirdPartyAnalytics registers later logs through the fbAnalytics field. Those
 * handlers subscribe to the named "ANALYTICS_BUS" RxBus and turn page-view, article and video
 * events into TMMobile states, Firebase events and, once the Nielsen AppSdk is valid, Nielsen
 * metadata. The class is also its own activity lifecycle callback, keeps the onboarding-shown flag
 * in SharedPreferences, and maps the keys given to trackEvent, trackEventWithExtras and
 * trackMediaEvent onto TMMobile and Media calls.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Media;
import com.afl.afl_haw.android.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nielsen.app.sdk.AppSdk;
import com.telstra.tm.android.TMMobile;
import com.telstra.tm.android.TMMobileSupportedApps;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.analytics.events.AnalyticsPageViewEndEvent;
import com.belravel.common.android.analytics.events.AnalyticsPageViewStartEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoCompletedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoExitedEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoProgressPercentEvent;
import com.belravel.common.android.analytics.events.AnalyticsVideoStartedEvent;
import com.belravel.common.android.bus.events.LocationUpdatedEvent;
import com.belravel.common.android.loading.autoupdate.AutoupdateManager;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.analytics.events.AnalyticsEventArticleViewed;
import com.belravel.nba.mobile.application.resolvers.HawthornARResolver;
import com.belravel.nba.mobile.audio.FightSongUrlResolver;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData;
import com.belravel.nba.mobile.gamestats.fragment.AflBoxPlayersTabFragment;
import com.belravel.nba.mobile.gamestats.fragment.AflInjuriesFragment;
import com.belravel.nba.mobile.gamestats.fragment.AflMatchFragment;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.BoxTeamsFragment;
import com.belravel.nba.mobile.gamestats.fragment.InjuriesFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.OverviewFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.TeamsFragmentFactory;
import com.belravel.nba.mobile.home.OnSplashGoneInterface;
import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;
import com.belravel.nba.mobile.onboarding.AflOnboardingActivity;
import com.belravel.nba.mobile.resolvers.AflInjuriesResolver;
import com.belravel.nba.mobile.resolvers.AflMatchTeamsResolver;
import com.belravel.nba.mobile.resolvers.AflMediaItemActionResolver;
import com.belravel.nba.mobile.resolvers.AflPlayerResolver;
import com.belravel.nba.mobile.resolvers.AflTeamResolver;
import com.belravel.nba.mobile.resolvers.ExperienceResolver;
import com.belravel.nba.mobile.resolvers.FixtureResolver;
import com.belravel.nba.mobile.resolvers.LeadersResolver;
import com.belravel.nba.mobile.resolvers.NeilsenWebViewResolver;
import com.belravel.nba.mobile.settings.application.Environment;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.belravel.nba.mobile.ticketek.TicketekUrlResolver;
import com.belravel.nba.mobile.util.GoogleCPTManager;
import com.belravel.nba.mobile.util.NielsenPOJO;
import com.belravel.nba.mobile.util.SdkBgFgDetectionUtility;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.util.urlresolver.resolvers.TaggedMediaListResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Acts as the Application and as its own ActivityLifecycleCallbacks, because onCreate registers
 * this instance, so the lifecycle overrides below run for every activity in the process.
 */
public class AflApplication extends NBAMobileApplication implements Application.ActivityLifecycleCallbacks, OnSplashGoneInterface {

    public static final String TAG = AflApplication.class.getSimpleName();

    /**
     * This is the SharedPreferences file name, and ONBOARDING_SHOWN_VALUE is the boolean key
     * inside it; both strings are stored on the device, so changing either makes existing installs
     * read the flag as missing and show onboarding again.
     */
    public static final String ONBOARDING_PREFS_FILE_NAME = "WAFL Obboarding pefs file name";
    public static final String ONBOARDING_SHOWN_VALUE = "wafle onbaording show to user";

    /**
     * Holds the FirebaseApp built from the string resources in onCreate; if initialization throws,
     * it stays null.
     */
    private FirebaseApp app;
    /**
     * Shared by all analytics handlers and lifecycle extensions registered in
     * initThirdPartyAnalytics; it is assigned before those handlers exist, because onCreate sets
     * it up ahead of the initThirdPartyAnalytics call.
     */
    private FirebaseAnalytics fbAnalytics;

    /**
     * Static so the page-view handler can reach it; only meaningful when nielsenInitiliazed is
     * true.
     */
    public static AppSdk mAppSdk;
    /**
     * Set to true only by nielsenInit, after AppSdk reports itself valid; the page-view handler
     * checks it before sending Nielsen metadata.
     */
    public static boolean nielsenInitiliazed = false;
    /**
     * Read once in onCreate, so it has to be set before the Application is created for
     * ModeManager.init to run.
     */
    public static boolean MODE_SWITCHER = false;


    /**
     * Order matters here: the static options and Firebase are set before super.onCreate(), so the
     * base class already sees them when it runs, while the fragment factories, environments,
     * resolvers and analytics are registered afterwards.
     */
    @Override
    public void onCreate() {
        // A static flag read elsewhere; it is set first so that it is already in place before
        // anything else in startup runs.
        Config.useHomeTeamOnLeft = true;

        // A Firebase failure is caught and logged, so the rest of startup (environments,
        // resolvers, analytics registration) still runs.
        try {
            FirebaseOptions options = new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setGcmSenderId(getString(R.string.google_api_project_id))
                    .setDatabaseUrl(getString(R.string.firebase_database_url))
                    .build();
            app = FirebaseApp.initializeApp(this, options);
            fbAnalytics = FirebaseAnalytics.getInstance(this);
            fbAnalytics.setAnalyticsCollectionEnabled(true);
            // Tags every Firebase user with the description of the current URL environment,
            // falling back to "PRODUCTION" when UrlSettingsManager has no current environment.
            fbAnalytics.setUserProperty("app_environment", UrlSettingsManager.getInstance().getCurrentEnvironment(this) != null ? UrlSettingsManager.getInstance().getCurrentEnvironment(this).description : "PRODUCTION");

        } catch (Exception e) {
            DLog.e("Caught Firebase exception ",e);
        }

        ConnectionFactory.DEFAULT_HEADERS.put("X-BelraVel-DeviceId","");

        // ModeManager is only initialized with the app_modes_url resource when MODE_SWITCHER was
        // switched on beforehand; by default it is skipped.
        if(MODE_SWITCHER) {
            ModeManager.init(getApplicationContext().getString(R.string.app_modes_url), getApplicationContext());
        }

        // Static defaults for the shared AutoupdateManager and MediaItem classes; each assignment
        // replaces the library value for the whole process.
        AutoupdateManager.DEFAULT_PERIOD = 30000L;

        super.onCreate();

        // Registers this object, so onActivityResumed and onActivityPaused below fire for every
        // activity.
        registerActivityLifecycleCallbacks(this);

        MediaItem.DATE_STRING_FORMAT = "d MMM, h:mm a";

        // Each factory gets a behavior that builds this league's fragment for a game index;
        // OverviewFragmentFactory's behavior ignores isTestingScreen and always returns
        // AflMatchFragment.
        OverviewFragmentFactory.setCreateFragmentBehavior(new OverviewFragmentFactory.CreateFragmentBehavior() {
            @Override
            public Fragment createFragment(String gameIndex, boolean isTestingScreen) {
                return AflMatchFragment.createFragment(gameIndex);
            }
        });

        BoxScoreFragmentFactory.setCreateFragmentBehavior(new BoxScoreFragmentFactory.CreateFragmentBehavior() {
            @Override
            public Fragment createFragment(String gameIndex) {
                return AflBoxPlayersTabFragment.newInstance(gameIndex);
            }
        });

        InjuriesFragmentFactory.setCreateFragmentBehavior(new InjuriesFragmentFactory.CreateFragmentBehavior() {
            @Override
            public Fragment createFragment(String gameIndex) {
                return AflInjuriesFragment.newInstance(gameIndex);
            }
        });

        TeamsFragmentFactory.setCreateFragmentBehavior(new TeamsFragmentFactory.CreateFragmentBehavior() {
            @Override
            public Fragment createFragment(String gameIndex, BoxScoreData.BoxState boxState) {
                return BoxTeamsFragment.newInstance(gameIndex, boxState);
            }
        });

        // set environments
        UrlSettingsManager urlSettingsManager = UrlSettingsManager.getInstance();
        // The first Environment argument is an id, the second a display description (the value
        // Firebase reads as description), and the third a base URL from resources;
        // setCurrentEnvironment then selects one using this Context.
        Environment test_env = new Environment("TEST", "Test", getString(R.string.test_base_url));
        Environment prod_env = new Environment("PROD", "Production", getString(R.string.base_url));
        urlSettingsManager.addEnvironment(test_env);
        urlSettingsManager.addEnvironment(prod_env);
        urlSettingsManager.setCurrentEnvironment(this);

        // Resolvers are added to the YCUrlResolver singleton. Some use plain add, while the
        // favorite-player, team, injuries and player resolvers use the add-or-override calls, and
        // AflMediaItemActionResolver is an action resolver.
        YCUrlResolver.get().addFeatureResolver(new FightSongUrlResolver());
        YCUrlResolver.get().addFeatureResolver(new LeadersResolver());
        YCUrlResolver.get().addFeatureResolver(new FixtureResolver());

        YCUrlResolver.get().addOrOverrideFeatureResolver(new AflFavoritePlayerResolver());
        YCUrlResolver.get().addFeatureResolver(new AflMatchTeamsResolver());
        YCUrlResolver.get().addorOverrideActionResolver(new AflMediaItemActionResolver());

        YCUrlResolver.get().addOrOverrideFeatureResolver(new AflTeamResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new AflInjuriesResolver());
        YCUrlResolver.get().addOrOverrideFeatureResolver(new AflPlayerResolver());


        // Separate TicketekUrlResolver instances are registered twice, once as an action resolver
        // and once as a feature resolver.
        YCUrlResolver.get().addActionResolver(new TicketekUrlResolver());
        YCUrlResolver.get().addFeatureResolver(new TicketekUrlResolver());
        YCUrlResolver.get().addFeatureResolver(new ExperienceResolver());

        // Neilsen Url resolver
        YCUrlResolver.get().addFeatureResolver(new NeilsenWebViewResolver());
        YCUrlResolver.get().addFeatureResolver(new HawthornARResolver());


        // Has to run after fbAnalytics is assigned, because the handlers it registers call
        // fbAnalytics on every event.
        initThirdPartyAnalytics();

        NBAHomeFragment.flipFeatureImages = true;

        // Nielsen is only started when the nielsen_app_id resource is non-empty.
        if (getString(R.string.nielsen_app_id) != null && !TextUtils.isEmpty(getString(R.string.nielsen_app_id))) {
            nielsenInit();
        }
    }

    /**
     * Inner class reusing TaggedMediaListResolver's handling, reporting "FAV_PLAYER" as its only
     * feature.
     */
    class AflFavoritePlayerResolver extends TaggedMediaListResolver {
        @Override
        public String[] getFeatures() {
            return new String[]{"FAV_PLAYER"};
        }
    }

    /**
     * Builds the app-info JSON (app id from resources, app version "1.0", the app name and sfcode
     * "dcr") and creates the static AppSdk with a NielsenPOJO. It sets nielsenInitiliazed only
     * when isValid() is true, and that flag is what lets the page-view handler send metadata.
     */
    private void nielsenInit() {

        // Creates the detection utility with the application as context and calls
        // handleSdkLifecycleEvents() before the SDK itself is constructed.
        SdkBgFgDetectionUtility detectionUtility = new SdkBgFgDetectionUtility(this);
        detectionUtility.handleSdkLifecycleEvents();

        NielsenPOJO pojo = new NielsenPOJO();
        JSONObject mAppInfo = null;

        try {
            mAppInfo = new JSONObject().put("appid", getString(R.string.nielsen_app_id))
                    .put("appversion", "1.0")
                    .put("appname", getString(com.example.testapp.R.string.app_name))
                    .put("sfcode", "dcr");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mAppSdk = new AppSdk(getApplicationContext(), mAppInfo, pojo);
        // When the SDK is invalid, nielsenInitiliazed keeps its false value, so page views later
        // skip Nielsen entirely.
        if (mAppSdk == null || !mAppSdk.isValid()) {
            Log.e("nielsen", "Failed in creating the App SDK framework");
        } else {
            Log.d("nielsenabcd", " App sdk initialised");
            nielsenInitiliazed = true;
        }
    }

    /**
     * Initialize Adobe ads analytics.
     */
    protected void initThirdPartyAnalytics() {
        // The app_id resource selects which TMMobileSupportedApps constant TMMobile is configured
        // with. For example, "AFLW_LEAGUE" selects TM_AFLW, while an id matching no case leaves
        // app null and tmInitConfig is not called.
        String appId = getString(R.string.app_id);
        TMMobileSupportedApps app = null;
        switch (appId) {
            case "AFL_ADEL":
                app = TMMobileSupportedApps.TM_AFL_CLUB_ADELAIDE_CROWS;
                break;
            case "AFL_BL":
                app = TMMobileSupportedApps.TM_AFL_CLUB_BRISBANE_LIONS;
                break;
            case "AFL_HAW":
                app = TMMobileSupportedApps.TM_AFL_CLUB_HAWTHORN_HAWKS;
                break;
            case "AFL_PORT":
                app = TMMobileSupportedApps.TM_AFL_CLUB_PORT_ADELAIDE;
                break;
            case "AFL_RICH":
                app = TMMobileSupportedApps.TM_AFL_CLUB_RICHMOND_TIGERS;
                break;
            case "AFL_STK":
                app = TMMobileSupportedApps.TM_AFL_CLUB_STKILDA_SAINTS;
                break;
            case "AFL_SYD":
                app = TMMobileSupportedApps.TM_AFL_CLUB_SYDNEY_SWANS;
                break;
            case "AFL_CARL":
                app = TMMobileSupportedApps.TM_AFL_CLUB_CARLTON_BLUES;
                break;
            case "AFL_COLL":
                app = TMMobileSupportedApps.TM_AFL_CLUB_COLLINGWOOD_MAGPIES;
                break;
            case "AFL_ESS":
                app = TMMobileSupportedApps.TM_AFL_CLUB_ESSENDON_BOMBERS;
                break;
            case "AFL_FRE":
                app = TMMobileSupportedApps.TM_AFL_CLUB_FREMANTLE;
                break;
            case "AFL_GCFC":
                app = TMMobileSupportedApps.TM_AFL_CLUB_GOLD_COAST;
                break;
            case "AFL_GEEL":
                app = TMMobileSupportedApps.TM_AFL_CLUB_GEELONG_CATS;
                break;
            case "AFL_GWS":
                app = TMMobileSupportedApps.TM_AFL_CLUB_GWS;
                break;
            case "AFL_MELB":
                app = TMMobileSupportedApps.TM_AFL_CLUB_MELBOURNE_DEMONS;
                break;
            case "AFL_NMFC":
                app = TMMobileSupportedApps.TM_AFL_CLUB_KANGAROOS;
                break;
            case "AFL_WCE":
                app = TMMobileSupportedApps.TM_AFL_CLUB_WEST_COAST_EAGLES;
                break;
            case "AFL_WB":
                app = TMMobileSupportedApps.TM_AFL_CLUB_WESTERN_BULLDOGS;
                break;
            case "AFLW_LEAGUE":
                app = TMMobileSupportedApps.TM_AFLW;
                break;
        }
        // The TMMobile calls made later in the handlers and trackEvent still run when this is
        // skipped; only this configuration step is conditional.
        if (app != null)
            TMMobile.tmInitConfig(getApplicationContext(), app, "6.0.5", true, false);

        //register Activity Lifecycle Extension for Adobe
        YinzActivity.registerLifecycleExtension(new YinzActivity.ActivityLifecycleExtension() {
            /**
             * Called on activity resume.
             *
             * @param activity The application activity.
             */
            @Override
            public void onActivityResumed(Activity activity) {
                TMMobile.tmCollectLifecycleData(activity);
                // The Firebase screen name is the activity title, or "screen" when there is none.
                // A YinzActivity overrides it with its analytics major and minor strings joined by
                // "/", so major "NEWS" and minor "LIST" give "NEWS/LIST".
                String title = activity.getTitle() != null ? activity.getTitle().toString() : "screen";
                if (activity instanceof YinzActivity) {
                    YinzActivity yinActivity = ((YinzActivity) activity);
                    title = yinActivity.getAnalyticsMajorString() + "/" + yinActivity.getAnalyticsMinorString();
                }
                fbAnalytics.setCurrentScreen(activity, title, null);
            }

            /**
             * Called on activity paused.
             *
             * @param activity The application activity.
             */
            @Override
            public void onActivityPaused(Activity activity) {

                // Also called from this class's own onActivityPaused, so pausing can be reported
                // through both paths.
                com.adobe.mobile.Config.pauseCollectingLifecycleData();
            }

            /**
             * Called on activity created.
             *
             * @param activity The application activity.
             */
            @Override
            public void onActivityCreated(Activity activity) {

            }

            /**
             * Called on activity started.
             *
             * @param activity The application activity.
             */
            @Override
            public void onActivityStarted(Activity activity) {

            }

            /**
             * Called on activity stopped.
             *
             * @param activity The application activity.
             */
            @Override
            public void onActivityStopped(Activity activity) {

            }

            /**
             * Called on activity destroyed.
             *
             * @param activity The application activity.
             */
            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        // Every handler below except the location one listens on this named bus; events posted to
        // a different RxBus instance never reach them.
        RxBus bus = RxBus.getNamedInstance("ANALYTICS_BUS");

        bus.register(AnalyticsPageViewStartEvent.class, new Action1<AnalyticsPageViewStartEvent>() {

            @Override
            public void call(AnalyticsPageViewStartEvent event) {
                // TMMobile gets major and minor joined with no separator, while Firebase gets them
                // joined with "/"; major "home" and minor "main" become "homemain" and
                // "home/main".
                String name = event.major + event.minor;

                DLog.v("Omniture", "page view start" + name, AnalyticsManager.LOGGING);


                TMMobile.tmTrackState(name, null);


                // getDefaultFBBundle returns a fresh copy each time, so adding screen_name here
                // does not leak into other events.
                Bundle fbBundle = getDefaultFBBundle();
                fbBundle.putString("screen_name", event.major + "/" + event.minor);
                fbAnalytics.logEvent("viewed_screen", fbBundle);

                // Nielsen Analytics
                if (nielsenInitiliazed) {
                    // Nielsen is given a "static" page whose assetid is only the major string; the
                    // minor part is not sent.
                    JSONObject metadata = null;
                    try {
                        metadata = new JSONObject().put("type", "static")
                                .put("assetid", event.major)
                                .put("section", getString(com.example.testapp.R.string.app_name) + " - App")
                                .put("segA", getString(com.example.testapp.R.string.app_name) + "- Android");
                        mAppSdk.loadMetadata(metadata);
                        Log.d("nielsenabcd", "page view reported " + name + "----------");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        bus.register(AnalyticsPageViewEndEvent.class, new Action1<AnalyticsPageViewEndEvent>() {
            @Override
            public void call(AnalyticsPageViewEndEvent event) {
                // Reports the same joined name through tmTrackState as the start handler does, so
                // a start and end pair produce two identical state calls.
                String name = event.major + event.minor;

                DLog.v("Omniture", "page view end" + name, AnalyticsManager.LOGGING);

                TMMobile.tmTrackState(name, null);
            }
        });

        // Firebase Analytics
        bus.register(AnalyticsEventArticleViewed.class, new Action1<AnalyticsEventArticleViewed>() {
            @Override
            public void call(AnalyticsEventArticleViewed event) {
                // Keys the article by its id under "NEWS/" and sends the headline as
                // article_title.
                Bundle fbBundle = getDefaultFBBundle();
                fbBundle.putString("content_type", "article");
                fbBundle.putString("article_title", event.data.getHeadline());
                fbBundle.putString("screen_name", "NEWS/" + event.data.id);
                fbAnalytics.logEvent("viewed_article", fbBundle);
            }
        });

        bus.register(AnalyticsVideoProgressPercentEvent.class, new Action1<AnalyticsVideoProgressPercentEvent>() {
            @Override
            public void call(AnalyticsVideoProgressPercentEvent arg) {
                Bundle fbBundle = getDefaultFBBundle();
                fbBundle.putString("content_type", "video");
                fbBundle.putString("video_name", arg.title);

                // Picks the highest threshold reached, checking from the top down. 60 gives
                // "video_half", 80 and 100 give "video_threequarters", and anything below 25 falls
                // through to the initial "start" value.
                String event = "start";
                if (arg.percent >= 75)
                    event = "video_threequarters";
                else if (arg.percent >= 50)
                    event = "video_half";
                else if (arg.percent >= 25)
                    event = "video_quarter";

                fbAnalytics.logEvent(event, fbBundle);
            }
        });

        bus.register(AnalyticsVideoStartedEvent.class, new Action1<AnalyticsVideoStartedEvent>() {
            @Override
            public void call(AnalyticsVideoStartedEvent event) {

                Bundle fbBundle = getDefaultFBBundle();

                // Live streams log "livestream_started" with the event title. On-demand video logs
                // "media_started", and its asset fields are only added when event.video is
                // present.
                if (event.isLive) {
                    fbBundle.putString("content_type", "livestream");
                    fbBundle.putString("livestream_name", event.title);
                    fbAnalytics.logEvent("livestream_started", fbBundle);
                } else {
                    fbBundle.putString("content_type", "video");

                    if (event.video != null) {
                        fbBundle.putString("media_asset_title", event.video.title);
                        fbBundle.putString("media_asset_id", event.video.id);
                        fbBundle.putString("media_asset_duration", event.duration);

                        // Each metadata entry becomes its own bundle key; putString replaces
                        // existing keys, so an entry named like a default key (for example
                        // "platform_type") overwrites it for this event.
                        for (String name : event.video.googleAnalyticsMetaData.keySet()) {
                            fbBundle.putString(name, event.video.googleAnalyticsMetaData.get(name));
                        }
                    }

                    fbAnalytics.logEvent("media_started", fbBundle);
                }
            }
        });

        bus.register(AnalyticsVideoProgressEvent.class, new Action1<AnalyticsVideoProgressEvent>() {
            @Override
            public void call(AnalyticsVideoProgressEvent event) {
                Bundle fbBundle = getDefaultFBBundle();
                fbBundle.putString("content_type", "livestream");
                fbBundle.putString("livestream_name", event.id);
                fbBundle.putString("livestream_position", "" + 60);
                fbAnalytics.logEvent("livestream_progress", fbBundle);
            }
        });

        bus.register(AnalyticsVideoCompletedEvent.class, new Action1<AnalyticsVideoCompletedEvent>() {
            @Override
            public void call(AnalyticsVideoCompletedEvent event) {

                Bundle fbBundle = getDefaultFBBundle();

                // Like the start handler, this splits on isLive: live streams log "livestream_end"
                // and other videos log "video_finished", both named by videoName.
                if (event.isLive) {
                    fbBundle.putString("content_type", "livestream");
                    fbBundle.putString("livestream_name", event.videoName);
                    fbAnalytics.logEvent("livestream_end", fbBundle);
                } else {
                    fbBundle.putString("content_type", "video");
                    fbBundle.putString("video_name", event.videoName);
                    fbAnalytics.logEvent("video_finished", fbBundle);
                }
            }
        });

        bus.register(AnalyticsVideoExitedEvent.class, new Action1<AnalyticsVideoExitedEvent>() {
            @Override
            public void call(AnalyticsVideoExitedEvent event) {
                // Unlike the other video events, this one sets no content_type.
                Bundle fbBundle = getDefaultFBBundle();
                fbBundle.putString("video_name", event.videoName);
                fbAnalytics.logEvent("video_terminated", fbBundle);
            }
        });

        // Location updates arrive on the default RxBus, not the analytics bus. Each one is rebuilt
        // as an android Location under the provider name "YCLocationProvider" and passed to
        // Analytics.trackLocation.
        RxBus.getInstance().register(LocationUpdatedEvent.class, new Action1<LocationUpdatedEvent>() {
            @Override
            public void call(LocationUpdatedEvent event) {
                // Build a location from the YCLocation
                Location location = new Location("YCLocationProvider");
                location.setLatitude(event.lat);
                location.setLongitude(event.lon);
                // The accuracy is narrowed to float because Location.setAccuracy takes a float.
                location.setAccuracy((float) event.acc);
                Analytics.trackLocation(location, null);
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * Runs for every activity through registerActivityLifecycleCallbacks; the YinzActivity
     * extension's resume hook also calls tmCollectLifecycleData and then sets the Firebase screen.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        TMMobile.tmCollectLifecycleData(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        com.adobe.mobile.Config.pauseCollectingLifecycleData();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onSplashGone(Activity activity, int speedtestCheckRequired) {
    }

    @Override
    public Intent getOnboardingIntent(Context context) {
        // Always opens AflOnboardingActivity; whether it is needed is decided by
        // onboardingNeedsShown.
        return new Intent(context, AflOnboardingActivity.class);
    }

    @Override
    public boolean onboardingNeedsShown() {
        // Until onboardingShown() stores true, the missing key
        // reads as false and onboarding is shown.
        SharedPreferences sp = getSharedPreferences(ONBOARDING_PREFS_FILE_NAME, Context.MODE_PRIVATE);
        return !sp.getBoolean(ONBOARDING_SHOWN_VALUE, false);
    }

    public void onboardingShown() {
        SharedPreferences sp = getSharedPreferences(ONBOARDING_PREFS_FILE_NAME, Context.MODE_PRIVATE);
        // commit() writes synchronously, so the flag is on disk before this returns and later
        // onboardingNeedsShown calls read true.
        sp.edit().putBoolean(ONBOARDING_SHOWN_VALUE, true).commit();
    }

    @Override
    public void trackEvent(String event) {
        Log.d("BCDEF", "" + event);

        // Maps screen keys to TMMobile state names; most pass through unchanged, but some are
        // renamed, such as "STANDINGS" to "ladder:home" and "scores:home" to "fixture &
        // results:home". "SSO_LANDING" and any unlisted key track nothing.
        switch (event) {
            case "MY_FEED":
                TMMobile.tmTrackState("myclub:my feed", null);
                break;
            case "FIGHT_SONG":
                TMMobile.tmTrackState("Club Song", null);
                break;
            case "EMOJI":
                TMMobile.tmTrackState("myclub:emoji", null);
                break;
            case "KPSK":
                TMMobile.tmTrackState("myclub:photo keepsakes", null);
                break;
            case "RINGTONES":
                TMMobile.tmTrackState("myclub:ringtones", null);
                break;
            case "settings":
                TMMobile.tmTrackState("settings", null);
                break;
            case "STANDINGS":
                TMMobile.tmTrackState("ladder:home", null);
                break;
            case "HOME":
                TMMobile.tmTrackState("home:home", null);
                break;
            case "player:list":
                TMMobile.tmTrackState("player:list", null);
                break;
            case "news:news":
                TMMobile.tmTrackState("news:news", null);
                break;
            case "news:video":
                TMMobile.tmTrackState("news:video", null);
                break;
            case "news:all":
                TMMobile.tmTrackState("news:all", null);
                break;
            case "SSO_LANDING":
                break;
            case "intro screen update":
                TMMobile.tmTrackState("intro screen update", null);
                break;
            case "video:playback full screen":
                TMMobile.tmTrackState("video:playback full screen", null);
                break;
            case "match centre:post match:commentary":
                TMMobile.tmTrackState("match centre:post match:commentary", null);
                break;
            case "match centre:live match:commentary":
                TMMobile.tmTrackState("match centre:live match:commentary", null);
                break;
            case "menu":
                TMMobile.tmTrackState("menu", null);
                break;
            case "social:home":
                TMMobile.tmTrackState("social:home", null);
                break;
            case "scores:home":
                TMMobile.tmTrackState("fixture & results:home", null);
                break;
            case "media:home":
                TMMobile.tmTrackState("media:home", null);
                break;
            case "SCHED_CAL":
                TMMobile.tmTrackState("team calendar:home", null);
                break;
            case "featured:home":
                TMMobile.tmTrackState("featured:home", null);
                break;
            case "match centre:pre match:news":
                TMMobile.tmTrackState("match centre:pre match:news", null);
                break;
            case "match centre:live match:news":
                TMMobile.tmTrackState("match centre:live match:news", null);
                break;
            case "match centre:post match:news":
                TMMobile.tmTrackState("match centre:post match:news", null);
                break;
            case "match centre:pre match:team:list":
                TMMobile.tmTrackState("match centre:pre match:team:list", null);
                break;
            case "match centre:live match:team:list":
                TMMobile.tmTrackState("match centre:live match:team:list", null);
                break;
            case "match centre:post match:team:list":
                TMMobile.tmTrackState("match centre:post match:team:list", null);
                break;
            case "match centre:pre match:team:field":
                TMMobile.tmTrackState("match centre:pre match:team:field", null);
                break;
            case "match centre:live match:team:field":
                TMMobile.tmTrackState("match centre:live match:team:field", null);
                break;
            case "match centre:post match:team:field":
                TMMobile.tmTrackState("match centre:post match:team:field", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void startTrackingMediaItem(String title, double duration, String uniqueId, String subType) {

        // TMMobile builds the tracking settings from the title, duration, id and subtype, and
        // Media.open starts the session; trackMediaEvent later reports against a uniqueId.
        Media.open(TMMobile.tmConfigureVODTracking(title, duration, uniqueId, subType), null);
    }

    @Override
    public void trackMediaEvent(String event, String uniqueId, double position) {
        // Only "PLAY", "STOP" and "CLOSE" are handled; "CLOSE" marks the item complete before
        // stopping it at the same position, and other strings do nothing.
        switch (event) {
            case "PLAY":
                Media.play(uniqueId, position);
                break;
            case "STOP":
                Media.stop(uniqueId, position);
                break;
            case "CLOSE":
                Media.complete(uniqueId, position);
                Media.stop(uniqueId, position);
                break;
        }
    }

    @Override
    public void trackEventWithExtras(String event, ArrayList<String> extras) {
        // "menu" returns early, so it is never tracked through this path, whatever the extras are.
        if ("menu".equals(event)) {
            return;
        }
        Map<String, Object> eventMap = new HashMap<>();
        // Extras are read as alternating key and value pairs. ["a","1","b"] has size 3, so the
        // loop runs only for jj=0, gives {a=1} and drops the trailing "b"; an empty list makes the
        // bound -1 and sends an empty map.
        for (int jj = 0; jj < extras.size() - 1; jj += 2) {
            eventMap.put(extras.get(jj), extras.get(jj + 1));
        }
        TMMobile.tmTrackState(event, eventMap);
    }

    @Override
    public void setLocation(Location location) {
        // Reports the location straight to Analytics, the same call the LocationUpdatedEvent
        // handler makes.
        Analytics.trackLocation(location, null);
    }

    @Override
    public void loadConfig() {
        // The ad extras interface is set before super.loadConfig() runs, so it is already in place
        // while the base configuration loads.
        GoogleCPTManager.init(this);
        YinzMenuActivity.adExtrasInterface = new GoogleCPTManager();

        super.loadConfig();
    }

    private static Bundle defaultBundle = null;
    /**
     * Builds the common Firebase parameters. The static defaults (platform, app name, three
     * hierarchy levels from resources) are created once per process on first call, while the time
     * stamp and login status are computed on each call.
     */
    protected Bundle getDefaultFBBundle() {
        Bundle returnval = new Bundle();
        if(defaultBundle == null) {
            defaultBundle = new Bundle();
            defaultBundle.putString("platform_type", "app");
            defaultBundle.putString("app_name", getString(com.example.testapp.R.string.app_name));
            defaultBundle.putString("digital_hier_level_1", getString(R.string.hier_1_val));
            defaultBundle.putString("digital_hier_level_2", getString(R.string.hier_2_val));
            defaultBundle.putString("digital_hier_level_3", getString(R.string.hier_3_val));
        }
        // Copying into a new Bundle keeps callers' putString calls off the cached defaults, which
        // every later event shares.
        returnval.putAll(defaultBundle);
        // The time stamp is epoch milliseconds stored as a string.
        returnval.putString("time_stamp", "" + System.currentTimeMillis());
        returnval.putString("loginStatus", BelravelAccountManager.isUserAuthenticated() ? "loggedIn" : "loggedOut");
        return returnval;
    }

    protected TMMobileSupportedApps getTMMobileApp() {
        return null;
    }

    @Override
    public boolean usesMediaEndlessScroll() {
        return true;
    }
}
