/*
 * Declares the typed binding of simple_stat_section. mStatSection holds the section the subclass
 * renders, and inflate creates the layout through the data binding framework and returns its
 * binding, attached to root only when attachToRoot is true.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belravel.nba.mobile.team.AflTeamData;
import com.belravel.nba.mobileapp.R;

/**
 * Binding of simple_stat_section, whose variable is a section of two stats.
 */
public abstract class SimpleStatSectionBinding extends LayoutBinding {

    protected AflTeamData.SimpleStatSection mStatSection;

    protected SimpleStatSectionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }

    public abstract void setStatSection(AflTeamData.SimpleStatSection statSection);

    public static SimpleStatSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.simple_stat_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
