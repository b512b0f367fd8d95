/*
 * Binds one game's box score onto a schedule card in a RecyclerView, covering the pre-game, live
 * and final states. bind asks the loader for data when the card has no game stats item yet,
 * applies the card style, then calls bindStatsCard. bindStatsCard fills names, records, logos, the
 * header, the per-state views and the headline buttons. Inside it, showHideViewsForGameState must
 * run before the per-state values are written, because those writes (such as hiding the clock at
 * HT or OT) override its visibility choices. Config.useHomeTeamOnLeft is read throughout; when
 * true, the views named home show the away team's data and the reverse.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.DateFormatter
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.gamestats.boxscore.data.BoxScoreData
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.RecyclerViewDataLoader
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.home.recycler.BaseViewHolder
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R

/**
 * Holds every view of the schedule card layout, found once at construction. The loader is
 * nullable; when it is null, a card without data is not requested and stays unbound.
 */
class ScheduleD1BViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {

    /**
     * The team name, record, logo and score views are named home and away, but they hold the
     * opposite team whenever Config.useHomeTeamOnLeft is true.
     */
    private val homeTeamName = itemView.findViewById<TextView>(R.id.card_schedule_new_home_team_name)
    private val awayTeamName = itemView.findViewById<TextView>(R.id.card_schedule_new_away_team_name)
    private val gameHeader = itemView.findViewById<TextView>(R.id.card_schedule_new_week_date_text)

