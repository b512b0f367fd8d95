/*
 * Each entry of a string array resource becomes one pager page, shown by a Page fragment that
 * reads its text from its arguments. The button shows the done string on the last position and the
 * next string elsewhere, and it is refreshed on every page change. The finish override records
 * onboarding as shown before closing, so that record does not depend on which path calls finish.
 */
package com.belravel.nba.mobile.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.nba.mobile.application.NBAMobileApplication;

/**
 * Shows a new user the app's pages one by one; the button goes to the next page, and on the last
 * one it finishes. However it finishes, the application is told that onboarding was shown.
 */
public class AflOnboardingActivity extends YinzActivity {

    private ViewPager pager;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // The array is final so that the adapter's anonymous class can read it.
        final String[] pages = getResources().getStringArray(R.array.onboarding_pages);
        pager = findViewById(R.id.onboarding_pager);
        next = findViewById(R.id.onboarding_next);
        // Only the page on screen is resumed, and the other pages stay in a lower lifecycle state.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment page = new Page();
                Bundle args = new Bundle();
                args.putString(Page.ARG_TEXT, pages[position]);
                page.setArguments(args);
                return page;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes change the page too, so the label is updated here rather than in the
                // click handler.
                showButton();
            }
        });
        next.setOnClickListener(v -> {
            if (onLastPage()) {
                finish();
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        // Sets the label for the starting page, which has not gone through a page change.
        showButton();
    }

    private boolean onLastPage() {
        // Example: with four pages, the last position is 3.
        return pager.getCurrentItem() == pager.getAdapter().getCount() - 1;
    }

    private void showButton() {
        next.setText(onLastPage() ? R.string.onboarding_done : R.string.onboarding_next);
    }

    @Override
    public void finish() {
        ((NBAMobileApplication) getApplication()).onboardingShown();
        super.finish();
    }

    /**
     * One page: its text.
     */
    public static class Page extends Fragment {

        /**
         * This is the argument key under which each page receives its text.
         */
        static final String ARG_TEXT = "onboarding page text";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_onboarding_page, container, false);
            ((TextView) view.findViewById(R.id.onboarding_page_text)).setText(getArguments().getString(ARG_TEXT));
            return view;
        }
    }
}
