/*
 * Builds one tab per ViewPager page into a horizontal strip inside this scroll view, using the
 * layout and text id given to setCustomTabView, which must be called before setViewPager. Tapping
 * a tab moves the pager to that tab's page. The pager's page-change callbacks mark the matching
 * tab selected, scroll it into view, and pass every event on to the listener from
 * setOnPageChangeListener. setContentDescription finds tabs by page index, so it works only after
 * setViewPager has filled the strip.
 */
package com.belravel.common.android.ui.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of tabs, one per page of a ViewPager: a tap shows its page, and the chosen
 * page's tab is selected.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Holds the tabs and is the scroll view's only child, so a tab's index in it equals its page
     * index.
     */
    private final LinearLayout strip;
    private int tabLayout;
    private int tabTextId;
    private ViewPager pager;
    /**
     * Read at each event rather than captured, so it can be set before or after setViewPager.
     */
    private ViewPager.OnPageChangeListener listener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabLayout = layoutResId;
        tabTextId = textViewId;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setContentDescription(int position, String description) {
        strip.getChildAt(position).setContentDescription(description);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        // Clears the tabs of any earlier pager, so the strip ends up with exactly one tab per page
        // of this adapter.
        strip.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(tabLayout, strip, false);
            // in the strip first: a page title may set its tab's content description
            strip.addView(tab);
            ((TextView) tab.findViewById(tabTextId)).setText(pager.getAdapter().getPageTitle(i));
            // Copied into a final local so that each tab's click lambda keeps its own page number.
            final int page = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (listener != null) listener.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
                if (listener != null) listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) listener.onPageScrollStateChanged(state);
            }
        });
        // Marks the current page right away, because no selection callback fires for the page
        // already showing.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setSelected(i == position);
        }
        // Skips the scroll when the position has no tab: with an empty adapter, select(0) finds 0
        // < 0 false and does nothing.
        if (position < strip.getChildCount()) {
            smoothScrollTo(strip.getChildAt(position).getLeft(), 0);
        }
    }
}
