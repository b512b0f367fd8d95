/*
 * Binds one schedule card in a recycler list to a game's box-score data. bind either asks the
 * optional loader to fetch missing stats or passes the card's BoxScoreData to bindStatsCard.
 * bindStatsCard resets recycled views, loads both team logos, picks a layout from the box state
 * (preview, bye, final or live) and rebuilds the row of headline buttons. All view lookups happen
 * once in the constructor, and the layout's own score and record colours are captured then so each
 * bind can restore them. Taps resolve through YCUrlResolver or open WebActivity.
 */
package com.belravel.nba.mobile.home.recycler.scheduleviewholders

import android.content.Intent
import android.graphics.Color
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
 * loader may be null; a card without a stats item then gets only its styling and no load request.
 */
class ScheduleD7BViewHolder(itemView: View, private val loader: RecyclerViewDataLoader?) : BaseViewHolder(itemView) {

    private val gameHeader: TextView = itemView.findViewById(R.id.card_schedule_new_week_date_text)
    private val liveFinalGameStateContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_final_state_container)
    private val roundText: TextView = itemView.findViewById(R.id.card_schedule_new_round_text)
    private val buttonsContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_buttons_container)
    private val liveStateIcon: ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_icon_container)
    private val homeScoreTV: TextView = itemView.findViewById(R.id.card_schedule_new_home_team_score)
    private val awayScoreTV: TextView = itemView.findViewById(R.id.card_schedule_new_away_team_score)
    private val byeweekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_bye_week_container)
    private val nonByeWeekContainer: ViewGroup = itemView.findViewById(R.id.card_schedule_new_non_bye_week_container)
    private val byeWeekText: TextView = itemView.findViewById(R.id.card_schedule_new_bye_week_text)
    private val homeTeamRecord : TextView = itemView.findViewById(R.id.card_schedule_new_home_team_result)
    private val awayTeamRecord : TextView = itemView.findViewById(R.id.card_schedule_new_away_team_result)
    /**
     * scoreColors and recordColors are read at construction, before any bind changes the views, so
     * they hold the layout's own ColorStateList. bindStatsCard restores from these, not from
     * whatever colour a previous bind left.
     */
    private val scoreColors = homeScoreTV.textColors
    private val recordColors = homeTeamRecord.textColors
    private val weekDateContainer : ViewGroup = itemView.findViewById(R.id.card_schedule_new_week_date_container)
    private val liveDataContainer : ViewGroup = itemView.findViewById(R.id.card_schedule_new_live_data_container)
    private val dataButtonSeparator : View = itemView.findViewById(R.id.card_schedule_new_separator)
    private val centerLine2: TextView = itemView.findViewById(R.id.card_schedule_center_line_2)
    private val centerLine2ImageView: ImageView = itemView.findViewById(R.id.card_schedule_center_line_2_imageview)
    private val centerLine1: TextView = itemView.findViewById(R.id.card_schedule_status)
    private val leftTeamScoreView: RelativeLayout = itemView.findViewById(R.id.left_team_score_view)
    private val rightTeamScoreView: RelativeLayout = itemView.findViewById(R.id.right_team_score_view)
    /**
     * These logo views are looked up with ids from a separate R class and typed nullable.
     * findViewById returns null when the inflated layout has no such id, so logo loading checks
     * each view before use.
     */
    private val homeTeamLogo: ImageView? = itemView.findViewById(com.afl.afl_haw.android.R.id.card_schedule_new_home_team_logo)
    private val awayTeamLogo: ImageView? = itemView.findViewById(com.afl.afl_haw.android.R.id.card_schedule_new_away_team_logo)

    override fun bind(card: ShadowCard) {
        // With no stats item yet, the loader is asked for data at the holder's current
        // adapterPosition. A null loader skips the request.
        if (Card.getGameStatsItem(card) == null) {
            loader?.loadDataFor(card, adapterPosition)
        }
        updateStyling(card.style)

        // The item is read again rather than reused from the check above, so this pass binds
        // whatever item the card holds by now. If there is none, only the styling is applied.
        Card.getGameStatsItem(card)?.let {
            bindStatsCard(it, card)
        }
    }

    fun bindStatsCard(boxScore : BoxScoreData, card: ShadowCard) {
        // Clear scores and records, and give them the layout's colours back, first because the
        // holder is recycled. BYE and a null box_state never set them, and a final game dims one
        // side, so old values would otherwise stay visible.
        homeScoreTV.text = ""
        awayScoreTV.text = ""
        homeTeamRecord.text = ""
        awayTeamRecord.text = ""
        homeScoreTV.setTextColor(scoreColors)
        awayScoreTV.setTextColor(scoreColors)
        homeTeamRecord.setTextColor(recordColors)
        awayTeamRecord.setTextColor(recordColors)

        gameHeader.text = boxScore.date_formatted_aus_schedule
        roundText.text = boxScore.week
        // Reset to white because the TBA preview branch turns this text black, and the view is
        // recycled.
        centerLine1.setTextColor(Color.WHITE)

        val homeLogoUrl: String? = LogoFactory.logoUrl(boxScore.homeTeam.triCode, LogoFactory.BackgroundType.LIGHT)
        val awayLogoUrl: String? = LogoFactory.logoUrl(boxScore.awayTeam.triCode, LogoFactory.BackgroundType.LIGHT)
        val showHomeTeamOnLeft = Config.useHomeTeamOnLeft

        // When Config.useHomeTeamOnLeft is set, the pairs cross over: the away logo goes into
        // homeTeamLogo and the home logo into awayTeamLogo. Otherwise each view gets its own
        // team's logo. A blank or null URL skips the load, so that view keeps whatever image it
        // had.
        if (showHomeTeamOnLeft){
            if (!awayLogoUrl.isNullOrBlank() && homeTeamLogo != null) {
                Picasso.get().load(awayLogoUrl.trim()).noPlaceholder().into(homeTeamLogo)
            }
            if (!homeLogoUrl.isNullOrBlank() && awayTeamLogo != null) {
                Picasso.get().load(homeLogoUrl.trim()).noPlaceholder().into(awayTeamLogo)
            }
        } else{
            if (!homeLogoUrl.isNullOrBlank() && homeTeamLogo != null) {
                Picasso.get().load(homeLogoUrl.trim()).noPlaceholder().into(homeTeamLogo)
            }
            if (!awayLogoUrl.isNullOrBlank() && awayTeamLogo != null) {
                Picasso.get().load(awayLogoUrl.trim()).noPlaceholder().into(awayTeamLogo)
            }
        }

        // A null box_state matches no branch, leaving container visibility, centre text and click
        // listener as the previous bind set them.
        boxScore.box_state?.let {
            when(it){
                BoxScoreData.BoxState.PREVIEW ->{
                    byeweekContainer.hide()
                    nonByeWeekContainer.show()
                    leftTeamScoreView.hide()
                    rightTeamScoreView.hide()
                    homeScoreTV.text = ""
                    awayScoreTV.text = ""
                    homeTeamRecord.text = ""
                    awayTeamRecord.text = ""
                    centerLine2.text = boxScore.venue
                    centerLine2ImageView.hide()

                    // The listener captures this boxScore and replaces any listener from a
                    // previous bind. A blank clickthroughURL makes the tap do nothing, and so does
                    // a null result from YCUrlResolver.get().
                    nonByeWeekContainer.setOnClickListener {
                        if(boxScore.cardData.clickthroughURL.isNotBlank()){
                            YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL,context)
                        }
                    }

                    // A TBA game shows tBAText in black on a white indicator. Otherwise it shows
                    // the formatted time plus a second "MY TIME" line on a grey indicator with
                    // 15px padding on each side.
                    if(boxScore.isTBA){
                        centerLine1.text = boxScore.tBAText
                        centerLine1.background = context.getDrawable(com.afl.afl_haw.android.R.drawable.white_background_indicator)
                        centerLine1.setTextColor(Color.BLACK)
                    } else {
                        centerLine1.text = boxScore.time_formatted + "\n" + "MY TIME"
                        centerLine1.background = context.getDrawable(com.afl.afl_haw.android.R.drawable.gray_background_indicator)
                        centerLine1.setTextColor(Color.WHITE)
                        centerLine1.setPadding(15,15,15,15);
                    }

                }
                // BYE switches to the bye container only. byeWeekText is not written here, and the
                // score views and click listener keep their earlier state.
                BoxScoreData.BoxState.BYE ->{
                    byeweekContainer.show()
                    nonByeWeekContainer.hide()
                    centerLine2ImageView.hide()
                }
                BoxScoreData.BoxState.FINAL ->{
                    byeweekContainer.hide()
                    nonByeWeekContainer.show()
                    leftTeamScoreView.show()
                    rightTeamScoreView.show()
                    centerLine2ImageView.hide()

                    // Scores are written crosswise whatever Config says: homeScoreTV shows the
                    // away team's score and awayScoreTV the home team's. The records follow the
                    // same pattern.
                    homeScoreTV.text = boxScore.awayTeam.score
                    awayScoreTV.text = boxScore.homeTeam.score
                    homeTeamRecord.text = boxScore.awayTeam.scoreDetail
                    awayTeamRecord.text = boxScore.homeTeam.scoreDetail
                    centerLine2.text = boxScore.result
                    centerLine1.text = boxScore.game_state
                    centerLine1.background = context.getDrawable(com.afl.afl_haw.android.R.drawable.complete_indicator)
                    centerLine1.setPadding(5,15,5,15);
                    centerLine1.setTextColor(Color.WHITE)

                    nonByeWeekContainer.setOnClickListener {
                        if(boxScore.cardData.clickthroughURL.isNotBlank()){
                            YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL,context)
                        }
                    }

                    // Scores are parsed with toInt, which throws NumberFormatException on an empty
                    // or non-numeric string. One side is dimmed with the card's secondary text
                    // colour, and equal scores fall to the else branch. For example, with
                    // useHomeTeamOnLeft set and a 90 to 80 home win, homeScoreTV holds 80, the
                    // away score, and it and homeTeamRecord are dimmed.
                    if(boxScore.homeTeam.score.toInt() > boxScore.awayTeam.score.toInt()){

                        if (Config.useHomeTeamOnLeft){
                            homeScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                            homeTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                        }else{
                            awayScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                            awayTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                        }


                    } else {

                        if (Config.useHomeTeamOnLeft){
                            awayScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                            awayTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                        } else{
                            homeScoreTV.setTextColor(card.style.getCardSecondaryTextColor(context))
                            homeTeamRecord.setTextColor(card.style.getCardSecondaryTextColor(context))
                        }

                    }
                }
                // A live game uses the same layout and crosswise scores as FINAL, but with the
                // live indicator and no dimming, so both sides keep the colours restored at the
                // top.
                BoxScoreData.BoxState.CURRENT ->{

                    byeweekContainer.hide()
                    nonByeWeekContainer.show()
                    leftTeamScoreView.show()
                    rightTeamScoreView.show()
                    centerLine2ImageView.hide()

                    homeScoreTV.text = boxScore.awayTeam.score
                    awayScoreTV.text = boxScore.homeTeam.score
                    homeTeamRecord.text = boxScore.awayTeam.scoreDetail
                    awayTeamRecord.text = boxScore.homeTeam.scoreDetail
                    centerLine2.text = boxScore.result
                    centerLine1.text = boxScore.game_state
                    centerLine1.background = context.getDrawable(com.afl.afl_haw.android.R.drawable.live_state_game)
                    centerLine1.setPadding(15,15,15,15);
                    centerLine1.setTextColor(Color.WHITE)

                    nonByeWeekContainer.setOnClickListener {
                        if(boxScore.cardData.clickthroughURL.isNotBlank()){
                            YCUrlResolver.get()?.resolveUrl(boxScore.cardData.clickthroughURL,context)
                        }
                    }
                }
            }
        }

        // Buttons are rebuilt on every bind, and removeAllViews runs first so a recycled holder
        // does not stack the previous game's buttons under these. With null or empty
        // headlineButtons the container is only hidden, and its old children stay in it.
        if(boxScore.headlineButtons != null && boxScore.headlineButtons.size > 0){
            buttonsContainer.removeAllViews()
            buttonsContainer.show()

            var position = 0
            // Each button is inflated fresh without attaching to the parent and added with addView
            // at the end. Padding, colours and visibility set below therefore never carry over
            // from an earlier bind.
            boxScore.headlineButtons.forEach { buttonWithImage ->
                 val buttonView: LinearLayout = LayoutInflater.from(context).inflate(com.afl.afl_haw.android.R.layout.card_schedule_new_button, buttonsContainer, false) as LinearLayout
                val buttonTitle : TextView = buttonView.findViewById(com.afl.afl_haw.android.R.id.card_schedule_new_button_title)
                val buttonImageView : ImageView = buttonView.findViewById(com.afl.afl_haw.android.R.id.card_schedule_new_button_image)
                val separator : View = buttonView.findViewById(com.afl.afl_haw.android.R.id.card_schedule_new_button_separator)

                // Image only, title only, or both
                val title = buttonWithImage.title
                // The final else also covers both fields blank and shows both views. Only in that
                // branch does the title get a 5dp left inset so it sits beside the image.
                if(!buttonWithImage.ImageURL.isNullOrBlank() && title.isNullOrBlank()){
                    buttonImageView.show()
                    buttonTitle.hide()
                    Picasso.get().load(buttonWithImage.ImageURL.trim()).into(buttonImageView)
                } else if(!title.isNullOrBlank() && buttonWithImage.ImageURL.isNullOrBlank()){
                    buttonImageView.hide()
                    buttonTitle.show()
                    buttonTitle.text = buttonWithImage.title
                    buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
                } else {
                    buttonImageView.show()
                    buttonTitle.show()
                    buttonTitle.text = buttonWithImage.title
                    buttonTitle.setPadding(UiUtils.dpToPixels(5),0,0,0);
                    buttonTitle.setTextColor(card.style.getCardPrimaryTextColor(context))
                    Picasso.get().load(buttonWithImage.ImageURL.trim()).into(buttonImageView)
                }

                // A YC link resolves in-app with PUSH_TOP. Anything else opens WebActivity with
                // the URL string under the literal extra key "Web activity extra url", which the
                // receiving activity has to read with exactly that key.
                buttonView.setOnClickListener{
                    if(buttonWithImage.ycUrl.isYCLink){
                        YCUrlResolver.get()?.resolveUrl(buttonWithImage.ycUrl,context, URLResolver.LaunchType.PUSH_TOP)
                    } else {
                        val intent = Intent(context, WebActivity::class.java)
                        intent.putExtra("Web activity extra url", buttonWithImage.ycUrl.toStringUrl())
                        context.startActivity(intent)
                    }
                }
                

                // The separator takes the card style's border colour so it matches the card's
                // other borders.
                separator.setBackgroundColor(card.style.getCardBorderColor(context))

                // The last button has no separator
                if(++position == boxScore.headlineButtons.size){
                    separator.hide()
                }

                buttonsContainer.addView(buttonView)
            }
        }else
            buttonsContainer.hide()
    }
}
