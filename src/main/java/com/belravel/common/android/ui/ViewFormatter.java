/*
 * Looks up a view under a root by id and sets its text, visibility or bitmap. formatTextView and
 * the root-based formatImageView test the view with instanceof, so they also skip a view of the
 * wrong type.
 */
package com.belravel.common.android.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fills the views found under a root by id; a view that is not there is skipped.
 */
public class ViewFormatter {

    public void formatTextView(View root, int id, String text) {
        View view = root.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setViewVisibility(View root, int id, int visibility) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void formatImageView(View root, int id, Bitmap bitmap) {
        View view = root.findViewById(id);
        if (view instanceof ImageView) {
            formatImageView((ImageView) view, bitmap);
        }
    }

    /**
     * This overload uses the given view directly with no lookup, so the view must not be null.
     * Passing a null bitmap clears the image.
     */
    public void formatImageView(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
