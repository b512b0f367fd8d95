package com.belravel.nba.mobile;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.nba.mobile.settings.application.Environment;
import com.belravel.nba.mobile.settings.application.UrlSettingsManager;
import com.brightcove.player.edge.Catalog;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubs.FeedServer;

/**
 * A feed server over a folder of feeds (by default src/test/resources/feeds), made the app's
 * current environment, the video catalog's playback service (under playback/) and the URL-signing
 * service (signed_url).
 */
public class TestFeeds extends ExternalResource {

    public static final String FEEDS = "src/test/resources/feeds";

    private final String folder;
    public FeedServer server;

    public TestFeeds() {
        this(FEEDS);
    }

    public TestFeeds(String folder) {
        this.folder = folder;
    }

    @Override
    protected void before() throws Exception {
        server = new FeedServer(Paths.get(folder));
        UrlSettingsManager.getInstance().setCurrentEnvironment(RuntimeEnvironment.getApplication(), new Environment("LOCAL", "This machine", server.url()));
        Catalog.PLAYBACK_BASE_URL = server.url() + "playback/";
        OkConnectionFactory.REDIRECTS.put(signingService(), server.url());
    }

    @Override
    protected void after() {
        server.close();
    }

    /**
     * A feed server over a new folder target/NAME, set up as the rule sets up its own: for a test
     * that writes its feeds there and changes them.
     */
    public static FeedServer changing(String name) throws Exception {
        TestFeeds feeds = new TestFeeds(Files.createDirectories(Paths.get("target", name)).toString());
        feeds.before();
        return feeds.server;
    }

    /**
     * Writes target/NAME/FEED as the feed FROM with each text in turn replaced by the next.
     */
    public static void write(String name, String feed, String from, String... replacements) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(FEEDS, from)), StandardCharsets.UTF_8);
        for (int i = 0; i + 1 < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        Path file = Paths.get("target", name, feed);
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 s.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /**
     * The URL-signing service's address, up to its path.
     */
    public static String signingService() {
        Uri signing = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.prod_url_signing_url));
        return signing.getScheme() + "://" + signing.getHost() + "/";
    }
}
