/*
 * Binds one schedule game into a recycled card, choosing which containers are visible and what
 * text they carry according to whether the game is a bye, scheduled, live or final. bind first
 * clears scores and records and restores their colours, then fills the views for the game's type
 * and rebuilds the row of action buttons from the game's button list. It ends by painting the
 * week/date header with the card's corner radius and background colour. A button tap goes through
 * YCUrlResolver when isYCLink() is true and otherwise opens WebActivity with the URL. The style
 * hooks taken from BaseScheduleViewHolder also recolour the separator between the data area and
 * the buttons.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.belravel.common.android.ui.UiUtils
import com.belravel.common.android.ui.hide
import com.belravel.common.android.ui.show
import com.belravel.common.integration.util.URLResolver
import com.belravel.nba.mobile.home.cards.Card
import com.belravel.nba.mobile.home.cards.ShadowCard
import com.belravel.nba.mobile.schedule.data.ScheduleGame
import com.belravel.nba.mobile.util.config.Config
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver
import com.belravel.nba.mobile.web.WebActivity
import com.belravel.nba.mobileapp.R

/**
 * Schedule card with custom layouts depending on the schedule item type.
 */
class ScheduleD7ViewHolder(itemView: View) : BaseScheduleViewHolder(itemView) {
    //views at the top of every card
    private val gameHeader: TextView = itemView.findViewById(R.id.card_schedule_new_week_date_text)
    private val liveFinalGameStateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_final_state_container)
    private val roundText: TextView = itemView.findViewById(R.id.card_schedule_new_round_text)
    private val buttonsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_buttons_container)
    /**
     * Shown only for live games by showHideViewsForGameState, and hidden for final games.
     */
    private val liveStateIcon: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_icon_container)

    //views for home and away game scores
    private val homeScoreTV: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_score)
    private val awayScoreTV: TextView = itemView.findViewById(R.id.card_schedule_new_away_team_score)

    //views displayed for bye week
    private val byeweekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_bye_week_container)
    //views displayed for non bye week
    private val nonByeWeekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_non_bye_week_container)
    //text displayed for a bye week
    private val byeWeekText: TextView = itemView.findViewById(R.id.card_schedule_new_bye_week_text)
    //home and away team record
    private val homeTeamRecord: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_result)
    private val awayTeamRecord: TextView = itemView.findViewById(R.id.card_schedule_new_away_team_result)
    //the layout's score and record colours, which a final game dims on one side
    private val scoreColors = homeScoreTV.textColors
    /**
     * Captured once, at construction and before any bind, so they hold the layout's own colour
     * state lists; bind restores these before a final game dims one side.
     */
    private val recordColors = homeTeamRecord.textColors

    //game date(Week date) container, used for adjusting the background color.
    private val weekDateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_week_date_container)

    //container encapsulating live data
    private val liveDataContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_data_container)


    /**
     * Line between the game data and the buttons row; it follows the card border colour in both
     * background-update overrides below.
     */
    private val dataButtonSeparator: View = itemView.findViewById(R.id.card_schedule_new_separator)

    /**
     * Second centre line: the venue for scheduled games, the result text for live and final games.
     */
    private val centerLine2: TextView = itemView.findViewById(R.id.card_schedule_center_line_2)
    private val centerLine2ImageView: ImageView = itemView.findViewById(R.id.card_schedule_center_line_2_imageview)

    /**
     * First centre line: TBA text or kick-off time, or the game state, each drawn on a
     * type-specific indicator background.
     */
    private val centerLine1:TextView = itemView.findViewById(R.id.card_schedule_status)

    /**
     * Score blocks on each side; hidden for scheduled games and shown for live and final ones.
     */
    private val leftTeamScoreView = itemView.findViewById<RelativeLayout>(R.id.left_team_score_view)
    private val rightTeamScoreView = itemView.findViewById<RelativeLayout>(R.id.right_team_score_view)

    /**
     * Does nothing unless the card has data and Card.getScheduleItem returns a game; the header
     * background is repainted whenever data is present, even with no game.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)

        card.data?.let { cardData ->

            Card.getScheduleItem(card)?.let { gameData ->
                homeScoreTV.text = ""
                // Cleared on every bind because the holder is reused; a scheduled or bye game sets
                // no scores, so old values would otherwise stay on screen.
                awayScoreTV.text = ""
                homeTeamRecord.text = ""
                awayTeamRecord.text = ""
                // Undoes the dimming the FINAL branch may have applied when this holder last
                // showed another game.
                homeScoreTV.setTextColor(scoreColors)
                awayScoreTV.setTextColor(scoreColors)
                homeTeamRecord.setTextColor(recordColors)
                awayTeamRecord.setTextColor(recordColors)
                gameHeader.text = gameData.date_formatted
                roundText.text = gameData.weekLabel
                centerLine1.setTextColor(Color.WHITE)

                // Types outside these four change nothing here, so their type-specific views keep
                // whatever the last bind left.
                when (gameData.type) {
                    ScheduleGame.Type.BYE -> {
                        show(byeweekContainer)
                        hide(nonByeWeekContainer)
                        hide(centerLine2ImageView)

                    }

                    ScheduleGame.Type.SCHEDULED -> {
                        hide(byeweekContainer)
                        show(nonByeWeekContainer)
                        // A scheduled game has no score yet, so both score blocks are hidden and
                        // the text fields are blanked a second time.
                        hide(leftTeamScoreView)
                        hide(rightTeamScoreView)

                        homeScoreTV.text = ""
                        awayScoreTV.text = ""
                        homeTeamRecord.text = ""
                        awayTeamRecord.text = ""
                        centerLine2.text = gameData.venue
                        hide(centerLine2ImageView)
                        // TBA games show their TBA text in black on a white indicator; other games
                        // show a white time on a grey indicator.
                        if (gameData.isTBA) {
                            centerLine1.text = gameData.tbaText
                            centerLine1.background = context.getDrawable(com.afl.afl_haw.android.R.drawable.white_background_indicator)
                            centerLine1.setTextColor(Color.BLACK)
                        } else {
                            // The formatted time is followed by a second line with the fixed label
                            // "MY TIME".
                            centerLine1.text = gameData.time_formatted + "\nMY TIME"
                            centerLine1.background = context.getDrawable(com.afl.afl_haw.android.R.drawable.gray_background_indicator)
                            centerLine1.setTextColor(Color.WHITE)
                            centerLine1.setPadding(15,15,15,15)
                        }
                    }

                    ScheduleGame.Type.CURRENT -> {
                        hide(byeweekContainer)
                        show(nonByeWeekContainer)
                        show(leftTeamScoreView)
                        show(rightTeamScoreView)
                        hide(centerLine2ImageView)
                        // The home-named views are given the away values and the away-named views
                        // the home values; the FINAL branch below relies on this same mapping.
                        homeScoreTV.text = gameData.away_score
                        awayScoreTV.text = gameData.home_score
                        homeTeamRecord.text = gameData.awayScoreDetail
                        awayTeamRecord.text = gameData.homeScoreDetail
                        centerLine2.text = gameData.result
                        centerLine1.text = gameData.state
                        // Live state indicator with equal padding of 15 on all sides.
                        centerLine1.background = context.getDrawable(com.afl.afl_haw.android.R.drawable.live_state_game)
                        centerLine1.setPadding(15,15,15,15)
                        centerLine1.setTextColor(Color.WHITE)
                    }

                    ScheduleGame.Type.FINAL -> {
                        hide(byeweekContainer)
                        show(nonByeWeekContainer)
                        show(leftTeamScoreView)
                        show(rightTeamScoreView)
                        hide(centerLine2ImageView)

                        homeScoreTV.text = gameData.away_score
                        awayScoreTV.text = gameData.home_score
                        homeTeamRecord.text = gameData.awayScoreDetail
                        awayTeamRecord.text = gameData.homeScoreDetail
                        centerLine2.text = gameData.result
                        centerLine1.text = gameData.state
                        centerLine1.background = context.getDrawable(com.afl.afl_haw.android.R.drawable.complete_indicator)
                        // Completion indicator with less horizontal padding than the other states:
                        // 5 left and right, 15 top and bottom.
                        centerLine1.setPadding(5,15,5,15)
                        centerLine1.setTextColor(Color.WHITE)
                        // Both scores are parsed as integers, so a blank or non-numeric score
                        // makes toInt throw NumberFormatException. Equal scores take the else
                        // branch.
                        if (gameData.home_score.toInt() > gameData.away_score.toInt())
                            // With useHomeTeamOnLeft, the view holding the lower score is dimmed:
                            // home 85 and away 70 puts 70 in homeScoreTV, and that view and its
                            // record switch to the secondary text colour.
                            if(Config.useHomeTeamOnLeft) {
                                homeScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                                homeTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                            }
                            else {
                                awayScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                                awayTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                            }

                        else
                            if(Config.useHomeTeamOnLeft) {
                                // Opposite case: away 90 and home 80 with useHomeTeamOnLeft dims
                                // awayScoreTV, which holds the home score of 80.
                                awayScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                                awayTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                            }
                            else {
                                homeScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                                homeTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                            }
                    }

                    else -> {}
                }

                //buttons row.
                val buttons = gameData.buttons
                // A null or empty button list hides the whole row.
                if (buttons != null && buttons.isNotEmpty()) {
                    // Old button views are removed first, because a recycled holder would
                    // otherwise pile new buttons on top of the previous game's.
                    buttonsContainer.removeAllViews()
                    show(buttonsContainer)
                    // Each button is inflated fresh into the container without attaching, then
                    // added at the end of the loop, so buttons keep their list order.
                    buttons.forEachIndexed { index, button ->
                        val buttonView = LayoutInflater.from(context).inflate(
                            com.afl.afl_haw.android.R.layout.card_schedule_new_button,
                            buttonsContainer,
                            false
                        ) as LinearLayout

                        val buttonTitle = buttonView.findViewById<TextView>(com.afl.afl_haw.android.R.id.card_schedule_new_button_title)
                        val buttonIcon = buttonView.findViewById<ImageView>(com.afl.afl_haw.android.R.id.card_schedule_new_button_image)
                        val buttonSeparator = buttonView.findViewById<View>(com.afl.afl_haw.android.R.id.card_schedule_new_button_separator)

                        // Handle view style.
                        if (!button.imageUrl.isNullOrBlank() && button.Title.isNullOrBlank()) {
                            // Image only: a non-blank image URL with a blank title shows just the
                            // icon, loaded with Picasso from the trimmed URL.
                            show(buttonIcon)
                            hide(buttonTitle)
                            Picasso.get().load(button.imageUrl.trim()).into(buttonIcon)
                        } else if (!button.Title.isNullOrBlank() && button.imageUrl.isNullOrBlank()) {
                            // Title only: a non-blank title with a blank image URL shows just the
                            // text, in the card's primary text colour.
                            hide(buttonIcon)
                            show(buttonTitle)
                            buttonTitle.text = button.Title
                            buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
                        } else {
                            // Any other mix shows both the icon and the title, with 5 dp of left
                            // padding between them.
                            show(buttonIcon)
                            show(buttonTitle)
                            buttonTitle.text = button.Title
                            buttonTitle.setPadding(UiUtils.dpToPixels(5),0,0,0)
                            buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
                            Picasso.get().load(button.imageUrl.trim()).into(buttonIcon)
                        }

                        buttonView.setOnClickListener {
                            // Links for which isYCLink() is true go to YCUrlResolver as a PUSH_TOP
                            // launch; if YCUrlResolver.get() returns null, the tap does nothing.
                            if (button.ycUrl.isYCLink()) {
                                YCUrlResolver.get()?.resolveUrl(
                                    button.ycUrl,
                                    context,
                                    URLResolver.LaunchType.PUSH_TOP
                                )
                            } else {
                                // Any other link opens WebActivity, with the URL string passed
                                // under the extra key "Web activity extra url".
                                Intent(context, WebActivity::class.java).apply {
                                    putExtra(
                                        "Web activity extra url",
                                        button.ycUrl.toStringUrl()
                                    )
                                }.also {
                                    context.startActivity(it)
                                }
                            }
                        }
                        // Each separator takes the card's border colour, so the divider lines
                        // follow the card style.
                        buttonSeparator.setBackgroundColor(card.style.getCardBorderColor(context))

                        // Only the last button loses its separator: with 3 buttons, index 2 gives
                        // 2 + 1 == 3. Views are inflated fresh each time, so earlier buttons never
                        // need theirs shown again.
                        if ((index + 1) == buttons.size) hide(
                            buttonSeparator
                        )

                        buttonsContainer.addView(buttonView)
                    }
                } else {
                    hide(buttonsContainer)
                }

            }
            // Runs after the game views are filled, using the card's corner radius in dp and its
            // background colour.
            updateWeekAndDateIndicatorBackground(
                card.style.getCardCornerRadius().getRadiusInDp(),
                card.style.getCardBGColor(context)
            )
        }

    }


    /**
     * Toggles only container visibility and live data sizing for a game type; bind does not call
     * it.
     */
    fun showHideViewsForGameState(type: ScheduleGame.Type) {
        when(type) {
            /*
              * live games
              */
            ScheduleGame.Type.CURRENT -> {
                show(liveFinalGameStateContainer)
                show(liveStateIcon)
                hide(byeweekContainer)
                show(nonByeWeekContainer)
                // A live game's data area fills the parent's height. The params are replaced
                // outright, so any margins or weight set in the layout are dropped.
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            }
            /*
              * completed games
              */
            ScheduleGame.Type.FINAL -> {
                show(liveFinalGameStateContainer)
                hide(liveStateIcon)
                hide(byeweekContainer)
                show(nonByeWeekContainer)
                // A final game's data area wraps its content height instead of filling the parent.
                liveDataContainer.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            }

            /*
              * scheduled games
              */
            ScheduleGame.Type.SCHEDULED -> {
                hide(liveFinalGameStateContainer)
                hide(byeweekContainer)
                show(nonByeWeekContainer)
            }

            /*
              * bye-week
              */
            ScheduleGame.Type.BYE -> {
                show(byeweekContainer)
                hide(nonByeWeekContainer)
            }

            else -> {}
        }
    }

    /**
     * Builds a new rectangle drawable on every call instead of changing a shared one, so each
     * card's header keeps its own colour and radius.
     */
    fun updateWeekAndDateIndicatorBackground(borderRadius: Int, color: Int) {
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.apply {
            shape = GradientDrawable.RECTANGLE
            var borderRadiusPx = UiUtils.dpToPixels(borderRadius)
            // The pairs are the x and y radii for top-left, top-right, bottom-right and
            // bottom-left, so only the top corners are rounded, matching the top of the card.
            cornerRadii = floatArrayOf(
                borderRadiusPx.toFloat(), borderRadiusPx.toFloat(),
                borderRadiusPx.toFloat(), borderRadiusPx.toFloat(),
                0f, 0f, 0f,0f
            )
            setColor(color)
        }
        weekDateContainer.background = backgroundDrawable
    }

    /**
     * The base class colours the card and border; this adds the data and buttons separator so it
     * matches the border.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius)

        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * The same separator recolouring is done when the card uses a background image.
     */
    override fun updateCardBackgroundImage(
        cardBackgroundImageUrl: String,
        cardBGColor: Int,
        cardBorderColor: Int,
        borderRadius: Int
    ) {
        super.updateCardBackgroundImage(cardBackgroundImageUrl,cardBGColor, cardBorderColor, borderRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)

    }

    /**
     * Left empty, so primary text colour updates are not applied here; bind colours button titles
     * with the card's primary text colour instead.
     */
    override fun updateCardPrimaryTextColor(color : Int){
    }

    /**
     * Passes the colour on to the base class; none of this card's own views change here.
     */
    override fun updateCardSecondaryTextColor(color : Int){
        super.updateCardSecondaryTextColor(color)
    }

}
