/*
 * Composes a keepsake from two inputs that can arrive in either order: the frame bitmap from
 * WallpaperCache, requested in onCreate, and the user's photo, decoded in onActivityResult. Both
 * paths call putFrameOnPhoto, which waits until both are set, then draws the output bitmap and
 * shows it through populateViews. populateViews also wires the activity's submit button to
 * onClick. onClick writes the JPEG and reports through KeepsakeActivity.onFragmentResult, which
 * also receives a memory error raised while composing. The arguments must hold a serialized
 * Keepsake and a SelectMode name.
 */
package com.belravel.nba.mobile.keepsake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.fragment.YinzFragment;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.WallpaperCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets the user's photo from the gallery or the camera, puts the chosen keepsake's frame over it,
 * cropped to the frame's shape, and on submit saves the result and hands its content Uri back to
 * KeepsakeActivity. Without a photo it goes back.
 */
public class KeepsakeEditFragment extends YinzFragment implements View.OnClickListener {

    /**
     * The mode is read from EXTRA_PHOTO_MODE by name, and valueOf throws on any other string.
     */
    public enum SelectMode {
        PICK_PHOTO,
        TAKE_PHOTO
    }

    public static final String EXTRA_SELECTED_KEEPSAKE = "Keepsake Edit Activity extra selected keepsake";
    public static final String EXTRA_PHOTO_MODE = "Keepsake Edit Activity extra photo mode";

    private static final String TAG = KeepsakeEditFragment.class.getSimpleName();
    private static final int REQUEST_PHOTO = 1;
    /**
     * One fixed camera file: each capture overwrites the last, and onActivityResult reads it back
     * by the same name.
     */
    private static final String CAMERA_FILE = "keepsake_camera.jpg";

    private SelectMode mode;
    private Bitmap photo;
    private Bitmap frame;
    /**
     * The frame-sized output; null until composed, and onClick writes it to disk.
     */
    private Bitmap keepsakeImage;

    public static KeepsakeEditFragment newInstance(Bundle args) {
        KeepsakeEditFragment fragment = new KeepsakeEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Keepsake keepsake = (Keepsake) getArguments().getSerializable(EXTRA_SELECTED_KEEPSAKE);
        mode = SelectMode.valueOf(getArguments().getString(EXTRA_PHOTO_MODE));
        WallpaperCache.retreiveImage(handler, keepsake.frame_url, (url, bitmap, tag) -> {
            frame = bitmap;
            putFrameOnPhoto();
        }, keepsake);
        // Only on first creation, so recreating the fragment does not launch the picker or camera
        // again.
        if (savedInstanceState == null) {
            // With EXTRA_OUTPUT, the camera writes its full image to CAMERA_FILE instead of
            // returning it in the result Intent.
            startActivityForResult(mode == SelectMode.PICK_PHOTO
                    ? new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    : new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                            .putExtra(MediaStore.EXTRA_OUTPUT, KeepsakeActivity.getOutputMediaFileUri(getActivity(), CAMERA_FILE)), REQUEST_PHOTO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.keepsake_edit_fragment, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null camera file leaves the camera's output unreadable, so that case ends like a
        // cancel.
        final File cameraFile = mode == SelectMode.PICK_PHOTO ? null : KeepsakeActivity.getOutputMediaFile(getActivity(), CAMERA_FILE);
        // REQUEST_PHOTO is the only request started here, so any result is taken as the photo.
        if (resultCode == Activity.RESULT_OK && (mode == SelectMode.PICK_PHOTO || cameraFile != null)) {
            try (InputStream in = mode == SelectMode.PICK_PHOTO ? getActivity().getContentResolver().openInputStream(data.getData())
                    : new FileInputStream(cameraFile)) {
                // decodeStream returns null for data it cannot decode, which then ends like a
                // cancel below.
                photo = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                DLog.e(TAG, e);
            }
        }
        // A cancelled or failed pick leaves photo null and pops this fragment off the back stack.
        if (photo == null) {
            getFragmentManager().popBackStack();
        } else {
            putFrameOnPhoto();
        }
    }

    /**
     * Once both are here: the photo scaled to cover the frame's size, centred, under the frame.
     */
    private void putFrameOnPhoto() {
        if (photo == null || frame == null) {
            return;
        }
        try {
            // ARGB_8888 at the frame's full size takes 4 bytes a pixel, so a large frame can
            // exhaust memory; that case is reported to the activity instead of crashing.
            keepsakeImage = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            ((KeepsakeActivity) getActivity()).onFragmentResult(KeepsakeActivity.REQUEST_EDIT_KEEPSAKE, KeepsakeActivity.RESULT_MEMORY_ERROR, null);
            return;
        }
        // max takes the larger ratio, so the photo covers the whole frame: a 1000x1000 frame and a
        // 2000x1000 photo give ratios 0.5 and 1.0, so the scale is 1.0.
        float scale = Math.max((float) frame.getWidth() / photo.getWidth(), (float) frame.getHeight() / photo.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centres the scaled photo: in the example above, the x offset is (1000 - 2000) / 2 =
        // -500, which crops 500 px off each side.
        matrix.postTranslate((frame.getWidth() - photo.getWidth() * scale) / 2, (frame.getHeight() - photo.getHeight() * scale) / 2);
        Canvas canvas = new Canvas(keepsakeImage);
        // Filtering smooths the scaled photo; the frame is then drawn unscaled at 0,0 on top, so
        // any transparent pixels in it show the photo.
        canvas.drawBitmap(photo, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(frame, 0, 0, null);
        populateViews();
    }

    @Override
    protected void populateViews() {
        // This can run before the view exists or after it is gone, so it needs both the image and
        // the view; the layout's root must be an ImageView.
        if (keepsakeImage != null && getView() != null) {
            format.formatImageView((ImageView) getView(), keepsakeImage);
            KeepsakeActivity activity = (KeepsakeActivity) getActivity();
            activity.showSubmitButton(true);
            activity.getSubmitButton().setOnClickListener(this);
        }
    }

    /**
     * The submit button: saves the keepsake as a JPEG in the app's Pictures folder.
     */
    @Override
    public void onClick(View v) {
        KeepsakeActivity activity = (KeepsakeActivity) getActivity();
        // The millisecond time gives each save its own file name, so earlier keepsakes are not
        // overwritten.
        String name = "keepsake_" + System.currentTimeMillis() + ".jpg";
        File file = KeepsakeActivity.getOutputMediaFile(activity, name);
        // A null file is reported as a write error, and nothing is written.
        if (file == null) {
            activity.onFragmentResult(KeepsakeActivity.REQUEST_EDIT_KEEPSAKE, KeepsakeActivity.RESULT_WRITE_ERROR, null);
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG quality is 90 out of 100.
            keepsakeImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            DLog.e(TAG, e);
            activity.onFragmentResult(KeepsakeActivity.REQUEST_EDIT_KEEPSAKE, KeepsakeActivity.RESULT_WRITE_ERROR, null);
            return;
        }
        // The Uri is built from the same name, so it points to the file just written.
        activity.onFragmentResult(KeepsakeActivity.REQUEST_EDIT_KEEPSAKE, Activity.RESULT_OK, new Intent().setData(KeepsakeActivity.getOutputMediaFileUri(activity, name)));
    }
}
