/*
 * Binds one schedule game to a recycled card view and restyles that view from the card's style.
 * bind works out the home and away names, records and scores, swapping the sides when
 * Config.useHomeTeamOnLeft is set. It calls showHideViewsForGameState before filling in the branch
 * for the game's type, so tweaks made in that branch, such as hiding the clock, override the
 * type's default visibility. It then rebuilds the row of action buttons from nothing and paints
 * the header strip through updateWeekAndDateIndicatorBackground. The update* overrides extend the
 * base holder's colour and background hooks to this layout's extra views.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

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
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.LogoFactory
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobileapp.R

/**
 * ViewHolder for schedule cards
 */
class ScheduleD1ViewHolder(itemView: View) : BaseScheduleViewHolder(itemView) {
    /**
     * These lookups run once, when the holder is constructed, and the same views are reused for
     * every card later bound to this holder.
     */
    private val homeTeamName = itemView.findViewById<TextView>(R.id.card_schedule_new_home_team_name)
    private val awayTeamName = itemView.findViewById<TextView>(R.id.card_schedule_new_away_team_name)
    private val gameHeader = itemView.findViewById<TextView>(R.id.card_schedule_new_week_date_text)
    private val liveFinalGameStateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_final_state_container)
    private val preGameStateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_pregame_state_container)
    private val finalGameStateVenue = itemView.findViewById<TextView>(R.id.card_schedule_new_venue_final)
    /**
     * Holds one inflated view per button. bind clears it on each bind, so buttons left over from
     * an earlier card never pile up.
     */
    private val buttonsContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_buttons_container)

    /**
     * These views are shown only for a game in progress, and showHideViewsForGameState hides them
     * again for a finished game.
     */
    private val liveStateIcon = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_icon_container)
    private val gameQuarter = itemView.findViewById<TextView>(R.id.card_schedule_new_quarter)
    private val gameClock = itemView.findViewById<TextView>(R.id.card_schedule_new_clock)
    private val inGameState = itemView.findViewById<TextView>(R.id.card_schedule_new_time)

    /**
     * Views for finished and upcoming games, the scores, and the two bye containers. Only
     * byeweekContainer and nonByeWeekContainer change visibility when the game is a bye.
     */
    private val finalGameLabel = itemView.findViewById<TextView>(R.id.card_schedule_new_final)
    private val preGameTime = itemView.findViewById<TextView>(R.id.card_schedule_new_pregame_time)
    private val preGameVenue = itemView.findViewById<TextView>(R.id.card_schedule_new_pregame_venue)
    private val homeScore = itemView.findViewById<TextView>(R.id.card_schedule_new_home_team_score)
    private val awayScore = itemView.findViewById<TextView>(R.id.card_schedule_new_away_team_score)
    private val byeweekContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_non_bye_week_container)
    private val byeWeekLogo = itemView.findViewById<ImageView>(R.id.card_schedule_new_bye_week_logo)
    private val byeWeekText = itemView.findViewById<TextView>(R.id.card_schedule_new_bye_week_text)

    /**
     * These take their colours from updateCardPrimaryTextColor and updateCardSecondaryTextColor,
     * not from bind.
     */
    private val homeTeamRecord = itemView.findViewById<TextView>(R.id.card_schedule_new_home_team_record)
    private val awayTeamRecord = itemView.findViewById<TextView>(R.id.card_schedule_new_away_team_record)
    private val teamSeparator = itemView.findViewById<TextView>(R.id.card_schedule_new_team_separator)
    private val liveIndicator = itemView.findViewById<TextView>(R.id.card_schedule_new_live_indicator)
    /**
     * Background strip behind the header text. updateWeekAndDateIndicatorBackground replaces its
     * drawable on every bind.
     */
    private val weekDateContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_week_date_container)
    /**
     * showHideViewsForGameState gives this a new size: it fills its parent's height for a live
     * game and wraps its content for a finished game.
     */
    private val liveDataContainer = itemView.findViewById<ViewGroup>(R.id.card_schedule_new_live_data_container)
    /**
     * Divider between the game data and the buttons. It is recoloured with the border colour in
     * both background update paths.
     */
    private val dataButtonSeparator = itemView.findViewById<View>(R.id.card_schedule_new_separator)

    /**
     * Nothing is bound when card.data is null. When data is present but no schedule item is found,
     * only the header strip is repainted. teamName and teamRecord always belong to the home side
     * whichever side scheduleItem.team is on: with home false, teamName is opponent.name.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)
        card.data?.let {
            Card.getScheduleItem(card)?.let { scheduleItem ->
                val teamName: String = if (scheduleItem.home) scheduleItem.team.name else scheduleItem.opponent.name

                val opponentName: String = if (scheduleItem.home) scheduleItem.opponent.name else scheduleItem.team.name
                val teamRecord: String = if (scheduleItem.home) scheduleItem.team.record else scheduleItem.opponent.record
                val opponentRecord: String = if (scheduleItem.home) scheduleItem.opponent.record else scheduleItem.team.record

                // Each text is written only when the value it checks is non-empty. Otherwise the
                // view keeps the text it held from the previous bind. With
                // Config.useHomeTeamOnLeft set, the view named homeTeamName shows the away side,
                // so home Lions against away Hawks puts Hawks in homeTeamName.
                if (!TextUtils.isEmpty(teamName)) {
                    if (Config.useHomeTeamOnLeft) {
                        homeTeamName.text = opponentName
                    } else {
                        homeTeamName.text = teamName
                    }
                }

                if (!TextUtils.isEmpty(opponentName)) {
                    if (Config.useHomeTeamOnLeft) {
                        awayTeamName.text = teamName
                    } else {
                        awayTeamName.text = opponentName
                    }
                }


                // Records follow the same swap as the names, so each record stays next to its
                // team's name.
                if (!TextUtils.isEmpty(teamRecord)) {
                    if (Config.useHomeTeamOnLeft) {
                        homeTeamRecord.text = opponentRecord
                    } else {
                        homeTeamRecord.text = teamRecord
                    }
                }

                if (!TextUtils.isEmpty(opponentRecord)) {
                    if (Config.useHomeTeamOnLeft) {
                        awayTeamRecord.text = teamRecord
                    } else {
                        awayTeamRecord.text = opponentRecord
                    }
                }

                // A header that is null or only whitespace falls back to the formatted date. For
                // example, "  " shows date_formatted, while "Round 5" is shown as given.
                if (scheduleItem.scheduleHeader == null || scheduleItem.scheduleHeader!!.trim().isEmpty()) {
                    gameHeader.text = scheduleItem.date_formatted
                } else {
                    gameHeader.text = scheduleItem.scheduleHeader
                }

                // This must run before the branch below, because that branch hides some views,
                // such as the clock at half time, that this call has just shown.
                showHideViewsForGameState(scheduleItem.type)

                when (scheduleItem.type) {
                    ScheduleGame.Type.BYE -> {
                        // The bye logo is looked up by tricode on a light background and loaded
                        // only for a non-blank URL. Otherwise byeWeekLogo keeps whatever image it
                        // had before.
                        LogoFactory.logoUrl(
                            scheduleItem.team.tricode,
                            LogoFactory.BackgroundType.LIGHT
                        )?.let { url ->
                            if (url.isNotBlank()) {
                                Picasso.get().load(url.trim()).noPlaceholder()
                                    .into(byeWeekLogo)
                            }
                        }
                    }

                    ScheduleGame.Type.SCHEDULED -> {

                        preGameVenue.text = scheduleItem.venue
                        // A TBA game shows the literal "TBD". Otherwise the game's date is
                        // formatted as a short month date when Config.useHomeTeamOnLeft is set, or
                        // as a time when it isn't. If formatting throws, the error is logged and
                        // the raw dateTime string is shown.
                        try {
                            if (scheduleItem.isTBA) {
                                preGameTime.text = "TBD"
                            } else if (Config.useHomeTeamOnLeft) {
                                preGameTime.text = DateFormatter.formatDate(
                                    scheduleItem.dateObject,
                                    DateFormatter.DATE_FORMATTER_MONTH_SHORT_AUS
                                )
                            } else {
                                preGameTime.text = DateFormatter.formatDate(
                                    scheduleItem.dateObject,
                                    DateFormatter.TIME_FORMATTER
                                )
                            }
                        } catch (e: Exception) {
                            DLog.e("Invalid date format in Schedule Card. Using default format", e)
                            preGameTime.text = scheduleItem.dateTime
                        }
                    }

                    ScheduleGame.Type.CURRENT -> {//if live
                        gameClock.text = scheduleItem.clock
                        gameQuarter.text = scheduleItem.quarterShortHand
                        // showHideViewsForGameState has just shown the clock. For "HT" or "OT" it
                        // is hidden again here, leaving only the quarter text.
                        if (scheduleItem.quarterShortHand == "HT" || scheduleItem.quarterShortHand == "OT") {
                            gameClock.hide()
                        }
                        // The scores swap in the same way as the names, so each score sits beside
                        // its team: with the flag set, homeScore shows away_score.
                        if (Config.useHomeTeamOnLeft) {
                            homeScore.text = scheduleItem.away_score
                            awayScore.text = scheduleItem.home_score
                        } else {
                            homeScore.text = scheduleItem.home_score
                            awayScore.text = scheduleItem.away_score
                        }
                    }

                    ScheduleGame.Type.FINAL -> {
                        if (Config.useHomeTeamOnLeft) {
                            homeScore.text = scheduleItem.away_score
                            awayScore.text = scheduleItem.home_score
                        } else {
                            homeScore.text = scheduleItem.home_score
                            awayScore.text = scheduleItem.away_score
                        }
                        finalGameStateVenue.text = scheduleItem.venue
                        // Both scores must parse as integers, since toInt throws otherwise. The
                        // side with the lower score gets the secondary colour. For example, home
                        // 90 and away 85 dims the view showing the away score, which is homeScore
                        // when Config.useHomeTeamOnLeft swaps the sides.
                        if (scheduleItem.home_score.toInt() > scheduleItem.away_score.toInt()) {
                            (if (Config.useHomeTeamOnLeft) homeScore else awayScore).setTextColor(card.style.getCardSecondaryTextColor(context))
                        } else {
                            (if (Config.useHomeTeamOnLeft) awayScore else homeScore).setTextColor(card.style.getCardSecondaryTextColor(context))
                        }
                        // A tie first dims one side through the else branch above, then dims both
                        // here. For example, 80 and 80 leaves both scores in the secondary colour.
                        if (scheduleItem.home_score.toInt() == scheduleItem.away_score.toInt()) {
                            awayScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                            homeScore.setTextColor(card.style.getCardSecondaryTextColor(context))
                        }
                    }

                    else -> {}
                }


                // The elvis operator binds tighter than the comparison, so a null list counts as
                // zero buttons and the container is hidden.
                if (scheduleItem.buttons?.size ?: 0 > 0) {
                    buttonsContainer.removeAllViews()
                    buttonsContainer.show()
                    val container = buttonsContainer
                    scheduleItem.buttons.let { buttons ->
                        var index = 0
                        for (button in buttons) {
                            // Each button view is inflated against the container with attachToRoot
                            // false, so it gets the parent's layout params but is added only by
                            // the explicit addView call at the end of the loop.
                            val buttonView = LayoutInflater.from(context)
                                .inflate(com.afl.afl_haw.android.R.layout.card_schedule_new_button, container, false)
                            val buttonContainer = buttonView as LinearLayout
                            val buttonTitle: TextView =
                                buttonContainer.findViewById(com.afl.afl_haw.android.R.id.card_schedule_new_button_title)
                            val buttonIcon: ImageView =
                                buttonContainer.findViewById(com.afl.afl_haw.android.R.id.card_schedule_new_button_image)
                            val buttonSeparator: View =
                                buttonContainer.findViewById(com.afl.afl_haw.android.R.id.card_schedule_new_button_separator)

                            val imageUrl: String? = button.imageUrl
                            // A button with an image and no title shows only the icon, and one
                            // with a title and no image shows only the text. Any other mix shows
                            // both, with a 5dp left pad on the title to separate it from the icon.
                            if (!imageUrl.isNullOrBlank() && button.Title.isNullOrBlank()) {
                                buttonIcon.show()
                                buttonTitle.hide()
                                Picasso.get()
                                    .load(imageUrl.trim())
                                    .into(buttonIcon)
                            } else if (!button.Title.isNullOrBlank() && imageUrl.isNullOrBlank()) {
                                buttonIcon.hide()
                                buttonTitle.show()
                                buttonTitle.text = button.Title
                                buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))

                            } else {
                                buttonIcon.show()
                                buttonTitle.show()
                                buttonTitle.text = button.Title
                                buttonTitle.setPadding(UiUtils.dpToPixels(5), 0, 0, 0)
                                buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
                                Picasso.get()
                                    .load(imageUrl!!.trim())
                                    .into(buttonIcon)
                            }
                            // Each button gets its own listener, built from that button, this
                            // holder and the card.
                            buttonContainer.setOnClickListener(
                                ButtonClickListener(
                                    button,
                                    this,
                                    card
                                )
                            )
                            buttonSeparator.setBackgroundColor(
                                card.style.getCardBorderColor(
                                    context
                                )
                            )
                            // index counts the buttons added so far, so only the last button hides
                            // its separator. With three buttons, the first two keep a divider and
                            // the third has none.
                            index++
                            if (index == buttons.size)
                                buttonSeparator.hide()
                            container.addView(buttonContainer)
                        }
                    }
                } else {
                    buttonsContainer.hide()
                }

            }
            // This runs for any card with data, even when no schedule item was found, so the
            // header strip always takes the current style's tint and corner radius.
            updateWeekAndDateIndicatorBackground(
                card.style.cardCornerRadius.radiusInDp,
                card.style.getCardPrimaryTintColor(context)
            )
        }
    }

    /**
     * Sets visibility for each game type. Any type not listed here leaves every view as the
     * previous bind left it.
     */
    fun showHideViewsForGameState(type: ScheduleGame.Type) {
        when (type) {
            ScheduleGame.Type.SCHEDULED -> {
                preGameStateContainer.show()
                finalGameStateVenue.hide()
                liveFinalGameStateContainer.hide()
                byeweekContainer.hide()
                nonByeWeekContainer.show()
            }

            ScheduleGame.Type.CURRENT -> {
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
                // Setting a new LinearLayout.LayoutParams object replaces the old one, so any
                // margins or weight it carried are dropped.
                liveDataContainer.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
            }

            ScheduleGame.Type.FINAL -> {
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
                liveDataContainer.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            }

            // A bye only swaps the two top-level containers. The live, final and pre-game views
            // keep their earlier visibility.
            ScheduleGame.Type.BYE -> {
                byeweekContainer.show()
                nonByeWeekContainer.hide()
            }

            else -> {
            }
        }
    }

    /**
     * Builds a new rectangle drawable on each call, so the strip never shares a background with
     * another view.
     */
    fun updateWeekAndDateIndicatorBackground(
        borderRadius: Int, color: Int
    ) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE

        // Round the top corners only, the bottom corners stay square
        val cornerRadiusPx: Float = UiUtils.dpToPixels(borderRadius).toFloat()
        // GradientDrawable takes x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left. The first four entries therefore round the top, and a
        // borderRadius of 8 becomes dpToPixels(8) on those two corners.
        val cornerRadii = floatArrayOf(
            cornerRadiusPx,
            cornerRadiusPx,
            cornerRadiusPx,
            cornerRadiusPx,
            0f,
            0f,
            0f,
            0f
        )

        // Set the corner radii for each corner
        drawable.cornerRadii = cornerRadii

        // Set the color of the background
        drawable.setColor(color)

        // Apply the drawable as the background of the layout
        weekDateContainer.background = drawable
    }

    /**
     * The divider added by this layout follows the border colour after the base class has applied
     * its own background.
     */
    override fun updateBackgroundAndBorderColor(
        cardBGColor: Int,
        cardBorderColor: Int,
        borderRadius: Int
    ) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Same divider recolouring as above, for cards that use a background image.
     */
    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBGColor: Int,
        cardBorderColor: Int,
        borderRadius: Int
    ) {
        super.updateCardBackgroundImage(
            cardBackgroundImageUrl,
            cardBGColor,
            cardBorderColor,
            borderRadius
        )
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Only the header text takes the tint colour, and this override does not call the base
     * implementation.
     */
    override fun updateCardPrimaryTintTextColor(color: Int) {
        gameHeader.setTextColor(color)
    }

    /**
     * The scores get the primary colour here. In a finished game bind later dims the losing score,
     * or both scores on a tie, to the secondary colour.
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
     * The base holder's secondary colouring runs first, then this layout's records, venues, times,
     * live label and bye text take the same colour.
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

}
