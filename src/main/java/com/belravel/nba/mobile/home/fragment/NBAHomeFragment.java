package com.belravel.nba.mobile.home.fragment;

import androidx.fragment.app.Fragment;

/**
 * The home screen's cards.
 */
public class NBAHomeFragment extends Fragment {

    public static boolean flipFeatureImages = false;
}
