/*
 * Renders one title's badge: either a NEW or UP label computed from read ids, the free-update date
 * and viewing history, or a ranking icon with its rank number. Both updateBadge and
 * setRankingBadge write to the same image view, its margins and the text view, so whichever runs
 * last decides what shows. updateBadge hides the number and zeroes the margins, while
 * setRankingBadge shows the number and sets margins from dimens. The views come from
 * currentBinding, which inflates the layout once and caches it.
 */
package com.calvotor.mage2.ui.serial.views.layouts

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import ca.TimeProvider
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.util.CountFormatter
import jp.co.jalvozo.android.magazinepocket.R
import oa.EpisodeFreeInfo
import r9.SerialBadgeViewBinding
import java.util.ArrayList
import java.util.Date
import java.util.TimeZone

class SerialBadgeView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0) {

    /**
     * Public and nullable; when it is already set, currentBinding returns it without inflating, so
     * assigning it from outside skips the layout inflation.
     */
    var binding: SerialBadgeViewBinding? = null

    /**
     * Inflates on first access and caches the result in binding, so every later call reuses the
     * same child views.
     */
    private val currentBinding: SerialBadgeViewBinding
        get() {
            binding?.let { return it }
            // Inflated with attachToRoot false and then added with addView, so the root must be
            // cast before it becomes the binding.
            val view = LayoutInflater.from(context).inflate(R.layout.serial_badge_view, this, false)
            addView(view)
            // Tracks which ID failed to resolve, so the exception names the first missing child:
            // badgeImage, or badgeText once the image was found.
            var missingId = R.id.badgeImage
            val badgeImage = ViewBindings.findChildViewById<ImageView>(view, R.id.badgeImage)
            if (badgeImage != null) {
                missingId = R.id.badgeText
                val badgeText = ViewBindings.findChildViewById<TextView>(view, R.id.badgeText)
                if (badgeText != null) {
                    // The cast requires the inflated layout's root to be a SerialBadgeView, or it
                    // throws ClassCastException.
                    return SerialBadgeViewBinding(view as SerialBadgeView, badgeImage, badgeText).also { binding = it }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    fun updateBadge(title: Title, readTitleIds: Array<Int>, historyList: ArrayList<EpisodeFreeInfo>?) {
        // ランキングの数字を隠す
        currentBinding.badgeText.visibility = View.GONE

        // Assigned inside both branches below and applied to the image view at the end, even when
        // the badge ends up invisible.
        var contents: Drawable? = null
        // 位置のリセット
        currentBinding.badgeImage.let {
            val params = it.layoutParams as? ViewGroup.MarginLayoutParams
            params?.let { marginParams ->
                marginParams.leftMargin = 0
                // Undoes the margins that setRankingBadge applies, so a ranking layout does not
                // carry over into a content badge.
                marginParams.topMargin = 0
            }
        }

        // NEW対象ならNEWバッジ、そうでなければ無料更新日時と履歴からUPバッジの表示を決める
        var contentBadgeVisible = readTitleIds.find { id -> id == title.titleId }?.let {
            // A titleId found in readTitleIds selects the NEW label, which is shown with no date
            // or history check.
            contents = ResourcesCompat.getDrawable(resources, R.drawable.label_new_47px, null)
            View.VISIBLE
        } ?: run {
            contents = ResourcesCompat.getDrawable(resources, R.drawable.label_up_44px, null)
            // The date string is read in a fixed GMT+9 zone; if it cannot be parsed, the UP label
            // stays INVISIBLE, which still holds its layout space, unlike GONE.
            val freeUpdated: Date? = CountFormatter.parseDate(title.episodeFreeUpdated, timeZone = TimeZone.getTimeZone("GMT+0900"))
            if (freeUpdated == null) {
                View.INVISIBLE
            } else {
                val now = TimeProvider.now()
                // Hidden unless CountFormatter.isWithinPeriod accepts the date and that date is
                // strictly earlier than now.
                if (!CountFormatter.isWithinPeriod(now, freeUpdated) || !freeUpdated.before(now)) {
                    View.INVISIBLE
                } else if (historyList?.firstOrNull { history ->
                        val historyDate = history.date
                        // A history entry for the same title dated at or after the update hides
                        // UP: with an update at 10:00, a 10:00 entry hides it but a 09:59 entry
                        // does not.
                        historyDate != null && history.titleId == title.titleId && !historyDate.before(freeUpdated)
                    } != null) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        }

        // コンテンツバッジ(NEWまたはUP)
        currentBinding.badgeImage.let {
            it.setImageDrawable(contents)
            it.visibility = contentBadgeVisible
        }

    }

    /**
     * Puts the icon at the dimen margins and shows the rank number over it.
     */
    fun setRankingBadge(rank: Int) {

        // 位置の指定
        currentBinding.badgeImage.let {
            it.visibility = View.VISIBLE
            val params = it.layoutParams as? ViewGroup.MarginLayoutParams
            params?.let { marginParams ->
                marginParams.leftMargin = resources.getDimension(R.dimen.serial_badge_margin_start).toInt()
                marginParams.topMargin = resources.getDimension(R.dimen.serial_badge_margin_top).toInt()
            }
        }

        // ランクの大きさや王冠の種類
        val crown = when (rank) {
            // Only ranks 1 to 3 get a crown, and every other value, including 0 and negative
            // ranks, gets the square icon.
            1 -> R.drawable.icon_crown_gold
            2 -> R.drawable.icon_crown_silver
            3 -> R.drawable.icon_crown_bronze
            else -> R.drawable.icon_rank_square
        }
        val rankSquare = ResourcesCompat.getDrawable(resources, crown, null)
        currentBinding.badgeImage.setImageDrawable(rankSquare)

        currentBinding.badgeText.let {
            it.visibility = View.VISIBLE
            it.text = "$rank"
            // Ranks 0 to 99 use the normal font; anything else, such as 100 or -1, uses the small
            // font with an added left padding.
            if (rank in 0..99) {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.serial_badge_rank_font_size))
                // Ranks 0 to 3 take the crown top padding, so rank 0 gets it even though its icon
                // is the square.
                if (rank in 0..3) {
                    it.setPadding(0, resources.getDimension(R.dimen.serial_badge_rank_crown_padding_top).toInt(), 0, 0)
                } else {
                    it.setPadding(0, resources.getDimension(R.dimen.serial_badge_rank_normal_padding_top).toInt(), 0, 0)
                }
            } else {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.serial_badge_rank_font_small_size))
                // setPadding replaces all four sides, so leftover padding from an earlier rank is
                // cleared.
                it.setPadding(
                        resources.getDimension(R.dimen.serial_badge_rank_font_small_padding_left).toInt(),
                        resources.getDimension(R.dimen.serial_badge_rank_font_small_padding_top).toInt(),
                        0,
                        0,
                )
            }
        }
    }
}
