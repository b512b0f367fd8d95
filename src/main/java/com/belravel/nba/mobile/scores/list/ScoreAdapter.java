/*
 * Renders a list of ScoreRow entries, each either a header bar or a game card. Config.isAFLWApp()
 * chooses between the AFLW layouts and the other layouts. A header row has no game of its own: it
 * reads the label, date and state of the row directly after it, so every header must be followed
 * by a score row. The view type is the row type's ordinal, so a recycled view always matches its
 * row type. A reused card carries the state of whatever it showed before, which is why
 * getScoreView resets visibilities on every bind.
 */
package com.belravel.nba.mobile.scores.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afl.afl_haw.android.R;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.nba.mobile.scores.data.Game;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.text.ParseException;
import java.util.ArrayList;

public class ScoreAdapter extends ArrayListAdapter<ScoreRow>
{
	/**
	 * These are adapter fields, not per-view fields, so they always point at the views of the most
	 * recently bound header.
	 */
	private TextView header_round_textview;
	private TextView header_date_textview;

	/**
	 * This is written into fixture_date for FINAL games. It is empty unless a caller sets it.
	 */
	public String date="";
	public ScoreAdapter(Context context)
	{
		super(context, new ArrayList<ScoreRow>());
	}

	@Override
	protected View getView(View convertView, ScoreRow row, int position)
	{
		View v = null;
		
		// Any row type other than these three hits the default branch, and the method returns
		// null.
		switch (row.type)
		{
		case HEADER:
			v = getHeaderView(convertView, row, position);
			break;
		case SCORE_1_LINE: case SCORE_2_LINE:
			v = getScoreView(convertView, row);
			break;
		default: break;
		}
		
		return v;
	}
	
	@Override
	public int getItemViewType(ScoreRow row)
	{
		// Ordinals run from 0 to values().length - 1, which matches getViewTypeCount. The list can
		// therefore reuse views for each of the three row types.
		return row.type.ordinal();
	}
	
	@Override
	public boolean isEnabled(ScoreRow row)
	{
		// Header rows cannot be clicked; score rows can.
		switch (row.type)
		{
		case HEADER: return false;
		case SCORE_1_LINE: case SCORE_2_LINE: return true;		
		}
		return false;
	}
	
	@Override
	public int getViewTypeCount()
	{
		return ScoreRow.Type.values().length;
	}
	
	/**
	 * Header text is filled on every call; a view is inflated only when there is no convertView to
	 * reuse.
	 */
	private View getHeaderView(View convertView, ScoreRow row, int position)
	{
		View v = convertView;
		if(Config.isAFLWApp()){
			if(v==null)
				v = inflate.inflate(R.layout.wafl_header_in_page, null);
			RelativeLayout header_round_date_bar= v.findViewById(R.id.header_round_date_bar);
			header_round_textview = v.findViewById(R.id.header_round);
			// position + 1 means a header shows the next row's game. For example, a header at
			// index 0 shows the label of the game at index 1, followed by " |".
			format.formatTextView(v, R.id.header_round, itemAtIndex(position + 1).game.gamelabel + " |");
			header_date_textview = v.findViewById(R.id.header_in_page_text);
			format.formatTextView(v, R.id.header_in_page_text, itemAtIndex(position + 1).game.date_formatted);
			// A CURRENT game gives the bar the winning colour with white text. Any other state
			// changes only the background colour.
			if(itemAtIndex(position + 1).game.state== Game.GameState.CURRENT){
				header_round_date_bar.setBackgroundColor(context.getResources().getColor(R.color.match_center_winning));
				header_round_textview.setTextColor(Color.WHITE);
				header_date_textview.setTextColor(Color.WHITE);
			}
			else{
				header_round_date_bar.setBackgroundColor(context.getResources().getColor(R.color.gray_background));
			}
		}
		else{
			if(v==null)
				v = inflate.inflate(R.layout.header_in_page, null);
			// This hides the round view stored by the last AFLW header bind, if there was one. The
			// non-AFLW layout shows only the date text.
			if(header_round_textview != null)
				header_round_textview.setVisibility(View.GONE);
			header_date_textview = v.findViewById(R.id.header_in_page_text);
			format.formatTextView(v, R.id.header_in_page_text, itemAtIndex(position + 1).game.date_formatted);
		}
		return v;
	}
	