    /**
     * Visibility of these containers and the state labels below is set only by
     * showHideViewsForGameState, from the box state.
     */
    private val liveFinalGameStateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_final_state_container)
    private val preGameStateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_pregame_state_container)
    private val finalGameStateVenue = itemView.findViewById<TextView>(R.id.card_schedule_new_venue_final)
    private val buttonsContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_buttons_container)

    private val liveStateIcon = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_icon_container)
    private val gameQuarter = itemView.findViewById<TextView>(R.id.card_schedule_new_quarter)
    private val gameClock = itemView.findViewById<TextView>(R.id.card_schedule_new_clock)
    private val inGameState = itemView.findViewById<TextView>(R.id.card_schedule_new_time)
    private val finalGameLabel = itemView.findViewById<TextView>(R.id.card_schedule_new_final)
    private val preGameTime = itemView.findViewById<TextView>(R.id.card_schedule_new_pregame_time)
    private val preGameVenue = itemView.findViewById<TextView>(R.id.card_schedule_new_pregame_venue)

    private val homeScore = itemView.findViewById<TextView>(R.id.card_schedule_new_home_team_score)
    private val awayScore = itemView.findViewById<TextView>(R.id.card_schedule_new_away_team_score)
    /**
     * Only hidden in the shown code: showHideViewsForGameState hides the bye-week container and
     * shows the non-bye-week container in every handled state.
     */
    private val byeweekContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_non_bye_week_container)
    private val byeWeekLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_bye_week_logo)
    private val byeWeekText = itemView.findViewById<TextView>(R.id.card_schedule_new_bye_week_text)
    private val homeTeamRecord = itemView.findViewById<TextView>(R.id.card_schedule_new_home_team_record)
    private val awayTeamRecord = itemView.findViewById<TextView>(R.id.card_schedule_new_away_team_record)
    private val teamSeparator = itemView.findViewById<TextView>(R.id.card_schedule_new_team_separator)
    private val liveIndicator = itemView.findViewById<TextView>(R.id.card_schedule_new_live_indicator)
    private val weekDateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_week_date_container)
    private val liveDataContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_data_container)
    /**
     * Recolored with the card border color in both background override methods, after the base
     * class has run.
     */
    private val dataButtonSeparator = itemView.findViewById<View>(R.id.card_schedule_new_separator)

    /**
     * The logo views are filled asynchronously by Picasso in bindStatsCard.
     */
    private val homeTeamLogo = itemView.findViewById<ImageView>(com.afl.afl_haw.android.R.id.card_schedule_new_home_team_logo)
    private val awayTeamLogo = itemView.findViewById<ImageView>(com.afl.afl_haw.android.R.id.card_schedule_new_away_team_logo)

    /**
     * Writes every data-driven part of the card for one box score. It sets shared parts first,
     * then visibility for the state, then the state-specific text and click handling, then the
     * headline buttons, and finally the header background. Text fields are only written when the
     * source value is non-empty, so a blank name or record leaves whatever the view already
     * showed.
     */
    fun bindStatsCard(boxScore: BoxScoreData, card: ShadowCard){

        // Tags analytics for this card with its content type, analytics id, carousel position and
        // the game id of the box score.
        overrideAnalyticsTypeMinor(cardView.redesignAnalyticsReporter.buildAnalyticsTypeMinor(card.contentType, card.analyticsId, card.carouselPosition, boxScore.gameId))

        //Setting home team home name and away team name
        if (!TextUtils.isEmpty(boxScore.homeTeam.name)) {
            // With the swap on, the left-hand "home" view shows the away team's full_name. Without
            // it, it shows homeTeam.name.
            if(Config.useHomeTeamOnLeft){
                homeTeamName.text = boxScore.awayTeam.full_name
            }else{
                homeTeamName.text = boxScore.homeTeam.name
            }
        }
        if (!TextUtils.isEmpty(boxScore.awayTeam.name)) {
            if(Config.useHomeTeamOnLeft){
                awayTeamName.text = boxScore.homeTeam.full_name
            }else{
                awayTeamName.text = boxScore.awayTeam.name
            }
        }

        //Pick the logos and team records for each side, swapping the teams when Config.useHomeTeamOnLeft is set.
        val homeTeamLogoUrl: String?
        val awayTeamLogoUrl: String?
        if(Config.useHomeTeamOnLeft){
            homeTeamLogoUrl =
            LogoFactory.logoUrl(
                    boxScore.awayTeam.triCode,
                    LogoFactory.BackgroundType.LIGHT
            )
            awayTeamLogoUrl =
            LogoFactory.logoUrl(
                    boxScore.homeTeam.triCode,
                    LogoFactory.BackgroundType.LIGHT
            )
            if(!TextUtils.isEmpty(boxScore.awayTeam.record)){
                homeTeamRecord.text = boxScore.awayTeam.record
            }
            if(!TextUtils.isEmpty(boxScore.homeTeam.record)){
                awayTeamRecord.text = boxScore.homeTeam.record
            }
        }else{
            homeTeamLogoUrl =
                    LogoFactory.logoUrl(
                            boxScore.homeTeam.triCode,
                            LogoFactory.BackgroundType.LIGHT
                    )
            awayTeamLogoUrl =
                    LogoFactory.logoUrl(
                            boxScore.awayTeam.triCode,
                            LogoFactory.BackgroundType.LIGHT
                    )
            if(!TextUtils.isEmpty(boxScore.homeTeam.record)){
                homeTeamRecord.text = boxScore.homeTeam.record
            }
            if(!TextUtils.isEmpty(boxScore.awayTeam.record)){
                awayTeamRecord.text = boxScore.awayTeam.record
            }
        }

        //Setting home team and away team logos
        if (!homeTeamLogoUrl.isNullOrBlank()) {
            // A null or blank URL skips loading entirely, and the URL is trimmed so surrounding
            // whitespace does not break the request. noPlaceholder means the view is not cleared
            // while the image loads.
            Picasso.get().load(homeTeamLogoUrl.trim()).noPlaceholder().into(homeTeamLogo)
        }
        if (!awayTeamLogoUrl.isNullOrBlank()) {
            Picasso.get().load(awayTeamLogoUrl.trim()).noPlaceholder().into(awayTeamLogo)
        }

        // A non-blank scheduleHeader wins. Otherwise the header is built as week plus " - " plus
        // the formatted date, so week "W" and date "D" give "W - D".
        if (boxScore.scheduleHeader != null && boxScore.scheduleHeader.trim().isNotEmpty()) {
            gameHeader.text = boxScore.scheduleHeader
        } else {
            gameHeader.text =
                    boxScore.week + " - " + boxScore.date_formatted_aus_schedule
        }
        //First, we need to hide or show views depending upon game state.
        showHideViewsForGameState(boxScore.box_state)

        when (boxScore.box_state) {
            // The pre-game branch shows the venue and a start time. Tapping the card resolves
            // clickthroughURL, but only when that URL is not blank.
            BoxScoreData.BoxState.PREVIEW -> {
                preGameVenue.text = boxScore.venue
                nonByeWeekContainer.setOnClickListener {
                    if(boxScore.cardData.clickthroughURL.isNotBlank()){
                        // YCUrlResolver.get() may return null, in which case the tap does nothing.
                        YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
                    }
                }

                // A TBA game shows "TBD". Otherwise the game time is formatted with
                // TIME_FORMATTER; if formatting throws, the error is logged and the prebuilt
                // date_time_formatted_dow string is shown instead.
                try{
                    if (boxScore.isTBA){
                        preGameTime.setText("TBD")
                    }else{
                        preGameTime.setText(
                                DateFormatter.formatDate(
                                        boxScore.mGameDateTime,
                                        DateFormatter.TIME_FORMATTER
                                )
                        )
                    }
                }catch (e : Exception){
                    DLog.e("Invalid date format in Schedule Card. Using default format",e)
                    preGameTime.text =
                            boxScore.date_time_formatted_dow
                }
            }
            BoxScoreData.BoxState.FINAL -> {
                nonByeWeekContainer.setOnClickListener {
                    if(boxScore.cardData.clickthroughURL.isNotBlank()){
                        YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
                    }
                }
                // The scores follow the same swap as the names, so each score sits beside its
                // team.
                if(Config.useHomeTeamOnLeft){
                    homeScore.text = boxScore.awayTeam.score
                    awayScore.text = boxScore.homeTeam.score
                }else{
                    homeScore.text = boxScore.homeTeam.score
                    awayScore.text = boxScore.awayTeam.score
                }
                finalGameStateVenue.text = boxScore.venue
                // Scores are parsed with toInt, so each must be an integer string or a
                // NumberFormatException escapes bind. The losing side's score view is dimmed to
                // the secondary color. For example, home 90 and away 85 with the swap on puts 85
                // in homeScore, and that view is dimmed.
                if (boxScore.homeTeam.score
                                .toInt()
                        > boxScore.awayTeam.score
                                .toInt()
                ) {
                    if(Config.useHomeTeamOnLeft){
                        homeScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    }else{
                        awayScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    }
                } else {
                    if(Config.useHomeTeamOnLeft){
                        awayScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    }else{
                        homeScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                    }
                }
                // On a tie both scores are dimmed. For example, 80–80 first dims one score in the
                // branch above, then this block dims both.
                if (boxScore.homeTeam.score
                                .toInt()
                        == boxScore.awayTeam.score
                                .toInt()
                ) {
                    awayScore.setTextColor(
                            card.style
                                    .getCardSecondaryTextColor(context)
                    )
                    homeScore.setTextColor(
                            card.style
                                    .getCardSecondaryTextColor(context)
                    )
                }
            }
            // The live branch writes clock, quarter and scores. Its visibility was already set by
            // showHideViewsForGameState, which shows the clock.
            BoxScoreData.BoxState.CURRENT -> {
                nonByeWeekContainer.setOnClickListener {
                    if(boxScore.cardData.clickthroughURL.isNotBlank()){
                        YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL, context)
                    }
                }
                gameClock.text = boxScore.clock
                gameQuarter.text = boxScore.quarterShortHand


                // At "HT" or "OT" the clock is hidden again, overriding the show() done just
                // before for the CURRENT state.
                if(boxScore.quarterShortHand == "HT" || boxScore.quarterShortHand == "OT"){
                    gameClock.hide()
                }

                if(Config.useHomeTeamOnLeft){
                    homeScore.text = boxScore.awayTeam.score
                    awayScore.text = boxScore.homeTeam.score
                }else{
                    homeScore.text = boxScore.homeTeam.score
                    awayScore.text = boxScore.awayTeam.score
                }
            }
        }


        // A null or empty list hides the whole button row. Otherwise the old buttons are removed
        // first, so a recycled holder does not keep the buttons of a previous bind.
        if (boxScore.headlineButtons != null && boxScore.headlineButtons.size > 0) {
            buttonsContainer.removeAllViews()
            buttonsContainer.show()

            var counterForHeadlineButtons = 0
            for (headlineButton in boxScore.headlineButtons) {
                // Each button is inflated with attachToRoot false and added explicitly at the end
                // of the loop body.
                val buttonLayout = LayoutInflater.from(context)
                    .inflate(
                        com.afl.afl_haw.android.R.layout.card_schedule_new_button, buttonsContainer, false
                    ) as LinearLayout
                val headlineButtonText = buttonLayout
                    .findViewById<TextView>(com.afl.afl_haw.android.R.id.card_schedule_new_button_title)
                val headlineButtonImage: ImageView = buttonLayout.findViewById(com.afl.afl_haw.android.R.id.card_schedule_new_button_image)
                val button_separator: View = buttonLayout.findViewById(com.afl.afl_haw.android.R.id.card_schedule_new_button_separator)

                val imageURL = headlineButton.ImageURL
                val headlineButtonTitle = headlineButton.title

                //Image only when there is no title, text only when there is no image, otherwise both.
                if(!imageURL.isNullOrBlank() && headlineButtonTitle.isNullOrBlank()) {
                    headlineButtonImage.show()
                    headlineButtonText.hide()
                    Picasso.get().load(imageURL.trim()).into(headlineButtonImage)
                } else if(!headlineButtonTitle.isNullOrBlank() && imageURL.isNullOrBlank()) {
                    headlineButtonImage.hide()
                    headlineButtonText.show()
                    headlineButtonText.setText(headlineButton.title)
                    headlineButtonText.setTextColor(card.style.getCardPrimaryTextColor(context))
                } else {
                    headlineButtonImage.show()
                    headlineButtonText.show()
                    headlineButtonText.setText(headlineButton.title)
                    headlineButtonText.setPadding(UiUtils.dpToPixels(5),0,0,0)
                    headlineButtonText.setTextColor(card.style.getCardPrimaryTextColor(context))
                    Picasso.get().load(imageURL.trim()).into(headlineButtonImage)
                }

                // Links that isYCLink reports as in-app are resolved with LaunchType.PUSH_TOP. Any
                // other link opens WebActivity with the URL's string form.
                buttonLayout.setOnClickListener {
                    val url = headlineButton.ycUrl
                    if(url.isYCLink){
                        YCUrlResolver.get()?.resolveUrl(headlineButton.ycUrl,context, URLResolver.LaunchType.PUSH_TOP)
                    }else{
                        val intent = Intent(context, WebActivity::class.java)
                        // WebActivity must read the URL under exactly this extra key.
                        intent.putExtra("Web activity extra url",headlineButton.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }



                button_separator.setBackgroundColor(card.style.getCardBorderColor(context))

                // Only the last button's separator is hidden. For example, with 3 buttons,
                // separators show after the first and second.
                counterForHeadlineButtons += 1
                if(counterForHeadlineButtons == boxScore.headlineButtons.size){
                    button_separator.hide()
                }
                buttonsContainer.addView(buttonLayout)
            }
        } else {
            buttonsContainer.hide()
        }

        //card_schedule_new_week_date_container
        updateWeekAndDateIndicatorBackground(
            card.style.cardCornerRadius.radiusInDp,
            card.style.getCardPrimaryTintColor(context)
        )
    }

    /**
     * Sets which views are visible for a box state. Only PREVIEW, FINAL and CURRENT are handled;
     * any other value changes nothing. PREVIEW does not touch the live-state labels, leaving them
     * as they were.
     */
    fun showHideViewsForGameState(type: BoxScoreData.BoxState) {
        when (type) {
            BoxScoreData.BoxState.PREVIEW -> {
                preGameStateContainer.show()
                finalGameStateVenue.hide()
                liveFinalGameStateContainer.hide()
                byeweekContainer.hide()
                nonByeWeekContainer.show()
            }
            BoxScoreData.BoxState.FINAL -> {
                preGameStateContainer.hide()
                finalGameStateVenue.show()
                inGameState.hide()
                finalGameLabel.show()
                liveFinalGameStateContainer.show()
                liveStateIcon.hide()
                gameQuarter.hide()
                gameClock.hide()

                byeweekContainer.hide()
                nonByeWeekContainer.show()


                // Replaces the layout params with new LinearLayout params: full width, and height
                // wrapping the content for a final game. This discards any margins or weight the
                // view had, and assumes the parent is a LinearLayout.
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

            }
            BoxScoreData.BoxState.CURRENT -> {
                preGameStateContainer.hide()
                finalGameStateVenue.hide()
                inGameState.hide()
                finalGameLabel.hide()
                liveFinalGameStateContainer.show()
                liveStateIcon.show()
                gameQuarter.show()
                gameClock.show()


                byeweekContainer.hide()
                nonByeWeekContainer.show()
                // For a live game the live data container fills its parent's height instead of
                // wrapping, the only layout difference from the FINAL state.
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    /**
     * Paints the week/date strip with a solid rectangle in the given color. The radius is
     * converted from dp to pixels first.
     */
    fun updateWeekAndDateIndicatorBackground(borderRadius: Int, color: Int) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        val radiusInPixels = UiUtils.dpToPixels(borderRadius)
        // GradientDrawable takes x,y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners are rounded.
        gradientDrawable.cornerRadii = floatArrayOf(
            radiusInPixels.toFloat(), radiusInPixels.toFloat(),
            radiusInPixels.toFloat(), radiusInPixels.toFloat(), 0f, 0f, 0f, 0f
        )
        gradientDrawable.setColor(color)
        weekDateContainer.background = gradientDrawable
    }

    /**
     * The base class styles the card first, then the separator between the data and the button row
     * takes the border color.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    override fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, borderRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * The primary tint is applied only to the header text here. The header background gets its
     * tint separately, in updateWeekAndDateIndicatorBackground.
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        gameHeader.setTextColor(color)
    }

    /**
     * Scores receive the primary color here. bindStatsCard runs after updateStyling in bind, so
     * its losing-score dimming is applied last.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        homeScore.setTextColor(color)
        awayScore.setTextColor(color)
        homeTeamName.setTextColor(color)
        awayTeamName.setTextColor(color)
        teamSeparator.setTextColor(color)
        gameQuarter.setTextColor(color)
        gameClock.setTextColor(color)
        inGameState.setTextColor(color)
    }

    /**
     * Records, venues, the pre-game time, the bye-week text and the live indicator share the
     * secondary color, on top of whatever the base class recolors.
     */
    override fun updateCardSecondaryTextColor(color: Int) {
        super.updateCardSecondaryTextColor(color)
        homeTeamRecord.setTextColor(color)
        awayTeamRecord.setTextColor(color)
        liveIndicator.setTextColor(color)
        preGameVenue.setTextColor(color)
        finalGameStateVenue.setTextColor(color)
        byeWeekText.setTextColor(color)
        preGameTime.setTextColor(color)
    }

    /**
     * The game stats item is read twice. If it is missing, a load is requested for this adapter
     * position, styling is still applied, and bindStatsCard is skipped for this bind.
     */
    override fun bind(card: ShadowCard) {
        if (Card.getGameStatsItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        }
        updateStyling(card.style)
        Card.getGameStatsItem(card)?.let { item ->
            bindStatsCard(item, card)
        }
    }

}
