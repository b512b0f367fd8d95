/*
 * Routes app links to screens. The single instance holds two name-to-resolver maps, features and
 * actions, which the add methods fill; the constructor registers the roster, keepsake and cards
 * resolvers. Every resolve call goes through intentFor, which picks a map by the link's type and
 * asks that resolver for an intent, or sends http(s) links to WebActivity. launch then starts the
 * intent unless told not to.
 */
package com.belravel.nba.mobile.util.urlresolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.keepsake.KeepsakeResolver;
import com.belravel.nba.mobile.resolvers.CardsResolver;
import com.belravel.nba.mobile.roster.SortRosterActivity;
import com.belravel.nba.mobile.roster.TableRosterActivity;
import com.belravel.nba.mobile.web.WebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's router: "yc://feature/NAME" goes to the feature resolver registered for NAME,
 * "yc://action/NAME" to an action resolver, and http(s) links to WebActivity.
 */
public class YCUrlResolver implements URLResolver {

    /**
     * Created eagerly, so the constructor's resolvers are registered before any caller can reach
     * get.
     */
    private static final YCUrlResolver instance = new YCUrlResolver();

    private final Map<String, AbstractYcUrlResolver> features = new HashMap<String, AbstractYcUrlResolver>();
    private final Map<String, AbstractYcUrlResolver> actions = new HashMap<String, AbstractYcUrlResolver>();

    /**
     * The rosters: "yc://feature/ROSTER?team_id=.." and "yc://feature/TABLE_ROSTER".
     */
    private static class RosterResolver extends AbstractYcUrlResolver {
        @Override
        public Intent resolve(YCUrl url, Context context) {
            // TABLE_ROSTER opens the table roster with no extras. Any other name routed here,
            // which means ROSTER, opens the sortable roster for the team_id parameter.
            if ("TABLE_ROSTER".equals(url.getName())) {
                return new Intent(context, TableRosterActivity.class);
            }
            return new Intent(context, SortRosterActivity.class).putExtra(SortRosterActivity.EXTRA_TEAM_ID, url.getQueryParameter("team_id"));
        }

        @Override
        public String[] getFeatures() {
            return new String[]{"ROSTER", "TABLE_ROSTER"};
        }
    }

    private YCUrlResolver() {
        addFeatureResolver(new RosterResolver());
        addFeatureResolver(new KeepsakeResolver());
        addFeatureResolver(new CardsResolver());
    }

    public static YCUrlResolver get() {
        return instance;
    }

    /**
     * Registers the resolver for those of its names that have none yet.
     */
    public void addFeatureResolver(AbstractYcUrlResolver resolver) {
        add(features, resolver, false);
    }

    public void addOrOverrideFeatureResolver(AbstractYcUrlResolver resolver) {
        add(features, resolver, true);
    }

    public void addActionResolver(AbstractYcUrlResolver resolver) {
        add(actions, resolver, false);
    }

    public void addorOverrideActionResolver(AbstractYcUrlResolver resolver) {
        add(actions, resolver, true);
    }

    /**
     * Registers the resolver under every name from getFeatures. Without override, a name already
     * taken keeps its first resolver. For example, if ROSTER is taken, addFeatureResolver ignores
     * a second ROSTER resolver, but addOrOverrideFeatureResolver replaces the first one.
     */
    private static void add(Map<String, AbstractYcUrlResolver> resolvers, AbstractYcUrlResolver resolver, boolean override) {
        for (String name : resolver.getFeatures()) {
            if (override || !resolvers.containsKey(name)) {
                resolvers.put(name, resolver);
            }
        }
    }

    public void resolveUrl(String url, Context context) {
        // A plain string launches with PUSH_TOP.
        resolveUrl(new YCUrl(url), context, LaunchType.PUSH_TOP);
    }

    public void resolveUrl(YCUrl url, Context context, LaunchType launchType) {
        launch(intentFor(url, context), context, launchType);
    }

    @Override
    public Intent intentForUrl(String url, Context context, LaunchType launchType) {
        // Returns the intent even after launching it, and returns null when no screen matches.
        Intent intent = intentFor(new YCUrl(url), context);
        launch(intent, context, launchType);
        return intent;
    }

    private static void launch(Intent intent, Context context, LaunchType launchType) {
        // An unmatched link has nothing to start, and DO_NOT_LAUNCH lets callers only build the
        // intent.
        if (intent == null || launchType == LaunchType.DO_NOT_LAUNCH) {
            return;
        }
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Null for a link that no resolver answers to.
     */
    private Intent intentFor(YCUrl url, Context context) {
        if (!url.isYCLink()) {
            if (!url.toStringUrl().matches("(?i)https?://.+")) {
                DLog.v("YCUrlResolver", "no screen for " + url.toStringUrl());
                return null;
            }
            return new Intent(context, WebActivity.class).putExtra(WebActivity.EXTRA_URL, url.toStringUrl());
        }
        // Only an action type (any case) uses the action map. Every other type, feature included,
        // looks in features.
        AbstractYcUrlResolver resolver = ("action".equalsIgnoreCase(url.getType()) ? actions : features).get(url.getName());
        if (resolver == null) {
            DLog.v("YCUrlResolver", "no resolver for " + url.toStringUrl());
            return null;
        }
        return resolver.resolve(url, context);
    }
}
