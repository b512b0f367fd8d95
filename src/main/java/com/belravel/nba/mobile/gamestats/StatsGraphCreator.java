/*
 * Builds a box score stat's views in code and appends them to a given frame. Each public method
 * picks a layout: a bold heading, a home–label–away row, that row over a two-colour bar, or a
 * coloured shape beside a percentage. They share helpers for text views, rows and number parsing.
 * Each view they create gets a fixed resource id.
 */
package com.belravel.nba.mobile.gamestats;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.Shape;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreStat;

import java.util.Locale;

/**
 * Adds a stat's views to a frame: texts, a bar split by the two values' shares, or a percentage
 * beside a shape. A value that is missing or not a number counts as 0.
 */
public class StatsGraphCreator {

    public static void createSectionHeader(ViewGroup frame, String heading, Context context) {
        frame.addView(text(context, R.id.stat_section_header, heading, 18, true));
    }

    public static void createStatHeader(ViewGroup frame, BoxScoreStat stat, Context context) {
        frame.addView(text(context, R.id.stat_label, stat.label, 16, true));
    }

    /**
     * Column titles: the home and away values name the columns.
     */
    public static void createTextHeader(ViewGroup frame, BoxScoreStat stat, Context context) {
        frame.addView(row(context, stat, true));
    }

    public static void createText(ViewGroup frame, BoxScoreStat stat, Context context) {
        frame.addView(row(context, stat, false));
    }

    /**
     * The bar is two blocks of equal height, 8dp tall. Their widths split by layout weight in
     * proportion to the two values.
     */
    public static void createBarStat(ViewGroup frame, BoxScoreStat stat, Context context) {
        frame.addView(row(context, stat, false));
        float home = number(stat.homeValue);
        float away = number(stat.awayValue);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(block(context, R.id.stat_bar_home, context.getResources().getColor(R.color.team_primary)),
                new LinearLayout.LayoutParams(0, UiUtils.dpToPixels(8), home + away == 0 ? 1 : home));
        bar.addView(block(context, R.id.stat_bar_away, 0xFFBDBDBD),
                new LinearLayout.LayoutParams(0, UiUtils.dpToPixels(8), home + away == 0 ? 1 : away));
        frame.addView(bar);
    }

    /**
     * The home value, a percentage, beside a circle.
     */
    public static void createPercentCircle(ViewGroup frame, BoxScoreStat stat, Context context) {
        // The home value is shown as it is, only rounded, so "67.4" reads as 67%. It is not
        // divided by anything.
        frame.addView(shapeRow(context, new OvalShape(), percent(number(stat.homeValue)), stat.label));
    }

    /**
     * The home and away shares of their sum, beside a half circle.
     */
    public static void createPercent180Arc(ViewGroup frame, BoxScoreStat stat, Context context) {
        float home = number(stat.homeValue);
        float total = home + number(stat.awayValue);
        // For example, home 3 and away 1 give a total of 4 and a share of 75, shown as "75% v
        // 25%". A zero total shows "50% v 50%" rather than dividing by zero.
        float share = total == 0 ? 50 : 100 * home / total;
        frame.addView(shapeRow(context, new ArcShape(180, 180), percent(share) + " v " + percent(100 - share), stat.label));
    }

    private static View row(Context context, BoxScoreStat stat, boolean bold) {
        LinearLayout row = new LinearLayout(context);
        // Weights of 1:2:1 give the label half the row's width and each value a quarter.
        row.addView(text(context, R.id.stat_home_value, stat.homeValue, 14, bold), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView label = text(context, R.id.stat_label, stat.label, 14, bold);
        label.setGravity(Gravity.CENTER);
        row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        TextView away = text(context, R.id.stat_away_value, stat.awayValue, 14, bold);
        away.setGravity(Gravity.END);
        row.addView(away, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private static View shapeRow(Context context, Shape shape, String percentText, String label) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(context.getResources().getColor(R.color.team_primary));
        View shapeView = new View(context);
        shapeView.setBackground(drawable);
        // The shape view is a 32dp square, and the ShapeDrawable fills it as its background.
        row.addView(shapeView, new LinearLayout.LayoutParams(UiUtils.dpToPixels(32), UiUtils.dpToPixels(32)));
        row.addView(text(context, R.id.stat_percent, percentText, 16, true));
        row.addView(text(context, R.id.stat_label, label, 14, false));
        return row;
    }

    private static View block(Context context, int id, int color) {
        View block = new View(context);
        block.setId(id);
        block.setBackgroundColor(color);
        return block;
    }

    private static TextView text(Context context, int id, String text, int size, boolean bold) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setText(text);
        view.setTextSize(size);
        // Padding is 4dp on every side, converted to pixels.
        view.setPadding(UiUtils.dpToPixels(4), UiUtils.dpToPixels(4), UiUtils.dpToPixels(4), UiUtils.dpToPixels(4));
        view.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }

    private static String percent(float value) {
        // Rounds to a whole number with no decimals, so 66.67 becomes "67%". Locale.US keeps the
        // digits ASCII whatever the device locale is.
        return String.format(Locale.US, "%.0f%%", value);
    }

    private static float number(String value) {
        try {
            // Float.parseFloat throws NullPointerException for null and NumberFormatException for
            // text such as "12%", so both cases end up as 0.
            return Float.parseFloat(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
