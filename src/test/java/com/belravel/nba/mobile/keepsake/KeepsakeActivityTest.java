/*
 * Robolectric tests, with native graphics so bitmaps carry real pixels, of the keepsake flow. The
 * KPSK feature URL opens KeepsakeActivity, whose result screen loads a list and hands it to a pick
 * screen of thumbnails, two to a row. Tapping a thumbnail raises a dialog: the positive button
 * leads to the gallery, the neutral one to the camera, and the negative one cancels. Replies from
 * gallery and camera are fed back with receiveResult, and the fragment in keepsake_activity_frame
 * shows which screen is current. The keepsakes and controller fields are shared by the helpers and
 * replaced when the activity is recreated.
 */
package com.belravel.nba.mobile.keepsake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.afl.afl_haw.android.R;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.TestFeeds;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeepsakeActivityTest {

    @Rule
    public TestFeeds feeds = new TestFeeds();

    private KeepsakeActivity keepsakes;
    private ActivityController<KeepsakeActivity> controller;

    private ImageView thumb(int row, int id) {
        // Each child of the pick frame is a row that holds a left and a right thumbnail.
        return ((ViewGroup) keepsakes.findViewById(R.id.keepsake_pick_activity_frame)).getChildAt(row).findViewById(id);
    }

    /**
     * Opens the keepsake link; the result screen loads the list and hands it to the pick screen.
     */
    private void openPickScreen() throws Exception {
        Intent intent = YCUrlResolver.get().intentForUrl("yc://feature/KPSK", RuntimeEnvironment.getApplication(), URLResolver.LaunchType.DO_NOT_LAUNCH);
        keepsakes = (controller = Robolectric.buildActivity(KeepsakeActivity.class, intent)).setup().get();
        // The wait ends once row 0's right thumbnail and row 1's left thumbnail both have images.
        TestFeeds.idleUntil(() -> keepsakes.findViewById(R.id.keepsake_pick_activity_frame) != null
                && thumb(0, R.id.keepsake_selection_row_thumb_right).getDrawable() != null
                && thumb(1, R.id.keepsake_selection_row_thumb_left).getDrawable() != null);
    }

    /**
     * Taps the first thumbnail and answers the popup with one of its buttons.
     */
    private void chooseFirstKeepsake(int button) throws Exception {
        thumb(0, R.id.keepsake_selection_row_thumb_left).performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog is identified by its positive button's label before one of its buttons is
        // pressed.
        assertEquals("Pick Image", popup.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        popup.getButton(button).performClick();
        TestFeeds.idleUntil(() -> true);
    }

    @Test
    public void pickScreenShowsTheListsThumbnailsTwoARow() throws Exception {
        openPickScreen();
        assertEquals(2, ((ViewGroup) keepsakes.findViewById(R.id.keepsake_pick_activity_frame)).getChildCount());
        // The first row's right image keeps its 150-pixel intrinsic width.
        assertEquals(150, thumb(0, R.id.keepsake_selection_row_thumb_right).getDrawable().getIntrinsicWidth());
        // With an odd number of keepsakes, the second row's right slot stays empty and cannot be
        // clicked.
        assertNull(thumb(1, R.id.keepsake_selection_row_thumb_right).getDrawable());
        assertFalse(thumb(1, R.id.keepsake_selection_row_thumb_right).hasOnClickListeners());
    }

    @Test
    public void withoutAPhotoTheEditScreenGoesBack() throws Exception {
        openPickScreen();
        chooseFirstKeepsake(AlertDialog.BUTTON_POSITIVE);
        // A cancelled pick sends the flow back to the pick screen.
        shadowOf(keepsakes).receiveResult(shadowOf(keepsakes).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        TestFeeds.idleUntil(() -> keepsakes.getFragmentManager().findFragmentById(R.id.keepsake_activity_frame) instanceof KeepsakePickFragment);
    }

    @Test
    public void cancelLeavesThePickScreenAsItIs() throws Exception {
        openPickScreen();
        chooseFirstKeepsake(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(keepsakes.getFragmentManager().findFragmentById(R.id.keepsake_activity_frame) instanceof KeepsakePickFragment);
        // Cancelling the dialog launches nothing.
        assertNull(shadowOf(keepsakes).getNextStartedActivity());
    }

    @Test
    public void aFramedGalleryPhotoIsSavedAndShown() throws Exception {
        // the device's part: shared storage holds Pictures, and the manifest's FileProvider runs
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        openPickScreen();
        chooseFirstKeepsake(AlertDialog.BUTTON_POSITIVE);
        Intent gallery = shadowOf(keepsakes).getNextStartedActivity();
        // The gallery reply points at a PNG on the test classpath folder.
        shadowOf(keepsakes).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("src/test/resources/keepsake_photo.png"))));
        TestFeeds.idleUntil(() -> keepsakes.getSubmitButton().isShown());
        keepsakes.getSubmitButton().performClick();
        TestFeeds.idleUntil(() -> keepsakes.findViewById(R.id.keepsake_result_image) != null);

        // The keepsake is written to the app's folder under Pictures, and exactly one file should
        // be there.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AFL Club").listFiles();
        assertEquals(1, saved.length);
        Bitmap keepsake = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved image is 300 by 400, whatever the photo's size.
        assertEquals(300, keepsake.getWidth());
        assertEquals(400, keepsake.getHeight());
        // The pixel at the centre (150, 200) and one near the left edge (10, 200) are checked
        // against two different colours.
        assertColor(0xEF6C00, keepsake.getPixel(150, 200));
        assertColor(0x4D2004, keepsake.getPixel(10, 200));
        assertNotNull(((ImageView) keepsakes.findViewById(R.id.keepsake_result_image)).getDrawable());
        assertEquals("Saved in Pictures/AFL Club", ((TextView) keepsakes.findViewById(R.id.keepsake_result_message)).getText().toString());
        assertTrue(keepsakes.findViewById(R.id.keepsake_result_share).isShown());
        assertFalse(keepsakes.getSubmitButton().isShown());
    }

    @Test
    public void withoutAPicturesFolderATakenPhotoGoesBackToThePickScreen() throws Exception {
        // the device's part: the app's Pictures folder cannot be made (its name leads where nothing can be written)
        Files.createSymbolicLink(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AFL Club").toPath(), Paths.get("/proc/none"));
        openPickScreen();
        chooseFirstKeepsake(AlertDialog.BUTTON_NEUTRAL);
        Intent camera = shadowOf(keepsakes).getNextStartedActivity();
        // Because the folder cannot be made, the camera intent carries no output URI.
        assertNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // An OK reply with no photo sends the flow back to the pick screen.
        shadowOf(keepsakes).receiveResult(camera, Activity.RESULT_OK, new Intent());
        TestFeeds.idleUntil(() -> keepsakes.getFragmentManager().findFragmentById(R.id.keepsake_activity_frame) instanceof KeepsakePickFragment);
    }

    @Test
    public void aTweetResultAfterTheScreenIsRecreatedReachesTheResultScreen() throws Exception {
        openPickScreen();
        keepsakes.getFragmentManager().popBackStackImmediate(); // back to the result screen, which composes the tweet
        keepsakes = controller.recreate().get();
        // The result reaches the recreated instance; the test has no assertion and passes if this
        // call does not throw.
        keepsakes.onFragmentResult(KeepsakeActivity.TWEET_COMPOSER_REQUEST_CODE, Activity.RESULT_CANCELED, null);
    }

    private static void assertColor(int rgb, int pixel) {
        // Each channel is compared within 8; for example 0xEF6C00 >> 16 gives 239, which is
        // compared with the pixel's top byte under the 0xff mask, so alpha is ignored.
        assertEquals(rgb >> 16, pixel >> 16 & 0xff, 8);
        assertEquals(rgb >> 8 & 0xff, pixel >> 8 & 0xff, 8);
        assertEquals(rgb & 0xff, pixel & 0xff, 8);
    }
}
