package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.nba.mobile.team.AflTeamData;
import com.belravel.nba.mobileapp.R;

/**
 * Binding of simple_stat_section, whose variable is a section of two stats.
 */
public abstract class SimpleStatSectionBinding extends ViewDataBinding {

    protected AflTeamData.SimpleStatSection mStatSection;

    protected SimpleStatSectionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void setStatSection(AflTeamData.SimpleStatSection statSection);

    public static SimpleStatSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.simple_stat_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
