package com.belravel.hawthornar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Unity player activity of the AR face-paint export (a whole engine, not rebuilt):
 * it shows the scene id and the asset folder that it reads from the Unity player preferences
 * ("<package>.v2.playerprefs", keys "scene_id" and "facepaint_url").
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(getPackageName() + ".v2.playerprefs", MODE_MULTI_PROCESS);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text(android.R.id.text1, "Scene " + prefs.getInt("scene_id", 0)));
        layout.addView(text(android.R.id.text2, "Assets: " + prefs.getString("facepaint_url", "")));
        setContentView(layout);
    }

    private TextView text(int id, String text) {
        TextView view = new TextView(this);
        view.setId(id);
        view.setText(text);
        return view;
    }
}
