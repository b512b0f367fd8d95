/*
 * Pages through the onboarding screen with its single button. The first two clicks move to pages 1
 * and 2, the label changes from "Next" to "Done" on the last page, and the third click finishes
 * the activity and clears the application's onboarding-needed flag.
 */
package com.belravel.nba.mobile.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.afl.afl_haw.android.R;
import com.belravel.nba.mobile.application.NBAMobileApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AflOnboardingActivityTest {

    @Test
    public void theButtonPagesThroughToDoneWhichEndsOnboarding() {
        AflOnboardingActivity onboarding = Robolectric.buildActivity(AflOnboardingActivity.class).setup().get();
        ViewPager pager = onboarding.findViewById(R.id.onboarding_pager);
        Button next = onboarding.findViewById(R.id.onboarding_next);
        // The pager's first child is the first page's view, which holds the page text.
        TextView first = pager.getChildAt(0).findViewById(R.id.onboarding_page_text);
        assertEquals("Follow every match live, quarter by quarter", first.getText().toString());
        assertEquals("Next", next.getText().toString());
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Next", next.getText().toString());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Done", next.getText().toString());
        NBAMobileApplication app = (NBAMobileApplication) onboarding.getApplication();
        // The flag is still set on the last page, so clearing it is tied to the Done click itself.
        assertTrue(app.onboardingNeedsShown());
        next.performClick();
        assertTrue(onboarding.isFinishing());
        assertFalse(app.onboardingNeedsShown());
    }
}
