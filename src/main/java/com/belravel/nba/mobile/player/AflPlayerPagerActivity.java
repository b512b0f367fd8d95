/*
 * Pages through the players in an id array extra, one AflPlayerFragment per id, and opens on the
 * page of the current id extra.
 */
package com.belravel.nba.mobile.player;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.ui.menu.YinzMenuActivity;

import java.util.Arrays;

/**
 * Pages through the players whose ids it is given, starting at the current one.
 */
public class AflPlayerPagerActivity extends YinzMenuActivity {

    public static final String EXTRA_PLAYER_IDS = "AflPlayerPagerActivity Player Id Array";
    public static final String EXTRA_CURRENT_PLAYER_ID = "AflPlayerPagerActivity Current Player Id";

    @Override
    protected void populateViews() {
        setContentView(R.layout.afl_player_pager_activity);
        // The order of the array is the order of the pages.
        String[] ids = getIntent().getStringArrayExtra(EXTRA_PLAYER_IDS);
        ViewPager pager = findViewById(R.id.player_pager);
        // Only the page on screen is resumed, and each fragment is made when its position is
        // needed.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return AflPlayerFragment.newInstance(ids[position]);
            }

            @Override
            public int getCount() {
                return ids.length;
            }
        });
        // The starting page is the current id's position in the array; for example, ids
        // {"a","b","c"} with current "b" opens page 1.
        pager.setCurrentItem(Arrays.asList(ids).indexOf(getIntent().getStringExtra(EXTRA_CURRENT_PLAYER_ID)));
    }

    @Override
    protected void populateTitlebar() {
        setTitle("PLAYER");
    }
}
