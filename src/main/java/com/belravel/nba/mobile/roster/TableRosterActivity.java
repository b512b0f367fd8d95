/*
 * Shows a team roster as stacked stat tables, one per section, and each row opens that player's
 * screen. onCreate reads an optional parameter string and then hands off to the base loading
 * activity. loadWithNode parses the response into TableRosterData, populateViews sets the layout
 * and finds the stats frame, and populate rebuilds that frame from the parsed sections.
 * loadRequired reports true only until data has been parsed.
 */
package com.belravel.nba.mobile.roster;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afl.afl_haw.android.R;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.roster.data.TableRosterData;
import com.belravel.nba.mobile.statistics.StatsGroupView;
import com.belravel.nba.mobile.statistics.data.StatisticsSection;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.util.config.Config;

import java.util.Iterator;

/**
 *  Class for the team roster
 */
public class TableRosterActivity extends LoadingActivity {

    /**
     * Intent extra key for a parameter string; the value is kept in param_string and is null when
     * absent.
     */
    public static final String EXTRA_PARAM_STRING = "CFL Roster Activity param string";
    private String param_string;

    private LinearLayout statsFrame;
    private View rootView;

    /**
     * Parsed roster; it stays null until loadWithNode runs, and loadRequired depends on that.
     */
    TableRosterData data;

    @Override
    protected void onCreate(Bundle icicle) {

        Intent intent = getIntent();
        this.param_string = intent.getStringExtra(EXTRA_PARAM_STRING);

        super.onCreate(icicle);

    }

    @Override
    protected void loadWithNode(Node node) {
        DLog.v("Calling loadwithnode in CFLRosterActivity");
        data = new TableRosterData(node);
    }

    /**
     * A load is required only until loadWithNode has stored parsed data.
     */
    @Override
    protected boolean loadRequired() {
        if (data == null)
            return true;
        else
            return false;
    }

    @Override
    protected void populateTitlebar() {
        super.populateTitlebar();
        setTitle("ROSTER");
    }

    @Override
    protected void populateViews() {

        setContentView(R.layout.table_roster_activity);

        rootView = findViewById(R.id.root);

        // statsFrame is looked up inside rootView, and populate depends on it being set here
        // first.
        statsFrame = rootView.findViewById(R.id.stats_frame);
    }

    @Override
    protected void populate() {
        // The frame is cleared first so that repeated populate calls do not stack duplicate
        // tables.
        statsFrame.removeAllViews();

        for(Iterator<StatisticsSection> sec_it = data.sections.iterator(); sec_it.hasNext();)
        {
            StatisticsSection section = sec_it.next();

            View header = inflate.inflate(R.layout.header_in_page_wrap, null);
            TextView header_text = header.findViewById(R.id.header_in_page_text);
            header_text.setText(section.heading);

            // Each section becomes a StatsGroupView of the NUMBER_POS stat type, and its row
            // clicks are routed to this activity's onClick.
            StatsGroupView v = new StatsGroupView(this);
            v.setRowClickListener(this);
            v.setData(StatsGroupStatRow.StatType.NUMBER_POS, section, section.players, true, true);
            // The heading view is built for every section but added only when Config.isNCAAApp()
            // is false.
            if(!Config.isNCAAApp()) {
                statsFrame.addView(header);
            }
            statsFrame.addView(v);
        }
    }

    @Override
    public void onClick(View v) {
        // Each row's tag holds a StatsGroupView.StatRow, and that row's tag field is passed as the
        // player id. super.onClick runs for every click.
        if (v instanceof StatsGroupStatRow) {
            StatsGroupStatRow row = (StatsGroupStatRow) v;
            StatsGroupView.StatRow statsRow = (StatsGroupView.StatRow) row.getTag();
            startActivity(PlayerActivity.getIntent(this, statsRow.tag));
        }

        super.onClick(v);
    }

    @Override
    protected int getAnalyticsMajorResource() {
        return R.string.analytics_res_major_sort_roster;
    }

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_SORT_ROSTER;
    }
}