	private View getScoreView(View convertView, final ScoreRow row)
	{
		View v = convertView;
		if(v==null)
		{
			if(Config.isAFLWApp() ){
				v = inflate.inflate(R.layout.wafl_card_view_fixture, null);
			}
			else
			{
				v = inflate.inflate(R.layout.schedule_item_view_nfl, null);
			}
		}
		format.formatTextView(v, R.id.schedule_item_week, row.game.line1);
		final RelativeLayout fixture_round_date_bar = v.findViewById(R.id.fixture_round_date_bar);
		// The round/date bar inside a card is always hidden, because dates are shown by the header
		// rows.
		fixture_round_date_bar.setVisibility(View.GONE);

		String home = row.game.home_team.name;
		String away = row.game.away_team.name;
		String home_record = row.game.home_team.record;
		String away_record = row.game.away_team.record;
		final LinearLayout syTickets = v.findViewById(R.id.fixture_tickets_button);

		// Both logo URLs are requested for a LIGHT background.
		String darkLogoHome= LogoFactory.logoUrl(row.game.home_team.triCode, LogoFactory.BackgroundType.LIGHT);
		String darkLogoAway = LogoFactory.logoUrl(row.game.away_team.triCode, LogoFactory.BackgroundType.LIGHT);

		ImageView homeLogo = v.findViewById(R.id.fixture_right_logo);
		ImageView awayLogo = v.findViewById(R.id.fixture_left_logo);

		LinearLayout fixture_center_two_line_frame;
		TextView fixture_complete_indicator;
		fixture_center_two_line_frame = v.findViewById(R.id.fixture_center_two_line_frame);
		fixture_complete_indicator = v.findViewById(R.id.fixture_complete_indicator);

		// The home team is drawn on the left. Its logo goes into the left view (named awayLogo),
		// and its score goes into fixture_left_score_total further down.
		if (!TextUtils.isEmpty(darkLogoHome)) {
			Picasso.get().load(darkLogoHome).into(awayLogo);
		}
		if (!TextUtils.isEmpty(darkLogoAway)) {
			Picasso.get().load(darkLogoAway).into(homeLogo);
		}
		// The click listener captures this row, so a tap resolves this game's ticket URL. It is
		// set again on each bind that has tickets. Otherwise the button is hidden.
		if(row.game.hasTickets){
			syTickets.setVisibility(View.VISIBLE);
			syTickets.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view2) {
					YCUrlResolver.get().resolveUrl(row.game.ticketsUrl, context);
				}});
		}
		else{
			syTickets.setVisibility(View.GONE);
		}
		format.formatTextView(v, R.id.schedule_item_home_team, home);
		format.formatTextView(v, R.id.schedule_item_away_team, away);
		format.formatTextView(v, R.id.schedule_item_date, row.game.date_formatted);
		// A recycled card may come from a preview, which hides these.
		fixture_complete_indicator.setVisibility(View.VISIBLE);
		format.setViewVisibility(v, R.id.fixture_left_score_goals_behinds, View.VISIBLE);
		format.setViewVisibility(v, R.id.fixture_right_score_goals_behinds, View.VISIBLE);
		format.setViewVisibility(v, R.id.fixture_left_score_total, View.VISIBLE);
		format.setViewVisibility(v, R.id.fixture_right_score_total, View.VISIBLE);
		format.setViewVisibility(v, R.id.fixture_bold_center_text, View.VISIBLE);
		// Only previews write their time. Other states leave whatever text the recycled view
		// already holds.
		if(row.game.state== Game.GameState.PREVIEW)
			format.formatTextView(v, R.id.schedule_item_time, row.game.time_formatted);

		if(row.game.state== Game.GameState.PREVIEW)
		{
			fixture_complete_indicator.setVisibility(View.GONE);
			fixture_center_two_line_frame.setVisibility(View.VISIBLE);

			format.formatTextView(v, R.id.fixture_center_line_1, row.game.gameState);
			if(Config.isAFLWApp()){
				try {
					String date = DateFormatter.formatTime(DateFormatter.parseIso8601(row.game.timestamp), false);
					format.formatTextView(v, R.id.fixture_center_line_1, date);

				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			// A preview has no score yet, so all score views are hidden after the reset above.
			format.setViewVisibility(v, R.id.fixture_left_score_goals_behinds, View.GONE);
			format.setViewVisibility(v, R.id.fixture_right_score_goals_behinds, View.GONE);
			format.setViewVisibility(v, R.id.fixture_left_score_total, View.GONE);
			format.setViewVisibility(v, R.id.fixture_right_score_total, View.GONE);
			format.setViewVisibility(v, R.id.fixture_bold_center_text, View.GONE);

			format.formatTextView(v, R.id.fixture_center_line_2, row.game.venue);
		}
		else if(row.game.state== Game.GameState.FINAL)
		{
			// Final games show the scores in place of the two-line centre text.
			fixture_center_two_line_frame.setVisibility(View.GONE);
			// This uses the adapter's date field, not the game's date_formatted.
			format.formatTextView(v, R.id.fixture_date, date);

			format.formatTextView(v, R.id.fixture_left_score_total, row.game.home_team.score);
			format.formatTextView(v, R.id.fixture_right_score_total, row.game.away_team.score);
			format.formatTextView(v, R.id.fixture_bold_center_text, row.game.result);
			format.formatTextView(v, R.id.fixture_left_score_goals_behinds, row.game.home_team.scoreDetail);
			format.formatTextView(v, R.id.fixture_right_score_goals_behinds, row.game.away_team.scoreDetail);

			format.formatTextView(v, R.id.schedule_item_home_record, home_record);
			format.formatTextView(v, R.id.schedule_item_away_record, away_record);
			// Inside this branch the state is FINAL, so these conditions always show the scores
			// and hide the records.
			format.setViewVisibility(v, R.id.schedule_item_home_score, row.game.state==Game.GameState.PREVIEW?View.GONE:View.VISIBLE);
			format.setViewVisibility(v, R.id.schedule_item_away_score, row.game.state==Game.GameState.PREVIEW?View.GONE:View.VISIBLE);
			format.setViewVisibility(v, R.id.schedule_item_home_record, row.game.state==Game.GameState.PREVIEW?View.VISIBLE:View.GONE);
			format.setViewVisibility(v, R.id.schedule_item_away_record, row.game.state==Game.GameState.PREVIEW?View.VISIBLE:View.GONE);
		}
		else{
			// Any state other than PREVIEW or FINAL, that is CURRENT, ends up here. The ticket
			// button is hidden even when hasTickets is true, and fixture_date is hidden.
			fixture_complete_indicator.setVisibility(View.GONE);
			syTickets.setVisibility(View.GONE);
			fixture_center_two_line_frame.setVisibility(View.VISIBLE);
			format.setViewVisibility(v, R.id.fixture_date, View.GONE);
			format.formatTextView(v, R.id.fixture_center_line_1, row.game.gameState);
			format.formatTextView(v, R.id.fixture_center_line_2, row.game.venue);

			format.formatTextView(v, R.id.fixture_left_score_total, row.game.home_team.score);
			format.formatTextView(v, R.id.fixture_right_score_total, row.game.away_team.score);
			format.formatTextView(v, R.id.fixture_bold_center_text, row.game.result);
			format.formatTextView(v, R.id.fixture_left_score_goals_behinds, row.game.home_team.scoreDetail);
			format.formatTextView(v, R.id.fixture_right_score_goals_behinds, row.game.away_team.scoreDetail);

			format.formatTextView(v, R.id.schedule_item_home_record, home_record);
			format.formatTextView(v, R.id.schedule_item_away_record, away_record);
			// Inside this branch the state is never PREVIEW, so the scores are shown and the
			// records hidden.
			format.setViewVisibility(v, R.id.schedule_item_home_score, row.game.state==Game.GameState.PREVIEW?View.GONE:View.VISIBLE);
			format.setViewVisibility(v, R.id.schedule_item_away_score, row.game.state==Game.GameState.PREVIEW?View.GONE:View.VISIBLE);
			format.setViewVisibility(v, R.id.schedule_item_home_record, row.game.state==Game.GameState.PREVIEW?View.VISIBLE:View.GONE);
			format.setViewVisibility(v, R.id.schedule_item_away_record, row.game.state==Game.GameState.PREVIEW?View.VISIBLE:View.GONE);
		}
		// The game id is stored as the view's tag, so code handling the row can find which game it
		// shows.
		v.setTag(row.game.game_id);
		return v;
	}
}
