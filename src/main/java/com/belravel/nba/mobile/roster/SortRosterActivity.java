/*
 * Shows a team's roster as a list on phones or a grid on tablets, and lets the user sort it by
 * number, name or position with three segmented buttons or a hidden tab bar. The base loading
 * activity's callbacks drive it. onCreate reads the intent extras and builds the adapter, and
 * populateViews builds the layout. loadWithNode parses the response into SortRosterData, and
 * populate flattens its sections into one list with header rows before applying the default number
 * sort. selectList is the one path that changes the sort order, and it keeps selectedList, the
 * adapter and the buttons' selected state in step. When Config.isNBADLeagueApp() is true, a second
 * DataLoader fetches a league player list, sorts it, inserts letter headers and passes it to the
 * player screen when a row is tapped.
 */
package com.belravel.nba.mobile.roster;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afl.afl_haw.android.R;
import com.google.android.material.tabs.TabLayout;
import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.ui.fonts.FontButton;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.personalization.data.FavoritePlayer;
import com.belravel.nba.mobile.roster.adapter.RosterRecyclerViewAdapter;
import com.belravel.nba.mobile.roster.data.SortRosterData;
import com.belravel.nba.mobile.roster.data.SortRosterSection;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.statistics.player.TabletPlayerActivity;
import com.belravel.nba.mobile.util.config.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 *  Class for the team roster
 */
public class SortRosterActivity extends LoadingActivity implements TabLayout.OnTabSelectedListener {

	/**
	 * Boolean extra that defaults to true when absent, so the sort button frame is shown unless
	 * the caller passes false.
	 */
	public static final String EXTRA_SHOW_SORT_BUTTONS = "show sort buttons";
	/**
	 * Team id extra, used as the loading id and, in one configuration, as the analytics minor
	 * string.
	 */
	public static final String EXTRA_TEAM_ID = "sort roster activity extra team id";
	/**
	 * String extra passed straight to the adapter's player card preset; it is null when the caller
	 * leaves it out.
	 */
	public static final String PLAYER_CARD_PRESET = "player card preset";
	private String playerCardPreset;

	/**
	 * Declaration order matters: onTabSelected indexes values() by tab position, so NUMBER is 0,
	 * NAME is 1 and POSITION is 2.
	 */
	public enum SortSelection { NUMBER, NAME, POSITION }

	/**
	 * Current sort, which onClick compares against so that tapping the button already selected
	 * does not re-sort.
	 */
	private SortSelection selectedList = SortSelection.NUMBER;
	private String tabViewKey = null;
	private RosterRecyclerViewAdapter adapter;
	private RecyclerView.LayoutManager layoutManager;

	private FontButton buttonName;
	private FontButton buttonNumber;
	private FontButton buttonPosition;
	private SortRosterData dataRoster;
	private View rootView;
	private String teamId;
	private boolean showSortButtons;
	/**
	 * Set only by the league-player loader in onCreate, holding the sorted list with letter header
	 * entries; it stays null until that load completes.
	 */
	ArrayList<FavoritePlayer> teamPlayers;
	private DataLoader loader;
	private DataLoader.LoadFunctionWrapper wrapper;

	@Override
	public void onTabReselected(TabLayout.Tab tab){}

