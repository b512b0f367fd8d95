package com.belravel.common.android.ui.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen's title bar: the activity's action bar, with an optional icon button on its right.
 */
public class Titlebar {

    private final AppCompatActivity activity;

    public Titlebar(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Inflates buttonLayout into the right of the bar and shows iconRes in its iconViewId view.
     * resourceVersion names the icon set; this app has one.
     */
    public View setRightIconButton(int iconRes, int buttonLayout, int iconViewId, View.OnClickListener listener, int resourceVersion) {
        View button = activity.getLayoutInflater().inflate(buttonLayout, null);
        ((ImageView) button.findViewById(iconViewId)).setImageResource(iconRes);
        button.setOnClickListener(listener);
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowCustomEnabled(true);
            bar.setCustomView(button, new ActionBar.LayoutParams(Gravity.END | Gravity.CENTER_VERTICAL));
        }
        return button;
    }
}
