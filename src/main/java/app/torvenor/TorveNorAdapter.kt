/*
 * Shows daily login-bonus entries in a RecyclerView and draws each day as past, current, next or
 * later relative to currentDay. getItemViewType picks one of four layouts from the item's
 * bonusType and from how many items the list holds. onCreateViewHolder inflates that layout,
 * checks every child view it needs, and wraps the views in a binding and a holder.
 * onBindViewHolder then fills in the day number, the formatted amount and the icon states. The int
 * view type is the only link between the first two calls, so each ViewType value must stay unique.
 */
package app.torvenor

import com.calvotor.mage2.R
import databinding.LoginBonusBinding
import databinding.LoginBonusWideBinding
import app.util.EnumUtils
import app.data.history.PointOrTicketType

import android.animation.AnimatorSet
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.calvotor.mage2.generated.model.TorvenorItem

import java.text.NumberFormat
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * currentDay and items are vals read by every bind. To show a different current day, build a new
 * adapter; setting a field on this one is not possible.
 */
class TorveNorAdapter(
    val resources: Resources,
    items: ArrayList<TorvenorItem>,
    val currentDay: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the same ArrayList object passed to the constructor, only typed as a read-only List.
     * Changes made through the caller's reference show up here, and getItemViewType reads its size
     * on every call.
     */
    val items: List<TorvenorItem> = items

    var animationsEnabled: Boolean = false

    /**
     * Fades the view from fully transparent to fully opaque. No duration, interpolator or listener
     * is set here. onBindViewHolder starts it on every bind of the current day, so it plays again
     * whenever that row is rebound, for example after scrolling back to it.
     */
    private val iconAnimation = { view: ImageView ->
        view.startAnimation(AlphaAnimation(0f, 1f))
    }
    /**
     * Same fade as iconAnimation, applied to iconNext on the row for the day right after
     * currentDay.
     */
    private val nextIconAnimation = { view: ImageView ->
        view.startAnimation(AlphaAnimation(0f, 1f))
    }

    private val checkAnimation = { view: ImageView ->
        view.startAnimation(AlphaAnimation(0f, 1f))
    }
    val lockAnimation = { view: ImageView ->
        view.startAnimation(AlphaAnimation(0f, 1f))
    }

    val mainHandler = Handler(Looper.getMainLooper())
    var animatingIcon: Boolean = false
    val visitedDays = ArrayList<AnimatorSet>()

    val viewTypeSeed = AtomicInteger(8)

    /**
     * The layout depends on the size of the whole list, not just this item, so every row shares
     * one family of layouts. For example, with 3 items a POINT row gets WIDE_BONUS (1) and a
     * PREMIUM_TICKET row gets BONUS (2). With 7 items they get FRAME_BONUS (3) and COMPACT_BONUS
     * (4). If findByCode yields null for this bonusType, the !! throws NullPointerException.
     */
    override fun getItemViewType(position: Int): Int =
        when (EnumUtils.findByCode(items[position].bonusType, PointOrTicketType.values())!!) {
            PointOrTicketType.POINT -> if (items.size <= 3) {
                ViewType.WIDE_BONUS.value
            } else {
                ViewType.FRAME_BONUS.value
            }

            PointOrTicketType.PREMIUM_TICKET ->
                if (items.size <= 3) {
                    ViewType.BONUS.value
                } else {
                    ViewType.COMPACT_BONUS.value
                }
        }

    override fun getItemCount(): Int = items.size

    /**
     * All four holder branches repeat the same four-way icon logic and differ only in how the
     * amount is written. Any change to the day states must be made in each branch. A holder of any
     * other type is left unbound.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This is a local copy because the third condition below increments it. It is created
        // again on each call, so the increment never carries over to another row or to currentDay.
        var viewCurrentDay = currentDay
        when (holder) {
            is WideBonusViewHolder -> {
                val item = items[position]
                with(holder.binding) {
                    // The day number comes from item.days, not from the position, so the icon
                    // states below follow the days values even if the list is out of order.
                    day.text = item.days.toString()
                    // The number is formatted with the default locale's grouping, for example 1000
                    // becomes "1,000" in a US locale. It is then inserted into the
                    // bonus_item_amount_format string. The BONUS and COMPACT branches show the
                    // bare number instead.
                    amount.text = holder.itemView.resources
                        .getString(
                            R.string.bonus_item_amount_format,
                            NumberFormat.getNumberInstance().format(item.amount),
                        )
                    // Past day: the check and the lock are both shown. iconNext is hidden but
                    // keeps its space.
                    if (item.days < viewCurrentDay) {
                        iconCheck.isVisible = true
                        // isInvisible = true sets INVISIBLE, so the icon still takes up layout
                        // space. isVisible = false sets GONE, so iconCheck and iconLock drop out
                        // of the layout when hidden.
                        iconNext.isInvisible = true
                        iconLock.isVisible = true
                    } else if (item.days == viewCurrentDay) {
                        // Current day: the check is shown without the lock, and the check fades
                        // in.
                        iconCheck.isVisible = true
                        iconNext.isInvisible = true
                        iconLock.isVisible = false
                        iconAnimation(iconCheck)
                    } else if (item.days == ++viewCurrentDay) {
                        // This branch is reached only after the two tests above fail, and the ++
                        // above runs only then. For example, with currentDay = 3, day 4 fails 4 <
                        // 3 and 4 == 3, then viewCurrentDay becomes 4 and 4 == 4 matches. Day 5
                        // compares against 4 and falls to the else branch.
                        iconCheck.isVisible = false
                        iconNext.isInvisible = false
                        iconLock.isVisible = false
                        nextIconAnimation(iconNext)
                    } else {
                        // Later days show no icons. iconNext still reserves its space, so these
                        // rows line up with the next-day row.
                        iconCheck.isVisible = false
                        iconNext.isInvisible = true
                        iconLock.isVisible = false
                    }
                }
            }

            is BonusViewHolder -> {
                // Same day logic as the wide branch, but for the layouts of PREMIUM_TICKET items
                // in lists of three or fewer.
                val item = items[position]
                with(holder.binding) {
                    day.text = item.days.toString()
                    // Plain locale-formatted number, with no format string around it, unlike the
                    // wide and frame layouts.
                    amount.text = NumberFormat.getNumberInstance().format(item.amount)
                    if (item.days < viewCurrentDay) {
                        iconCheck.isVisible = true
                        iconNext.isInvisible = true
                        iconLock.isVisible = true
                    } else if (item.days == viewCurrentDay) {
                        iconCheck.isVisible = true
                        iconNext.isInvisible = true
                        iconLock.isVisible = false
                        iconAnimation(iconCheck)
                    } else if (item.days == ++viewCurrentDay) {
                        iconCheck.isVisible = false
                        iconNext.isInvisible = false
                        iconLock.isVisible = false
                        nextIconAnimation(iconNext)
                    } else {
                        iconCheck.isVisible = false
                        iconNext.isInvisible = true
                        iconLock.isVisible = false
                    }
                }
            }

            is FrameBonusViewHolder -> {
                // FrameBonusViewHolder wraps the same LoginBonusWideBinding type as the wide
                // layout, so this branch binds exactly as the wide branch does.
                val item = items[position]
                with(holder.binding) {
                    day.text = item.days.toString()
                    amount.text = holder.itemView.resources
                        .getString(
                            R.string.bonus_item_amount_format,
                            NumberFormat.getNumberInstance().format(item.amount),
                        )
                    if (item.days < viewCurrentDay) {
                        iconCheck.isVisible = true
                        iconNext.isInvisible = true
                        iconLock.isVisible = true
                    } else if (item.days == viewCurrentDay) {
                        iconCheck.isVisible = true
                        iconNext.isInvisible = true
                        iconLock.isVisible = false
                        iconAnimation(iconCheck)
                    } else if (item.days == ++viewCurrentDay) {
                        iconCheck.isVisible = false
                        iconNext.isInvisible = false
                        iconLock.isVisible = false
                        nextIconAnimation(iconNext)
                    } else {
                        iconCheck.isVisible = false
                        iconNext.isInvisible = true
                        iconLock.isVisible = false
                    }
                }
            }

            is CompactBonusViewHolder -> {
                // Compact rows bind exactly as BONUS rows do, with the bare formatted amount.
                val item = items[position]
                with(holder.binding) {
                    day.text = item.days.toString()
                    amount.text = NumberFormat.getNumberInstance().format(item.amount)
                    if (item.days < viewCurrentDay) {
                        iconCheck.isVisible = true
                        iconNext.isInvisible = true
                        iconLock.isVisible = true
                    } else if (item.days == viewCurrentDay) {
                        iconCheck.isVisible = true
                        iconNext.isInvisible = true
                        iconLock.isVisible = false
                        iconAnimation(iconCheck)
                    } else if (item.days == ++viewCurrentDay) {
                        iconCheck.isVisible = false
                        iconNext.isInvisible = false
                        iconLock.isVisible = false
                        nextIconAnimation(iconNext)
                    } else {
                        iconCheck.isVisible = false
                        iconNext.isInvisible = true
                        iconLock.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * Runs for each view type RecyclerView needs a new holder for. Every branch either returns a
     * holder or throws, so a layout that lacks a required id fails when the holder is created
     * rather than later during a bind.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // This reverse lookup is a linear scan over the four constants. Any int that
        // getItemViewType did not produce throws IllegalArgumentException with that int in the
        // message.
        val state = ViewType.values()
            .find { state -> state.value == viewType }
            ?: throw IllegalArgumentException("$viewType is not defined")

        // Each branch inflates its layout and binds the child views, reporting the first missing id.
        return when (state) {
            ViewType.WIDE_BONUS -> {
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself. The parent is still passed so the layout params in the row's XML are
                // applied.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_login_bonus_wide, parent, false)
                // Starts as bonus_wide_image because the final check for that id has no else
                // branch. If every other view is found and only that one is missing, this initial
                // value is what gets reported.
                var missingId = R.id.bonus_wide_image
                // findChildViewById returns null for a missing id, which leads to the error below.
                // A view that exists with a different type makes this cast throw
                // ClassCastException instead.
                val amount = ViewBindings.findChildViewById<View>(view, R.id.amount) as TextView?
                if (amount != null) {
                    val amountFrame = ViewBindings.findChildViewById<View>(view, R.id.amount_frame) as FrameLayout?
                    if (amountFrame != null) {
                        // iconLock is kept as a plain View, so any view type works in the layout
                        // for this id.
                        val iconLock: View? = ViewBindings.findChildViewById(view, R.id.icon_lock)
                        if (iconLock != null) {
                            val iconCheck = ViewBindings.findChildViewById<View>(view, R.id.icon_check) as ImageView?
                            if (iconCheck != null) {
                                val dayBackground: View? = ViewBindings.findChildViewById(view, R.id.day_background)
                                if (dayBackground != null) {
                                    val day = ViewBindings.findChildViewById<View>(view, R.id.day) as TextView?
                                    if (day != null) {
                                        val iconNext = ViewBindings.findChildViewById<View>(view, R.id.icon_next) as ImageView?
                                        if (iconNext != null) {
                                            // bonus_wide_image must exist and be an ImageView, but
                                            // it is not passed to the binding.
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.bonus_wide_image) as ImageView?) != null) {
                                                // The root must be a ConstraintLayout or this cast
                                                // throws. The final argument is 0 here and 1 in the
                                                // FRAME_BONUS branch; the rest of the construction
                                                // is identical.
                                                val binding = LoginBonusWideBinding(
                                                    view as ConstraintLayout, amount, amountFrame, iconLock,
                                                    iconCheck, dayBackground, day, iconNext, 0,
                                                )
                                                return WideBonusViewHolder(binding)
                                            }
                                        } else {
                                            missingId = R.id.icon_next
                                        }
                                    } else {
                                        missingId = R.id.day
                                    }
                                } else {
                                    missingId = R.id.day_background
                                }
                            } else {
                                missingId = R.id.icon_check
                            }
                        } else {
                            missingId = R.id.icon_lock
                        }
                    } else {
                        missingId = R.id.amount_frame
                    }
                } else {
                    missingId = R.id.amount
                }
                // getResourceName gives the id in package:type/entry form, so the message names
                // the first missing view in check order.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            ViewType.BONUS -> {
                // item_login_bonus_day is used for PREMIUM_TICKET rows when the list has three or
                // fewer items.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_login_bonus_day, parent, false)
                // Starts as iconNext's id, because a null iconNext has no else branch here. The
                // last check, for R.id.bonus_item_badge, sets its own id explicitly.
                var missingId = R.id.icon_next
                val amount = ViewBindings.findChildViewById<View>(view, R.id.amount) as TextView?
                if (amount != null) {
                    // Here R.id.amount_frame is cast to ConstraintLayout, while the wide and frame
                    // layouts cast it to FrameLayout. Each cast must match that layout's actual
                    // type, or it throws ClassCastException rather than reporting a missing view.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.amount_frame) as ConstraintLayout?) != null) {
                        val iconLock: View? = ViewBindings.findChildViewById(view, R.id.icon_lock)
                        if (iconLock != null) {
                            val iconCheck = ViewBindings.findChildViewById<View>(view, R.id.icon_check) as ImageView?
                            if (iconCheck != null) {
                                val dayBackground: View? = ViewBindings.findChildViewById(view, R.id.day_background)
                                if (dayBackground != null) {
                                    val day = ViewBindings.findChildViewById<View>(view, R.id.day) as TextView?
                                    if (day != null) {
                                        // R.id.bonus_item_image and R.id.bonus_item_badge must exist in this layout, but
                                        // neither is kept in the binding.
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.bonus_item_image) as ImageView?) != null) {
                                            val iconNext = ViewBindings.findChildViewById<View>(view, R.id.icon_next) as ImageView?
                                            if (iconNext != null) {
                                                if ((ViewBindings.findChildViewById<View>(view, R.id.bonus_item_badge) as ImageView?) != null) {
                                                    // Unlike the wide binding, this one receives no
                                                    // amount frame view. amount_frame is only checked
                                                    // for existence above.
                                                    val binding = LoginBonusBinding(
                                                        view as ConstraintLayout, amount, iconLock, iconCheck,
                                                        dayBackground, day, iconNext, 0,
                                                    )
                                                    return BonusViewHolder(binding)
                                                }
                                                missingId = R.id.bonus_item_badge
                                            }
                                        } else {
                                            missingId = R.id.bonus_item_image
                                        }
                                    } else {
                                        missingId = R.id.day
                                    }
                                } else {
                                    missingId = R.id.day_background
                                }
                            } else {
                                missingId = R.id.icon_check
                            }
                        } else {
                            missingId = R.id.icon_lock
                        }
                    } else {
                        missingId = R.id.amount_frame
                    }
                } else {
                    missingId = R.id.amount
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            ViewType.FRAME_BONUS -> {
                // Same checks as WIDE_BONUS in the same order, against
                // item_login_bonus_wide_frame.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_login_bonus_wide_frame, parent, false)
                // bonus_wide_image is the last check and has no else branch, so it is the fallback
                // id for the error message.
                var missingId = R.id.bonus_wide_image
                val amount = ViewBindings.findChildViewById<View>(view, R.id.amount) as TextView?
                if (amount != null) {
                    val amountFrame = ViewBindings.findChildViewById<View>(view, R.id.amount_frame) as FrameLayout?
                    if (amountFrame != null) {
                        val iconLock: View? = ViewBindings.findChildViewById(view, R.id.icon_lock)
                        if (iconLock != null) {
                            val iconCheck = ViewBindings.findChildViewById<View>(view, R.id.icon_check) as ImageView?
                            if (iconCheck != null) {
                                val dayBackground: View? = ViewBindings.findChildViewById(view, R.id.day_background)
                                if (dayBackground != null) {
                                    val day = ViewBindings.findChildViewById<View>(view, R.id.day) as TextView?
                                    if (day != null) {
                                        val iconNext = ViewBindings.findChildViewById<View>(view, R.id.icon_next) as ImageView?
                                        if (iconNext != null) {
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.bonus_wide_image) as ImageView?) != null) {
                                                // The same binding class as WIDE_BONUS, built with 1
                                                // as the final argument.
                                                val binding = LoginBonusWideBinding(
                                                    view as ConstraintLayout, amount, amountFrame, iconLock,
                                                    iconCheck, dayBackground, day, iconNext, 1,
                                                )
                                                return FrameBonusViewHolder(binding)
                                            }
                                        } else {
                                            missingId = R.id.icon_next
                                        }
                                    } else {
                                        missingId = R.id.day
                                    }
                                } else {
                                    missingId = R.id.day_background
                                }
                            } else {
                                missingId = R.id.icon_check
                            }
                        } else {
                            missingId = R.id.icon_lock
                        }
                    } else {
                        missingId = R.id.amount_frame
                    }
                } else {
                    missingId = R.id.amount
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            ViewType.COMPACT_BONUS -> {
                // Same checks as BONUS in the same order, including the ConstraintLayout cast for
                // amount_frame, against item_login_bonus_day_compact.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_login_bonus_day_compact, parent, false)
                // iconNext's null check has no else branch, so its id is preset here.
                // bonus_item_badge sets its own id below.
                var missingId = R.id.icon_next
                val amount = ViewBindings.findChildViewById<View>(view, R.id.amount) as TextView?
                if (amount != null) {
                    if ((ViewBindings.findChildViewById<View>(view, R.id.amount_frame) as ConstraintLayout?) != null) {
                        val iconLock: View? = ViewBindings.findChildViewById(view, R.id.icon_lock)
                        if (iconLock != null) {
                            val iconCheck = ViewBindings.findChildViewById<View>(view, R.id.icon_check) as ImageView?
                            if (iconCheck != null) {
                                val dayBackground: View? = ViewBindings.findChildViewById(view, R.id.day_background)
                                if (dayBackground != null) {
                                    val day = ViewBindings.findChildViewById<View>(view, R.id.day) as TextView?
                                    if (day != null) {
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.bonus_item_image) as ImageView?) != null) {
                                            val iconNext = ViewBindings.findChildViewById<View>(view, R.id.icon_next) as ImageView?
                                            if (iconNext != null) {
                                                if ((ViewBindings.findChildViewById<View>(view, R.id.bonus_item_badge) as ImageView?) != null) {
                                                    // The same binding class as BONUS, built with 1 as
                                                    // the final argument, wrapped in
                                                    // CompactBonusViewHolder.
                                                    val binding = LoginBonusBinding(
                                                        view as ConstraintLayout, amount, iconLock, iconCheck,
                                                        dayBackground, day, iconNext, 1,
                                                    )
                                                    return CompactBonusViewHolder(binding)
                                                }
                                                missingId = R.id.bonus_item_badge
                                            }
                                        } else {
                                            missingId = R.id.bonus_item_image
                                        }
                                    } else {
                                        missingId = R.id.day
                                    }
                                } else {
                                    missingId = R.id.day_background
                                }
                            } else {
                                missingId = R.id.icon_check
                            }
                        } else {
                            missingId = R.id.icon_lock
                        }
                    } else {
                        missingId = R.id.amount_frame
                    }
                } else {
                    missingId = R.id.amount
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }


    var pendingRunnable: Runnable? = null

    /**
     * These values are what getItemViewType returns and what onCreateViewHolder searches for. They
     * must stay distinct, because the lookup there takes the first match.
     */
    private enum class ViewType(val value: Int) {
        WIDE_BONUS(1),
        BONUS(2),
        FRAME_BONUS(3),
        COMPACT_BONUS(4),
    }
}
