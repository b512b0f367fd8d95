/*
 * Checks how modes are loaded from a modes document, which one becomes current, and how the
 * launcher's mode switcher changes it. Each test starts from no modes and no current mode, set by
 * reflection on ModeManager's static fields. init waits for a new event on the mode update bus
 * before the test asserts. Fetching a missing path checks that the copy saved by an earlier load
 * is used. After each test, the event subscription is dropped and the "mode" request parameter is
 * removed, since both outlive the test.
 */
package com.belravel.nba.mobile.appmode;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.bus.events.ModeUpdateRxEvent;
import com.belravel.common.android.mode.ModeManager;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
public class ModeSwitchingTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ModeUpdateRxEvent> updates = new ArrayList<ModeUpdateRxEvent>();
    /**
     * Registered at construction, so events from every init call in the test are counted.
     */
    private final Subscription subscription = RxBus.getNamedInstance("MODE_UPDATE_BUS").register(ModeUpdateRxEvent.class, updates::add);

    /**
     * No modes loaded and none current, as at the app's start.
     */
    @Before
    public void noModes() throws Exception {
        for (String name : new String[]{"modes", "currentMode"}) {
            Field field = ModeManager.class.getDeclaredField(name);
            field.setAccessible(true);
            // modes gets a fresh empty list and currentMode gets null; the switcher fragment's
            // static mode list is cleared separately below.
            field.set(null, name.equals("modes") ? new ArrayList<>() : null);
        }
        appModeSwitcherFragment.modes.clear();
    }

    @After
    public void noModeParameter() {
        subscription.unsubscribe();
        ConnectionFactory.DEFAULT_PARAMETERS.remove("mode");
    }

    private void init(String path) throws Exception {
        // Counting from the size before the call means a second init in the same test waits for
        // its own event, not one already recorded.
        int before = updates.size();
        ModeManager.init(feeds.server.url() + path, app);
        TestFeeds.idleUntil(() -> updates.size() > before);
    }

    private static int cards(HomeActivity home) {
        return ((RecyclerView) home.findViewById(R.id.home_cards)).getAdapter().getItemCount();
    }

    private static String text(HomeActivity home, int card, int id) {
        ViewGroup view = (ViewGroup) ((RecyclerView) home.findViewById(R.id.home_cards)).getChildAt(card);
        // A child not yet laid out reads as empty text, so polling conditions stay false instead
        // of throwing.
        return view == null ? "" : ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void modesDocumentMakesItsDefaultCurrentAndAFailedFetchUsesTheSavedCopy() throws Exception {
        init("modes/club.xml");
        // The document's two modes in order, with its default made current.
        assertEquals("Hawks, Hawks AFLW", ModeManager.getModes().get(0) + ", " + ModeManager.getModes().get(1));
        assertEquals("AFLW_HAW", ModeManager.getCurrentMode().getId());
        // The current mode's id is also added to the default request parameters under "mode".
        assertEquals("AFLW_HAW", ConnectionFactory.DEFAULT_PARAMETERS.get("mode"));

        // Clearing again and then fetching a path the server lacks checks the saved copy: both
        // modes and the same current mode come back.
        noModes();
        init("missing");
        assertEquals(2, ModeManager.getModes().size());
        assertEquals("AFLW_HAW", ModeManager.getCurrentMode().getId());
    }

    @Test
    public void aServerDefaultWithTheBuiltInModesIdBecomesCurrentWithItsSettings() throws Exception {
        // The default in this document carries the built-in mode's id, and its primary color also
        // survives a failed refetch.
        init("modes.xml");
        assertEquals("#4D2004", ModeManager.getCurrentMode().getPrimaryColor());
        noModes();
        init("missing");
        assertEquals("#4D2004", ModeManager.getCurrentMode().getPrimaryColor());
    }

    @Test
    public void switcherTapMakesTheModeCurrentAndTheLauncherReloadsItsCards() throws Exception {
        init("modes/club.xml");
        ModeManager.setCurrentMode(ModeManager.getModeWithId("AFL_HAW"));
        // Launched through the package's own launch intent, as from the home screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // once its box-score cards have their games (a load cut off would stay in GameStatsCache)
        TestFeeds.idleUntil(() -> cards(home) == 5 && text(home, 1, R.id.card_schedule_new_home_team_name).equals("Swans FC")
                && text(home, 3, R.id.card_schedule_center_line_2).equals("UTAS Stadium"));

        // The title bar icon opens the switcher; its text-view container appears only after the
        // main looper runs, hence the wait.
        home.findViewById(R.id.view_button_titlebar_icon).performClick();
        TestFeeds.idleUntil(() -> home.findViewById(R.id.layout_for_text_views) != null);
        ViewGroup modes = home.findViewById(R.id.layout_for_text_views);
        // One entry per mode in the document, each tagged with its mode id so that a tap can be
        // aimed with findViewWithTag.
        assertEquals(2, modes.getChildCount());
        modes.findViewWithTag("AFLW_HAW").performClick();
        assertEquals("AFLW_HAW", ModeManager.getCurrentMode().getId());
        // the cards of the mode's cards server, in place of the switcher
        TestFeeds.idleUntil(() -> home.findViewById(R.id.layout_for_text_views) == null
                && cards(home) == 1);
    }
}
