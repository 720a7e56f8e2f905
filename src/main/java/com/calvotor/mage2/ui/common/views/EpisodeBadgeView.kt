/*
 * Shows one episode or event badge: an icon, a label and, for rentals, a remaining-time line, all
 * reached through a lazily bound EpisodeBadgeBinding. Each setBadgeBy method maps a model's badge
 * code or purchase status to visibility, icon and text, then calls applyBadgeLayout with a badge
 * type. applyBadgeLayout sets the background tint, text color, text size and top padding from the
 * ordinal MovieStateMapper gives for that type. getBadgeColors is the shared color table and is
 * static, so it can be called without an instance.
 */
package com.calvotor.mage2.ui.common.views

import databinding.EpisodeBadgeBinding
import kotlin.NoWhenBranchMatchedException as IllegalSortTypeException
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import app.data.history.PurchaseOption
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.BonusEpisode
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import mapping.MovieStateMapper
import java.text.NumberFormat
import app.util.EnumUtils

/**
 * Badge types: 1 = point present, 2 = free, 3 = point price, 4 = purchased, 5 = renting, 6 = ticket rental.
 */
class EpisodeBadgeView(context : Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {
    companion object {
        /**
         * Returns a (background color, text color) resource pair. The case is chosen from
         * MovieStateMapper's ordinal for the type, not from the type itself, and any ordinal
         * outside 0 to 5 throws the aliased NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun getBadgeColors(type : Int): Pair<Int, Int> {
            return when (MovieStateMapper.ordinal(type)) {
                0 -> Pair(R.color.badge_event_back_color, R.color.badge_event_text_color)
                1 -> Pair(R.color.badge_default_back_color, R.color.badge_default_text_color)
                2 -> Pair(R.color.badge_price_back_color, R.color.badge_price_text_color)
                3 -> Pair(R.color.badge_purchase_back_color, R.color.badge_purchase_text_color)
                4 -> Pair(R.color.badge_renting_back_color, R.color.badge_renting_text_color)
                5 -> Pair(R.color.badge_rental_back_color, R.color.badge_rental_text_color)
                else -> throw IllegalSortTypeException()
            }
        }
    }

    /**
     * Label strings are read once when the view is built. pointPresentText is used as a format
     * string for the bonus point count.
     */
    private val freeText = resources.getString(R.string.common_badge_text_free)
    private val purchasedText = resources.getString(R.string.common_badge_purchased)
    private val rentingText = resources.getString(R.string.common_badge_renting)
    private val pointPresentText = resources.getString(R.string.episode_badge_point_present)

    /**
     * Cached binding, null until tryInflateBinding succeeds.
     */
    private var binding: EpisodeBadgeBinding? = null

    /**
     * Non-null access to the binding. If binding failed, the !! throws a NullPointerException at
     * the caller, and the next access tries binding again.
     */
    private val bindingOrThrow: EpisodeBadgeBinding get() = tryInflateBinding()!!

    /**
     * Binds this layout's child views once and caches the result. A failure is only printed, which
     * leaves the cache null so later calls retry.
     */
    private fun tryInflateBinding(): EpisodeBadgeBinding? {
        if (this.binding == null) {
            try {
                binding = EpisodeBadgeBinding.bind(this)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        return binding
    }

    /**
     * Styles the badge for a type from 1 to 6 as listed in the class comment, after the caller has
     * already set icon, text and visibility. The type must map to an ordinal from 0 to 5, or
     * getBadgeColors throws before anything is restyled.
     */
    fun applyBadgeLayout(type: Int) {
        val text = bindingOrThrow.eventIconText
        val icon = bindingOrThrow.eventIconImage
        val background = bindingOrThrow.eventIconBackground
        val backColor = getBadgeColors(type).first

        // The shape is reloaded on each call and tinted with the background color instead of being
        // filled, so one drawable serves every badge color.
        background.background = ResourcesCompat.getDrawable(background.resources, R.drawable.shape_badge_background, null)
        ViewCompat.setBackgroundTintList(background, ColorStateList.valueOf(ContextCompat.getColor(background.context, backColor)))

        val textColor = getBadgeColors(type).second
        // Resets outlineWidth on each restyle so a value set earlier does not carry over to this
        // badge.
        text.outlineWidth = 0F
        text.setTextColor(ContextCompat.getColor(text.context, textColor))

        // Text size is in pixels. Ordinals 2 to 5 each have their own dimension, and every other
        // ordinal, including 0 and 1, uses text_size_1.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, when (MovieStateMapper.ordinal(type)) {
            2 ->
                text.resources.getDimension(R.dimen.text_size_2)
            3 ->
                text.resources.getDimension(R.dimen.text_size_4)
            4 ->
                text.resources.getDimension(R.dimen.text_size_6)
            5 ->
                text.resources.getDimension(R.dimen.text_size_7)
            else ->
                text.resources.getDimension(R.dimen.text_size_1)
        })

        // Sets top padding only, on both label and icon. Ordinals 0 and 2 share one pair, 3 uses
        // one value for both, and 4 and 5 share another pair. Any other ordinal clears the padding
        // so earlier values do not linger.
        when (MovieStateMapper.ordinal(type)) {
            0,
            2 -> {
                text.setPadding(0, resources.getDimension(R.dimen.text_padding_2).toInt(), 0, 0)
                icon.setPadding(0, resources.getDimension(R.dimen.text_padding_1).toInt(), 0, 0)
            }
            3 -> {
                text.setPadding(0, resources.getDimension(R.dimen.text_padding_4).toInt(), 0, 0)
                icon.setPadding(0, resources.getDimension(R.dimen.text_padding_4).toInt(), 0, 0)
            }
            4,
            5 -> {
                text.setPadding(0, resources.getDimension(R.dimen.text_padding_6).toInt(), 0, 0)
                icon.setPadding(0, resources.getDimension(R.dimen.text_padding_5).toInt(), 0, 0)
            }
            else -> {
                text.setPadding(0, 0, 0, 0)
                icon.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Fills the badge from an episode's badge code. The rental time line is hidden first so that
     * only the renting case shows it. Codes other than 1 to 4 change nothing else, leaving the
     * previous icon and text in place.
     */
    fun setBadgeByEpisodeEntity(episodeInfo: Episode) {
        bindingOrThrow.rentalTimeText.visibility = View.GONE

        // badge: 1 = paid, 2 = free, 3 = purchased, 4 = renting
        when (episodeInfo.badge) {
            1 -> {
                bindingOrThrow.eventIconImage.visibility = View.VISIBLE
                bindingOrThrow.eventIconText.visibility = View.VISIBLE

                // With ticket rental enabled, a paid episode shows the free label with type 6
                // styling. Otherwise it shows the point price with a coin icon.
                if(episodeInfo.ticketRentalEnabled != 0){
                    bindingOrThrow.eventIconImage.setImageResource(R.drawable.ic_badge_free)
                    bindingOrThrow.eventIconText.text = freeText
                    applyBadgeLayout(6)
                }else{
                    bindingOrThrow.eventIconImage.setImageResource(R.drawable.ic_badge_event_coin_on)
                    val integer = episodeInfo.point
                    // Formats with the default locale's grouping, so 1200 becomes 1,200 in a US
                    // English locale.
                    val formattedNumber = NumberFormat.getNumberInstance().format(integer)
                    bindingOrThrow.eventIconText.text = formattedNumber
                    applyBadgeLayout(3)
                }
            }
            2 -> {
                bindingOrThrow.eventIconText.visibility = View.VISIBLE
                // A positive bonus point count takes precedence over the plain free label. Zero or
                // less hides the icon.
                if(episodeInfo.bonusPoint > 0){
                    bindingOrThrow.eventIconImage.setImageResource(R.drawable.ic_badge_event_point_on)
                    bindingOrThrow.eventIconImage.visibility = View.VISIBLE
                    bindingOrThrow.eventIconText.text = String.format(pointPresentText, episodeInfo.bonusPoint)
                    applyBadgeLayout(1)
                }else{
                    bindingOrThrow.eventIconImage.visibility = View.GONE
                    bindingOrThrow.eventIconText.text = freeText
                    applyBadgeLayout(2)
                }
            }
            3 -> {
                bindingOrThrow.eventIconText.visibility = View.VISIBLE
                bindingOrThrow.eventIconImage.visibility = View.VISIBLE
                // As with free episodes, a positive bonus point count replaces the purchased
                // label.
                if(episodeInfo.bonusPoint > 0){
                    bindingOrThrow.eventIconImage.setImageResource(R.drawable.ic_badge_event_point_on)
                    bindingOrThrow.eventIconText.text = String.format(pointPresentText, episodeInfo.bonusPoint)
                    applyBadgeLayout(1)
                }else{
                    bindingOrThrow.eventIconImage.setImageResource(R.drawable.ic_badge_subscription)
                    bindingOrThrow.eventIconText.text = purchasedText
                    applyBadgeLayout(4)
                }
            }
            4 -> {
                // Without a remaining time the method returns before changing visibility. The
                // views keep their earlier state, with the rental time line already hidden.
                val time = episodeInfo.rentalRestTime ?: return

                bindingOrThrow.eventIconImage.visibility = View.VISIBLE
                bindingOrThrow.eventIconText.visibility = View.VISIBLE
                bindingOrThrow.rentalTimeText.visibility = View.VISIBLE

                bindingOrThrow.eventIconImage.setImageResource(R.drawable.ic_badge_renting)
                bindingOrThrow.eventIconText.text = rentingText
                bindingOrThrow.rentalTimeText.text = time
                applyBadgeLayout(5)
            }
        }
    }

    /**
     * Follows the same steps as setBadgeByEpisodeEntity, except that badge 1 always shows the
     * point price and badge 3 always shows purchased, ignoring ticketRentalEnabled and bonusPoint.
     */
    fun setEvdaNorBadgeByEpisodeEntity(episodeInfo: Episode) {
        bindingOrThrow.rentalTimeText.visibility = View.GONE

        when (episodeInfo.badge) {
            1 -> {
                bindingOrThrow.eventIconImage.visibility = View.VISIBLE
                bindingOrThrow.eventIconText.visibility = View.VISIBLE
                bindingOrThrow.eventIconImage.setImageResource(R.drawable.ic_badge_event_coin_on)
                val integer = episodeInfo.point
                val formattedNumber = NumberFormat.getNumberInstance().format(integer)
                bindingOrThrow.eventIconText.text = formattedNumber
                applyBadgeLayout(3)
            }
            2 -> {
                bindingOrThrow.eventIconText.visibility = View.VISIBLE
                if(episodeInfo.bonusPoint > 0){
                    bindingOrThrow.eventIconImage.setImageResource(R.drawable.ic_badge_event_point_on)
                    bindingOrThrow.eventIconImage.visibility = View.VISIBLE
                    bindingOrThrow.eventIconText.text = String.format(pointPresentText, episodeInfo.bonusPoint)
                    applyBadgeLayout(1)
                }else{
                    bindingOrThrow.eventIconImage.visibility = View.GONE
                    bindingOrThrow.eventIconText.text = freeText
                    applyBadgeLayout(2)
                }
            }
            3 -> {
                bindingOrThrow.eventIconText.visibility = View.VISIBLE
                bindingOrThrow.eventIconImage.visibility = View.VISIBLE
                bindingOrThrow.eventIconImage.setImageResource(R.drawable.ic_badge_subscription)
                bindingOrThrow.eventIconText.text = purchasedText
                applyBadgeLayout(4)
            }
            4 -> {
                // Returns early on a null time, as setBadgeByEpisodeEntity does.
                val time = episodeInfo.rentalRestTime ?: return

                bindingOrThrow.eventIconImage.visibility = View.VISIBLE
                bindingOrThrow.eventIconText.visibility = View.VISIBLE
                bindingOrThrow.rentalTimeText.visibility = View.VISIBLE

                bindingOrThrow.eventIconImage.setImageResource(R.drawable.ic_badge_renting)
                bindingOrThrow.eventIconText.text = rentingText
                bindingOrThrow.rentalTimeText.text = time
                applyBadgeLayout(5)
            }
        }
    }



    /**
     * Bonus episodes always get the point-present badge with type 1 styling.
     */
    fun setBadgeByBonusEpisodeEntity(bonusEpisodeEntity: BonusEpisode) {
        bindingOrThrow.eventIconText.visibility = View.VISIBLE
        bindingOrThrow.eventIconImage.visibility = View.VISIBLE
        bindingOrThrow.eventIconImage.setImageResource(R.drawable.ic_badge_event_point_on)
        bindingOrThrow.eventIconText.text = String.format(pointPresentText, bonusEpisodeEntity.point)
        applyBadgeLayout(1)
    }

    fun setBadgeByEventEntity(eventInfo: EventInfo) {
        // purchaseStatus is resolved to a PurchaseOption by EnumUtils.findByCode. Only free, pay
        // and purchased change the badge, any other result leaves it untouched, and this method
        // never changes rentalTimeText.
        when (EnumUtils.findByCode(eventInfo.purchaseStatus, PurchaseOption.values())) {
            PurchaseOption.NOT_PURCHASED_FREE -> {
                bindingOrThrow.eventIconImage.visibility = View.GONE
                bindingOrThrow.eventIconText.visibility = View.VISIBLE
                bindingOrThrow.eventIconText.text = freeText
                applyBadgeLayout(2)
            }
            PurchaseOption.NOT_PURCHASED_PAY -> {
                bindingOrThrow.eventIconImage.visibility = View.VISIBLE
                bindingOrThrow.eventIconText.visibility = View.VISIBLE
                bindingOrThrow.eventIconImage.setImageResource(R.drawable.ic_badge_event_coin_on)
                val integer = eventInfo.paidPoint
                val formattedNumber = NumberFormat.getNumberInstance().format(integer)
                bindingOrThrow.eventIconText.text = formattedNumber
                applyBadgeLayout(3)
            }
            PurchaseOption.PURCHASED -> {
                bindingOrThrow.eventIconImage.visibility = View.VISIBLE
                bindingOrThrow.eventIconText.visibility = View.VISIBLE
                bindingOrThrow.eventIconImage.setImageResource(R.drawable.ic_badge_subscription)
                bindingOrThrow.eventIconText.text = purchasedText
                applyBadgeLayout(4)
            }
            else -> {}
        }

    }
}
