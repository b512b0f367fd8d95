package com.belravel.nba.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.application.NBAMobileApplication;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.nielsen.app.sdk.AppSdk;
import com.telstra.tm.android.TMMobile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.stream.Collectors;

/**
 * The start: runs the app under Robolectric against the feed server (stubs/) over a folder of
 * feeds, opens a screen, waits for it to load, prints its views and writes target/start-*.png.
 * Run only when named; see the README.
 * -Durl=yc://... (the app's router; "{server}" stands for the feed server's address), or
 * -Dactivity=CLASS with -Dextras="key=value;key=value", else the launcher activity;
 * -Dfeeds=FOLDER (default src/test/resources/feeds); -Dclick=VIEW_ID_NAME[#N][,VIEW_ID_NAME...] clicks
 * those views in turn (in the open dialog, if any; else the first, or N-th, on screen: the first view from it up
 * through its parents that has a click listener, else in a list its row) and shows the screen each opens,
 * or the same screen again when it opens none (an intent naming no component, such as a chooser, prints
 * with its extras); -Dphoto=FILE answers the
 * app's request for a gallery image with that file; -Dmodes=PATH turns modes on with app_modes_url
 * answered by the feed server's PATH; -Ddata=URL opens the screen as a view of that link (a smart
 * link), then the screen the link opens. A -Dclick that is no id name taps the clickable text that
 * equals it (such texts print in quotes). At the end, what the tracking
 * stand-ins were sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Rule
    public TestFeeds feeds = new TestFeeds(System.getProperty("feeds", TestFeeds.FEEDS));

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String server = feeds.server.url();
        // the device: every sound lasts 30 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        if (System.getProperty("modes") != null) {
            // as the application does with AflApplication.MODE_SWITCHER on, the modes document from the feed server
            OkConnectionFactory.REDIRECTS.put(app.getString(R.string.app_modes_url), server + System.getProperty("modes"));
            ModeManager.init(app.getString(R.string.app_modes_url), app);
            TestFeeds.idleUntil(() -> !ModeManager.getModes().isEmpty());
        }
        String url = System.getProperty("url", "").replace("{server}", server);
        Intent intent;
        if (!url.isEmpty()) {
            intent = YCUrlResolver.get().intentForUrl(url, app, URLResolver.LaunchType.DO_NOT_LAUNCH);
        } else if (System.getProperty("activity") != null) {
            intent = new Intent().setClassName(app, System.getProperty("activity"));
            for (String extra : System.getProperty("extras", "").split(";")) {
                if (extra.contains("=")) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1).replace("{server}", server));
                }
            }
        } else {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        if (intent == null) {
            throw new IllegalArgumentException("nothing opens " + (url.isEmpty() ? "the app" : url));
        }
        if (System.getProperty("data") != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(System.getProperty("data").replace("{server}", server)));
        }
        // the device: shared storage holds Pictures
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Activity activity = open(intent);
        // what opening it started, newest first: a smart link's screen, and on a first start the
        // onboarding, after which the run goes on with the launcher
        Intent onboarding = ((NBAMobileApplication) app).getOnboardingIntent(app);
        Intent linked = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (onboarding.filterEquals(next)) {
                System.out.println("== onboarding opened over " + activity.getClass().getSimpleName());
            } else if (System.getProperty("data") != null && linked == null) {
                linked = next;
            }
        }
        activity = linked == null ? activity : open(linked);
        for (String click : System.getProperty("click", "").split(",")) {
            if (click.isEmpty()) {
                continue;
            }
            String[] name = click.split("#");
            int frameworkId = app.getResources().getIdentifier(name[0], "id", "android");
            int id = app.getResources().getIdentifier(name[0], "id", app.getPackageName());
            id = id != 0 ? id : frameworkId;
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // an app id may share its name with the framework's dialog button
                View button = dialog.getWindow().getDecorView().findViewById(id);
                (button != null ? button : dialog.getWindow().getDecorView().findViewById(frameworkId)).performClick();
            } else {
                View onScreen = onScreen(activity.getWindow().getDecorView(), id, name[0], new int[]{name.length > 1 ? Integer.parseInt(name[1]) : 1});
                onScreen = onScreen != null ? onScreen : activity.findViewById(id);
                if (onScreen == null) {
                    System.out.println("== no view on screen is " + click);
                    continue;
                }
                click(onScreen);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_PICK.equals(next.getAction()) && System.getProperty("photo") != null) {
                shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(System.getProperty("photo")))));
                next = null;
            }
            if (next != null && next.getComponent() == null) {
                // an intent for another app, such as a chooser: printed, and the run stays on its screen
                Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
                Intent shown = inner != null ? inner : next;
                Bundle extras = shown.getExtras();
                System.out.println("== started " + next.getAction() + (inner != null ? " of " + inner.getAction() : "") + ": "
                        + (extras == null ? "" : extras.keySet().stream().map(key -> key + "=" + extras.get(key)).collect(Collectors.joining(", "))));
                next = null;
            }
            activity = next == null ? show(activity) : open(next);
        }
        System.out.println("== tracking sent");
        TMMobile.sent.forEach(sent -> System.out.println("TMMobile: " + sent));
        AppSdk.sent.forEach(sent -> System.out.println("AppSdk: " + sent));
    }

    private static Activity open(Intent intent) throws Exception {
        return show(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get());
    }

    private static Activity show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String last = "";
        for (int i = 0, same = 0; i < 100 && same < 5; i++) {
            // the host's clock runs as the start waits, so timed work (fades, delays) ends
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            String now = describe(root, new StringBuilder()).toString();
            same = now.equals(last) ? same + 1 : 0;
            last = now;
        }
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        System.out.print(last);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            System.out.print(describe(dialog.getWindow().getDecorView(), new StringBuilder()));
        }
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        String file = "target/start-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file);
        return activity;
    }

    /**
     * The count-th view on screen with that id (with no id: the text view showing that text); one
     * below the screen's bottom counts, as a user scrolls to it, but not one off its sides (another page).
     */
    private static View onScreen(View view, int id, String text, int[] count) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if ((id != 0 ? view.getId() == id : view instanceof TextView && ((TextView) view).getText().toString().equals(text))
                && view.isShown() && at[0] >= 0 && at[0] < view.getRootView().getWidth() && --count[0] == 0) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) view).getChildAt(i), id, text, count);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps the first view, from this one up through its parents, that has a click listener; when none
     * has one up to a list's row, runs the row's item click.
     */
    private static void click(View view) {
        for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.hasOnClickListeners()) {
                row.performClick();
                return;
            }
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    private static StringBuilder describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return out;
        }
        if (view.getId() != View.NO_ID && (view.getId() > 0x7f000000 || view instanceof TextView && ((TextView) view).length() > 0)) {
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            out.append(view.getResources().getResourceEntryName(view.getId())).append(": ").append(text == null ? "" : text).append('\n');
        } else if (view instanceof TextView && view.hasOnClickListeners() && ((TextView) view).length() > 0) {
            out.append('"').append(((TextView) view).getText()).append("\"\n");
        }
        if (view instanceof WebView) {
            out.append("web page: ").append(((WebView) view).getUrl()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
