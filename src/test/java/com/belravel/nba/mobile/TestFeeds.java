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
