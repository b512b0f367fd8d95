/*
 * Binds one schedule card in a home-screen list to a row showing an upcoming, live, finished or
 * bye-week game, plus an optional row of action buttons. Each bind reads the schedule item from
 * the card and chooses a branch by game type. Each branch fills the team, score and info text and
 * toggles which of the bye-week, non-bye-week, TBD and game-data containers are visible. The
 * button row is rebuilt from scratch on every bind. The color-update overrides keep the separator
 * and text colors in step with the card style that the base holder applies.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.squareup.picasso.Picasso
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
 * View holder reused by the recycler, so every bind must set each view it relies on, because
 * values from an earlier card can otherwise remain.
 */
class ScheduleD12ViewHolder(itemView: View) : BaseScheduleViewHolder(itemView) {

    /**
     * Cleared and refilled with inflated button views on every bind that has buttons.
     */
    private val buttonsContainer: ViewGroup = itemView.findViewById<LinearLayout>(R.id.card_schedule_new_buttons_container)
    private val dataButtonSeparator: View = itemView.findViewById(R.id.card_schedule_new_separator)

    private val awayTeamInfo: TextView = itemView.findViewById(R.id.card_schedule_new_away_team_info)
    private val homeTeamInfo: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_info)
    private val teamSeparatorInfo: TextView = itemView.findViewById(R.id.card_schedule_new_team_separator)
    private val gameInfo: TextView = itemView.findViewById(R.id.card_schedule_new_game_info)

    private val byeWeekText: TextView = itemView.findViewById(R.id.card_schedule_new_bye_week_text)
    private val byeWeekLogo: ImageView = itemView.findViewById(R.id.card_schedule_new_bye_week_logo)
    /**
     * Shown only for BYE games; every other handled type shows the non-bye-week container instead.
     */
    private val byeweekContainer: ViewGroup = itemView.findViewById<LinearLayout>(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer: ViewGroup = itemView.findViewById<LinearLayout>(R.id.card_schedule_new_non_bye_week_container)

    /**
     * Shown in place of the game data container when a scheduled game's time is TBA.
     */
    private val TBDContainer: ViewGroup = itemView.findViewById<RelativeLayout>(R.id.card_schedule_new_TBD_container)
    private val TBDText: TextView = itemView.findViewById(R.id.card_schedule_new_TBD_text)
    private val gameDataContainer: ViewGroup = itemView.findViewById<LinearLayout>(R.id.card_schedule_new_game_data_container)



    /**
     * The base bind runs first. Nothing here changes when the card has no data or no schedule item
     * can be extracted, so the views keep whatever the previous bind set.
     */
    override fun bind(card: ShadowCard) {
        super.bind(card)

        if (card.data != null) {
            val scheduleCardItem = Card.getScheduleItem(card) ?: return

            // After these two lines, team always holds the home side's tricode and opponent the
            // away side's. For example, with home false, team "AAA" and opponent "BBB", team
            // becomes "BBB" and opponent "AAA".
            val team = if (scheduleCardItem.home) scheduleCardItem.team.tricode else scheduleCardItem.opponent.tricode
            val opponent = if (scheduleCardItem.home) scheduleCardItem.opponent.tricode else scheduleCardItem.team.tricode
            val type = scheduleCardItem.type

            if (type != null) {
                when (type) {
                    ScheduleGame.Type.SCHEDULED -> {
                        // Upcoming games
                        if (scheduleCardItem.isTBA) {
                            show(TBDContainer)
                            hide(gameDataContainer)
                        } else {
                            // With home on the left, the home text view shows the away tricode
                            // separated by "v". Otherwise it shows the home tricode separated by
                            // "@".
                            if (Config.useHomeTeamOnLeft) {
                                this.homeTeamInfo.text = opponent
                                this.awayTeamInfo.text = team
                                this.teamSeparatorInfo.text = "v"
                            } else {
                                this.homeTeamInfo.text = team
                                this.awayTeamInfo.text = opponent
                                this.teamSeparatorInfo.text = "@"
                            }

                            // Any exception from date formatting falls back to the raw dateTime
                            // string, so the row still shows some time.
                            try {
                                if (scheduleCardItem.isTBA) {
                                    this.gameInfo.text = "TBD"
                                } else {
                                    // The AFL build uses a day-month pattern; every other build
                                    // uses month-day.
                                    if (Config.isAFLApp()) {
                                        this.gameInfo.text = DateFormatter.formatDate(scheduleCardItem.dateObject, DateFormatter.DATE_FORMATTER_DAY_MONTH_TIME_SEPARATED)
                                    } else {
                                        this.gameInfo.text = DateFormatter.formatDate(scheduleCardItem.dateObject, DateFormatter.DATE_FORMATTER_MONTH_DAY_TIME_SEPARATED)
                                    }
                                }
                            } catch (e: Exception) {
                                DLog.e("Invalid date format in Schedule Card. Using default format", e)
                                this.gameInfo.text = scheduleCardItem.dateTime
                            }

                            hide(TBDContainer)
                            show(gameDataContainer)
                        }
                        show(nonByeWeekContainer)
                        hide(byeweekContainer)
                    }
                    // Scores follow the same left/right swap as the tricodes in the scheduled
                    // branch, so each side's score sits where its name would.
                    ScheduleGame.Type.FINAL -> {
                        if (Config.useHomeTeamOnLeft) {
                            this.homeTeamInfo.text = scheduleCardItem.away_score
                            this.awayTeamInfo.text = scheduleCardItem.home_score
                        } else {
                            this.homeTeamInfo.text = scheduleCardItem.home_score
                            this.awayTeamInfo.text = scheduleCardItem.away_score
                        }

                        this.teamSeparatorInfo.text = "-"

                        this.gameInfo.text = "FINAL"

                        show(nonByeWeekContainer)
                        hide(byeweekContainer)
                        hide(TBDContainer)
                        show(gameDataContainer)
                    }
                    // Only the bye-week container is toggled here; the TBD and game-data
                    // containers keep their previous visibility.
                    ScheduleGame.Type.BYE -> {
                        //try to fetch the team logo and apply it
                        val logo: String? = LogoFactory.logoUrl(scheduleCardItem.team.tricode, LogoFactory.BackgroundType.LIGHT)

                        // The load is skipped when the logo URL is null or blank; a non-blank URL
                        // is trimmed before loading.
                        if (!logo.isNullOrBlank()) {
                            Picasso.get()
                                .load(logo.trim())
                                .noPlaceholder()
                                .into(this.byeWeekLogo)
                        }

                        // Show byeweek info
                        show(byeweekContainer)
                        hide(nonByeWeekContainer)
                    }
                    ScheduleGame.Type.CURRENT -> {
                        if (Config.useHomeTeamOnLeft) {
                            this.homeTeamInfo.text = scheduleCardItem.away_score
                            this.awayTeamInfo.text = scheduleCardItem.home_score
                        } else {
                            this.homeTeamInfo.text = scheduleCardItem.home_score
                            this.awayTeamInfo.text = scheduleCardItem.away_score
                        }

                        this.teamSeparatorInfo.text = "-"

                        // HT and OT are shown on their own. Any other period is joined with the
                        // clock, so "Q2" with clock "10:15" becomes "Q2 10:15".
                        if (scheduleCardItem.quarterShortHand.equals("HT") || scheduleCardItem.quarterShortHand.equals("OT")) {
                            this.gameInfo.text = scheduleCardItem.quarterShortHand
                        } else {
                            this.gameInfo.text = "${scheduleCardItem.quarterShortHand} ${scheduleCardItem.clock}"
                        }

                        show(nonByeWeekContainer)
                        hide(byeweekContainer)
                        hide(TBDContainer)
                        show(gameDataContainer)
                    }
                    else -> {
                    }
                }
            }

            // A null or empty button list hides both the button row and the separator above it.
            if (scheduleCardItem.buttons != null && scheduleCardItem.buttons.isNotEmpty()) {
                //Show Buttons data view
                buttonsContainer.removeAllViews()
                // Old button views are removed before new ones are added, because a reused holder
                // would otherwise stack buttons from earlier binds.
                show(buttonsContainer)
                show(dataButtonSeparator)

                //iterator var to track index of button
                var i = 0

                // The counter i reaches the list size on the last button, which hides that
                // button's trailing separator. With three buttons, only the third separator is
                // hidden.
                scheduleCardItem.buttons.forEach {
                    // Inflated with attachToRoot false so the container's layout params apply,
                    // then added explicitly at the end of the loop.
                    val buttonView = LayoutInflater.from(context).inflate(com.afl.afl_haw.android.R.layout.card_schedule_new_button, buttonsContainer, false) as LinearLayout
                    val textView = buttonView.findViewById<TextView>(com.afl.afl_haw.android.R.id.card_schedule_new_button_title)
                    val imageView = buttonView.findViewById<ImageView>(com.afl.afl_haw.android.R.id.card_schedule_new_button_image)
                    val separatorView = buttonView.findViewById<View>(com.afl.afl_haw.android.R.id.card_schedule_new_button_separator)

                    // An image URL takes precedence over the title: the image is loaded and the
                    // text hidden. Without a URL, the title is shown in the card's primary text
                    // color.
                    if (!it.imageUrl.isNullOrBlank()) {
                        show(imageView)
                        hide(textView)
                        Picasso.get()
                            .load(it.imageUrl!!.trim())
                            .into(imageView)
                    } else {
                        hide(imageView)
                        show(textView)
                        textView.text = it.Title
                        textView.setTextColor(card.style.getCardPrimaryTextColor(context))
                    }

                    // Add click listener to the button view
                    buttonView.setOnClickListener(ButtonClickListener(it, this, card))

                    // Each separator takes the card style's border color, matching the color the
                    // data/button separator gets in the update overrides.
                    separatorView.setBackgroundColor(card.style.getCardBorderColor(context))
                    i++
                    if (i == scheduleCardItem.buttons!!.size) {
                        hide(separatorView)
                    }

                    //append button in the buttonsContainer
                    buttonsContainer.addView(buttonView)
                }
            } else {
                hide(buttonsContainer)
                hide(dataButtonSeparator)
            }
        }
    }

    /**
     * Runs after the base update so the data/button separator follows the new border color.
     */
    override fun updateBackgroundAndBorderColor(cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        super.updateBackgroundAndBorderColor(cardBGColor, cardBorderColor, borderRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Same separator sync as the plain color update, but for cards that use a background image.
     */
    override fun updateCardBackgroundImage(cardBackgroundImageUrl: String, cardBGColor: Int, cardBorderColor: Int, borderRadius: Int) {
        super.updateCardBackgroundImage(cardBackgroundImageUrl, cardBGColor, cardBorderColor, borderRadius)
        dataButtonSeparator.setBackgroundColor(cardBorderColor)
    }

    /**
     * Does not call the base implementation. Button titles are not covered here, since bind colors
     * them directly from the card style.
     */
    override fun updateCardPrimaryTextColor(color: Int) {
        // Update team info
        homeTeamInfo.setTextColor(color)
        awayTeamInfo.setTextColor(color)
        teamSeparatorInfo.setTextColor(color)
        gameInfo.setTextColor(color)

        byeWeekText.setTextColor(color)
        TBDText.setTextColor(color)
    }
}
