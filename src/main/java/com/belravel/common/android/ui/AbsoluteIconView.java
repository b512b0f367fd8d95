/*
 * Custom view that keeps a public list of icons, each a drawable and a point given in percent.
 * onDraw places every visible icon at its intrinsic size, centred on that point. Adding an icon or
 * flipping the visible flag of the returned Icon does not call invalidate, so the caller has to
 * redraw the view.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws icons over the view at relative positions (percent of its width and height), each centred
 * on its point; an icon whose visible flag is off is not drawn.
 */
public class AbsoluteIconView extends View {

    public static class Icon {
        public boolean visible = true;
        final Drawable drawable;
        final float x, y;

        Icon(Drawable drawable, float x, float y) {
            this.drawable = drawable;
            this.x = x;
            this.y = y;
        }
    }

    public final List<Icon> icons = new ArrayList<Icon>();

    public AbsoluteIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearIcons() {
        icons.clear();
    }

    public Icon addIcon(int drawableRes, float x, float y) {
        Icon icon = new Icon(getContext().getDrawable(drawableRes), x, y);
        icons.add(icon);
        return icon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Icon icon : icons) {
            if (icon.visible) {
                // Example: x = 50 on a view 200 px wide with an icon 40 px wide gives 50*200/100 -
                // 20 = 80, so the icon spans 80 to 120 px.
                int left = Math.round(icon.x * getWidth() / 100 - icon.drawable.getIntrinsicWidth() / 2f);
                int top = Math.round(icon.y * getHeight() / 100 - icon.drawable.getIntrinsicHeight() / 2f);
                icon.drawable.setBounds(left, top, left + icon.drawable.getIntrinsicWidth(), top + icon.drawable.getIntrinsicHeight());
                icon.drawable.draw(canvas);
            }
        }
    }
}