	/**
	 * Maps the tab index to a sort choice. When Config.isNRLApp() is true the index is shifted by
	 * one, so tab 0 selects NAME and tab 1 selects POSITION, and NUMBER has no tab.
	 */
	@Override
	public void onTabSelected(TabLayout.Tab tab){
		if(!Config.isNRLApp()){
			selectList(SortSelection.values()[tab.getPosition()]);
		}else{
			selectList(SortSelection.values()[tab.getPosition()+1]);
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		//no op
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras and the adapter are prepared before super.onCreate so they already exist when
		// a base-class callback such as populateViews attaches the adapter and reads its item
		// types.
		Intent intent = getIntent();

		this.teamId = intent.getStringExtra(EXTRA_TEAM_ID);
		this.playerCardPreset = intent.getStringExtra(PLAYER_CARD_PRESET);
		this.showSortButtons = intent.getBooleanExtra(EXTRA_SHOW_SORT_BUTTONS, true);
		adapter = new RosterRecyclerViewAdapter(this);
		adapter.setPlayerCardPreset(playerCardPreset);


		super.onCreate(savedInstanceState);


		if (Config.isNBADLeagueApp()) {
			// Looking the list up after super.onCreate relies on the content view already being
			// set; the list stays invisible until the league player list has loaded.
			final RecyclerView rosterRecyclerView = findViewById(R.id.roster_frame);
			rosterRecyclerView.setVisibility(View.INVISIBLE);
			// Separate loader, with id 0, that fetches the league player list from its own loading
			// path, apart from the activity's own roster load.
			loader = new DataLoader(0, this) {
				@Override
				protected int getLoadingPath() {
					return R.string.LOADING_PATH_LEAGUE_PLAYERS;
				}
			};

			wrapper = new DataLoader.LoadFunctionWrapper() {
				@Override
				public void loadJSONCallback(String jsonObject) {

				}

				@Override
				public void loadCallback(Node node) {
					// Only the parsed league list is stored here; the roster rows themselves come
					// through loadWithNode and populate.
					teamPlayers = parseNode(node);
				}

				@Override
				public void populateCallback() {
					rosterRecyclerView.setVisibility(View.VISIBLE);
				}
			};

			loader.dispatchLoad(wrapper, false);
		}

	}

	@Override
	protected void populateTitlebar() {
		super.populateTitlebar();
		if (Config.isAFLApp())
			setTitle("PLAYERS");
		else if (Config.isNRLApp())
			setTitle("SQUAD");
		else
			setTitle("ROSTER");
	}

	@Override
	protected String getLoadingId() {
		// Value used to identify the load: a query-string form when Config.isBigEastApp() is true,
		// otherwise the raw team id, or an empty string when no id was passed.
		if (Config.isBigEastApp())
			return "?teamId=" + teamId;
		else if (Config.isNBADLeagueApp() || Config.isNBLApp())
			return teamId != null ? teamId : "";

		return teamId != null ? teamId : "";
	}


	@Override
	protected void populateViews() {

		setContentView(R.layout.roster_activity);

		rootView = findViewById(R.id.root);
		if (rootView != null) {
			rootView.setVisibility(View.INVISIBLE);
		}

		// The tab bar is hidden but still gets this activity as its listener, so any tab selection
		// goes through onTabSelected and selectList.
		TabLayout tabLayout = findViewById(R.id.sort_roster_activity_tab_layout);
		if(tabLayout!=null){
			tabLayout.setVisibility(View.GONE);
			tabLayout.setOnTabSelectedListener(this);
		}

		RecyclerView rosterView = findViewById(R.id.roster_frame);
		if (rosterView != null) {
			rosterView.setAdapter(adapter);

			// Phones get a single-column list, while tablets get a grid with 2 columns in portrait
			// and 3 in landscape.
			if (!Config.isTABLET) {
				layoutManager =  new LinearLayoutManager(this);
				rosterView.setLayoutManager(layoutManager);
			} else {
				if (isPortraitOrientation()) {
					layoutManager = new GridLayoutManager(this, 2);
					((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
						@Override
						public int getSpanSize(int position) {
							return (adapter.getItemViewType(position) == R.layout.roster_section_header) ? 2 : 1;
						}
					});

					rosterView.setLayoutManager(layoutManager);
				} else {
					layoutManager = new GridLayoutManager(this, 3);
					((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
						@Override
						public int getSpanSize(int position) {
							return (adapter.getItemViewType(position) == R.layout.roster_section_header) ? 3 : 1;
						}
					});
					rosterView.setLayoutManager(layoutManager);
				}
			}

			rosterView.setHasFixedSize(true);
		}

		// Button ids map as center to name, left to number and right to position. The frame
		// becomes visible only when EXTRA_SHOW_SORT_BUTTONS allows it.
		View buttonFrame = findViewById(R.id.roster_seg_buttons);

		if (buttonFrame != null && showSortButtons)
			buttonFrame.setVisibility(View.VISIBLE);

		if (buttonFrame != null)
			buttonName = buttonFrame.findViewById(R.id.button_segmented_center);
		buttonName.setOnClickListener(this);
		if (buttonFrame != null)
			buttonNumber = buttonFrame.findViewById(R.id.button_segmented_left);
		buttonNumber.setOnClickListener(this);
		if (buttonFrame != null)
			buttonPosition = buttonFrame.findViewById(R.id.button_segmented_right);
		buttonPosition.setOnClickListener(this);
	}

	@Override
	protected void loadWithNode(Node node) {
		// Parses only; the views are filled later in populate from dataRoster.
		dataRoster = new SortRosterData(node);
	}

	@Override
	protected void populate() {

		// Flattens the sections into one list, with each entry carrying its section index.
		// Example: a "Guards" section with 2 players followed by an unheaded section with 1 player
		// gives header(0), player(0), player(0), player(1).
		ArrayList<StatisticsPlayer> players = new ArrayList<>();

		int sectionOrderIdx = 0;

		for(int i = 0; i < dataRoster.sections.size(); i++){
			SortRosterSection section = dataRoster.sections.get(i);
			if (!TextUtils.isEmpty(section.heading)) {
				StatisticsPlayer header = new StatisticsPlayer(section.heading, sectionOrderIdx);
				players.add(header);
				header.setHeader(true);
			}

			ArrayList<StatisticsPlayer> positionPlayers = section.players;
			for (StatisticsPlayer player : positionPlayers) {
				player.sectionOrder = sectionOrderIdx;
				players.add(player);
				player.setHeader(false);
			}

			// The index also advances for sections without a heading, so sectionOrder always
			// equals the section's position in dataRoster.sections.
			sectionOrderIdx++;
		}
		adapter.updatePlayers(players);

		// Sorts by number by default, and the styling below marks the number button as selected to
		// match.
		selectList(SortSelection.NUMBER);

		buttonNumber.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
		buttonPosition.setTextColor(ContextCompat.getColor(this,R.color.team_primary));
		buttonName.setTextColor(ContextCompat.getColor(this, R.color.team_primary));

		// Selected look: the button gets a team-colour fill and primary text colour, while the
		// other two get white fills and team-colour text. Both unselected buttons share one
		// drawable instance.
		GradientDrawable gradientDrawableSelected = new GradientDrawable();
		gradientDrawableSelected.setShape(GradientDrawable.RECTANGLE);
		gradientDrawableSelected.setColor(ContextCompat.getColor(this, R.color.team_primary));
		buttonNumber.setBackground(gradientDrawableSelected);

		GradientDrawable gradientDrawableUnselected = new GradientDrawable();
		gradientDrawableUnselected.setShape(GradientDrawable.RECTANGLE);
		gradientDrawableUnselected.setColor(Color.WHITE);
		buttonName.setBackground(gradientDrawableUnselected);
		buttonPosition.setBackground(gradientDrawableUnselected);
		adapter.notifyDataSetChanged();
		rootView.setVisibility(View.VISIBLE);

	}

	/**
	 * Records the choice by its enum name through registerTabChange, stores it, re-sorts the
	 * adapter, redraws and updates the selected flags. It does not change colours; onClick and
	 * populate do that.
	 */
	private void selectList(SortSelection choice)
	{
		registerTabChange(choice.name());
		selectedList = choice;
		adapter.updateSort(selectedList);
		adapter.notifyDataSetChanged();
		setButtons(selectedList);
	}

	/**
	 * Exactly one of the three buttons ends up selected, matching choice.
	 */
	private void setButtons(SortSelection choice)
	{
		buttonName.setSelected(choice == SortSelection.NAME);
		buttonNumber.setSelected(choice == SortSelection.NUMBER);
		buttonPosition.setSelected(choice == SortSelection.POSITION);
	}


	/**
	 * A sort button acts only when its choice differs from selectedList; it then switches the sort
	 * and swaps the selected and unselected colours. Any other view is treated as a possible
	 * player row, and super.onClick runs after every click, whatever view it came from.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(buttonName))
		{
			if (selectedList != SortSelection.NAME)
			{
				setButtons(SortSelection.NAME);
				selectList(SortSelection.NAME);
				buttonName.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
				buttonPosition.setTextColor(ContextCompat.getColor(this,R.color.team_primary));
				buttonNumber.setTextColor(ContextCompat.getColor(this,R.color.team_primary));

				GradientDrawable gradientDrawableSelected = new GradientDrawable();
				gradientDrawableSelected.setShape(GradientDrawable.RECTANGLE);
				gradientDrawableSelected.setColor(ContextCompat.getColor(this, R.color.team_primary));
				buttonName.setBackground(gradientDrawableSelected);

				GradientDrawable gradientDrawableUnselected = new GradientDrawable();
				gradientDrawableUnselected.setShape(GradientDrawable.RECTANGLE);
				gradientDrawableUnselected.setColor(Color.WHITE);
				buttonNumber.setBackground(gradientDrawableUnselected);
				buttonPosition.setBackground(gradientDrawableUnselected);

			}
		}
		else if (v.equals(buttonNumber))
		{
			if (selectedList != SortSelection.NUMBER)
			{
				setButtons(SortSelection.NUMBER);
				selectList(SortSelection.NUMBER);
				buttonNumber.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
				buttonPosition.setTextColor(ContextCompat.getColor(this,R.color.team_primary));
				buttonName.setTextColor(ContextCompat.getColor(this,R.color.team_primary));

				GradientDrawable gradientDrawableSelected = new GradientDrawable();
				gradientDrawableSelected.setShape(GradientDrawable.RECTANGLE);
				gradientDrawableSelected.setColor(ContextCompat.getColor(this, R.color.team_primary));
				buttonNumber.setBackground(gradientDrawableSelected);

				GradientDrawable gradientDrawableUnselected = new GradientDrawable();
				gradientDrawableUnselected.setShape(GradientDrawable.RECTANGLE);
				gradientDrawableUnselected.setColor(Color.WHITE);
				buttonName.setBackground(gradientDrawableUnselected);
				buttonPosition.setBackground(gradientDrawableUnselected);
			}
		}
		else if (v.equals(buttonPosition))
		{
			if (selectedList != SortSelection.POSITION)
			{
				setButtons(SortSelection.POSITION);
				selectList(SortSelection.POSITION);
				buttonPosition.setTextColor(ContextCompat.getColor(this, R.color.primary_text));
				buttonNumber.setTextColor(ContextCompat.getColor(this,R.color.team_primary));
				buttonName.setTextColor(ContextCompat.getColor(this, R.color.team_primary));

				GradientDrawable gradientDrawableSelected = new GradientDrawable();
				gradientDrawableSelected.setShape(GradientDrawable.RECTANGLE);
				gradientDrawableSelected.setColor(ContextCompat.getColor(this, R.color.team_primary));
				buttonPosition.setBackground(gradientDrawableSelected);

				GradientDrawable gradientDrawableUnselected = new GradientDrawable();
				gradientDrawableUnselected.setShape(GradientDrawable.RECTANGLE);
				gradientDrawableUnselected.setColor(Color.WHITE);
				buttonName.setBackground(gradientDrawableUnselected);
				buttonNumber.setBackground(gradientDrawableUnselected);
			}
		} else {

			// Player rows carry their StatisticsPlayer as the view tag. When Config.isBigEastApp()
			// is true, tapping a row does not open the player screen.
			if (v.getTag() != null && v.getTag() instanceof StatisticsPlayer && !Config.isBigEastApp())
			{
				StatisticsPlayer player = (StatisticsPlayer) v.getTag();

				Intent intent = PlayerActivity.getIntent(this, player.id);

				// Builds a shared-element transition from the row's thumbnail, using the
				// transition name "playerImage".
				ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
						v.findViewById(R.id.roster_player_thumb),
						"playerImage");

				if(Config.isNBADLeagueApp()){
					// Only this configuration attaches the league player list, and it is null if
					// the onCreate load has not finished.
					intent.putExtra("Player activity extra player list", teamPlayers);
				}
				intent.putExtra(TabletPlayerActivity.IMAGE_URL, player.imageUrl);
				startActivity(intent, options.toBundle());

			}

		}

		super.onClick(v);
	}


	/**
	 * Builds a FavoritePlayer from each "Player" child and sorts the list by sortField, then adds
	 * letter headers. Example: Adams, Allen, Brown becomes [A, Adams, Allen, B, Brown]. Only
	 * neighbouring entries are compared, so each letter appears once only when the sortField order
	 * keeps equal initials together. A node with no players gives an empty list.
	 */
	private ArrayList<FavoritePlayer> parseNode(Node node) {
		ArrayList<FavoritePlayer> players = new ArrayList<>();
		List<Node> playerSection = node.getChildrenWithName("Player");
		for (Node n : playerSection) {
			FavoritePlayer favoritePlayer = new FavoritePlayer(n.getAttributeWithName("Id"), n.getAttributeWithName("ExternalId"), n.getAttributeWithName("FirstName"),
					n.getAttributeWithName("LastName"), n.getAttributeWithName("NameRank"));
			players.add(favoritePlayer);
		}

		Collections.sort(players, new Comparator<FavoritePlayer>() {
			@Override
			public int compare(FavoritePlayer lhs, FavoritePlayer rhs) {
				// Null entries sort first, and non-null entries compare by sortField.
				if(lhs == rhs) return 0;
				if(lhs == null) return -1;
				if(rhs == null) return 1;

				return lhs.sortField.compareTo(rhs.sortField);
			}
		});
		ArrayList<FavoritePlayer> playersWithHeaders = new ArrayList<>();

		// Insert a letter header entry ("-1" id) whenever the last name initial changes
		for (int i = 0; i < players.size(); i++) {
			if (i == 0) {
				// A header entry has id "-1" and the letter in its lastName slot, with every other
				// field null.
				FavoritePlayer headerPlayer = new FavoritePlayer("-1", null, null, players.get(0).lastName.substring(0, 1), null);
				playersWithHeaders.add(headerPlayer);
			} else {
				if (!players.get(i).lastName.substring(0, 1).equals(players.get(i - 1).lastName.substring(0, 1))) {
					FavoritePlayer headerPlayer = new FavoritePlayer("-1", null, null, players.get(i).lastName.substring(0, 1), null);
					playersWithHeaders.add(headerPlayer);
				}
			}
			playersWithHeaders.add(players.get(i));
		}

		return playersWithHeaders;
	}

	@Override
	public String getAnalyticsMinorString() {
		// Uses the team id as the analytics minor string in the league configuration, and
		// otherwise defers to the base class.
		if (Config.isNBADLeagueApp()) {
			return teamId;
		}
		return super.getAnalyticsMinorString();
	}

	@Override
	protected int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_player_cards;

	}

    @Override
    protected int getLoadingPath() {
        return R.string.LOADING_PATH_SORT_ROSTER;
    }

	@Override
	protected boolean usesRefreshButton() {
		return true;
	}

	/**
	 * Always true, unlike TableRosterActivity, which stops asking for a load once data has been
	 * parsed.
	 */
	@Override
	protected boolean loadRequired() {
		return true;
	}
}
