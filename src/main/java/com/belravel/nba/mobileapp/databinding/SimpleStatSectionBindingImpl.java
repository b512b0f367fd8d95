/*
 * Renders a SimpleStatSection into four text views: the name and value of stat1 and of stat2.
 * setStatSection, or setVariable with BR.statSection, stores the section and marks it dirty, and
 * executeBindings later writes the texts.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belravel.nba.mobile.team.AflTeamData;
import com.belravel.nba.mobileapp.BR;
import com.belravel.nba.mobileapp.R;

/**
 * Shows each of the section's two stats as its value over its name.
 */
public class SimpleStatSectionBindingImpl extends SimpleStatSectionBinding {

    private final TextView stat1Name;
    private final TextView stat1Value;
    private final TextView stat2Name;
    private final TextView stat2Value;

    public SimpleStatSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        stat1Name = root.findViewById(R.id.stat1_name);
        stat1Value = root.findViewById(R.id.stat1_value);
        stat2Name = root.findViewById(R.id.stat2_name);
        stat2Value = root.findViewById(R.id.stat2_value);
    }

    @Override
    public void setStatSection(AflTeamData.SimpleStatSection statSection) {
        // Takes effect at the next executeBindings.
        mStatSection = statSection;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only BR.statSection is accepted; any other id returns false.
        if (variableId != BR.statSection) {
            return false;
        }
        setStatSection((AflTeamData.SimpleStatSection) value);
        return true;
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        AflTeamData.SimpleStatSection section = mStatSection;
        // A null section clears all four texts. A non-null section must carry both stat1 and
        // stat2, which are read without a check, though their name and value may be null.
        stat1Name.setText(section == null ? null : section.stat1.name);
        stat1Value.setText(section == null ? null : section.stat1.value);
        stat2Name.setText(section == null ? null : section.stat2.name);
        stat2Value.setText(section == null ? null : section.stat2.value);
    }
}
