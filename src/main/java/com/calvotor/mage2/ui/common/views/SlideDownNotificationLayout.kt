/*
 * Shows a slide-down notification inside a ConstraintLayout. The companion's bindNotification
 * fills the layout's binding for one notification item, then animates the whole layout down and
 * back up. Ticket-info items show a text-and-image group whose background forwards clicks to the
 * ActionListener. Other items with a non-blank message show a toast whose tint and icon are chosen
 * by type. The binding must be assigned before bindNotification runs, and setUpAnimation starts
 * its show and hide animators together, relying on a start delay to order them.
 */
package com.calvotor.mage2.ui.common.views

import aa.NotificationTypes.NotifyType
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import jp.co.jalvozo.android.magazinepocket.R
import r9.SlideDownNotificationBinding
import r9.TicketInfoBinding
import yd.NotificationHolder
import za.ActionListener

class SlideDownNotificationLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0) {
    /**
     * This must be set before bindNotification is called, because binding reads it with !! and a
     * null value throws NullPointerException.
     */
    var _binding: SlideDownNotificationBinding? = null
    private val binding get() = _binding!!


    /**
     * Both animators start at once, but the hide animator waits 2000 ms. The layout slides to
     * distance in 500 ms, holds for 1500 ms, then slides in 500 ms to -distance, which lies as far
     * above the resting position as the show step went below. With i = 100, distance is 160.
     */
    private fun setUpAnimation( i: Int) {
        var view=this
        val distance: Float = i * 1.6f
        val animationShowSlideDownToast = ObjectAnimator.ofFloat( view, "translationY", distance)
        animationShowSlideDownToast.setDuration(500)
        animationShowSlideDownToast.start()
        val animationHideSlideDownToast = ObjectAnimator.ofFloat( view, "translationY", -distance )
        animationHideSlideDownToast.setDuration(500)
        animationHideSlideDownToast.setStartDelay(2000)
        animationHideSlideDownToast.start()
    }
    companion object {
        fun bindNotification(binding: SlideDownNotificationLayout, item: NotificationHolder.NotificationItem, handler: ActionListener, i: Int) {
            val rootView: View = binding.binding.root

            // 必要なビューが見つからなかった場合の例外
            fun missingViewError(id: Int): NullPointerException {
                val resourceName = rootView.resources.getResourceName(id)
                return NullPointerException("Missing required view with ID: " + resourceName)
            }

            // The arrow and icon lookups only verify that those views exist; their results are not
            // kept.
            ViewBindings.findChildViewById<ImageView>(rootView, R.id.slideDownNotificationTicketInfoArrow)
                ?: throw missingViewError(R.id.slideDownNotificationTicketInfoArrow)
            val ticketInfoBg = ViewBindings.findChildViewById<ImageView>(rootView, R.id.slideDownNotificationTicketInfoBg)
                ?: throw missingViewError(R.id.slideDownNotificationTicketInfoBg)
            ViewBindings.findChildViewById<ImageView>(rootView, R.id.slideDownNotificationTicketInfoIcon)
                ?: throw missingViewError(R.id.slideDownNotificationTicketInfoIcon)
            val ticketInfoTextFirst = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.slideDownNotificationTicketInfoTextFirst)
                ?: throw missingViewError(R.id.slideDownNotificationTicketInfoTextFirst)
            val ticketInfoToastGroup = ViewBindings.findChildViewById<Group>(rootView, R.id.ticketInfoToastGroup)
                ?: throw missingViewError(R.id.ticketInfoToastGroup)

                // This binding is built on the same root view; its message and icon are written
                // only in the non-ticket branch.
                val toastBinding = TicketInfoBinding.bind(binding.binding.root)
                // Ticket-info items ignore item.message. They hide the toast root, show the group
                // and animate with the full i.
                if (item.type == NotifyType.TICKET_INFO) {
                    ticketInfoTextFirst.text = HtmlCompat.fromHtml(
                            binding.resources.getString(R.string.slide_down_notification_ticket_info_text),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    ticketInfoBg.setOnClickListener { handler.onAction() }
                    binding.binding.toast.root.setVisibility(View.GONE)
                    ticketInfoToastGroup.setVisibility(android.view.View.VISIBLE)
                    binding.setUpAnimation(i)
                } else {
                    val message: String = item.message
                    // A blank message leaves every visibility untouched and starts no animation.
                    if (message.isNotBlank()) {
                        toastBinding.message.text = message

                        @ColorRes val toastBgColor: Int
                        @DrawableRes val toastIcon: Int
                        // type毎にBackGroundを設定する
                        toastBgColor = when (item.type) {
                            NotifyType.RECEIVE_POINT, NotifyType.POINT -> R.color.slideDownNotificationPointBg
                            NotifyType.FREE_TICKET, NotifyType.FULLSET_TICKET, NotifyType.TWO_ASSOCIATION -> R.color.slideDownNotificationTicketBg
                            NotifyType.TICKET_ALREADY_USE -> R.color.slideDownNotificationTicketAlreadyUsedBg
                            NotifyType.TICKET_INFO -> R.color.slideDownNotificationTicketBg
                            else -> throw IllegalStateException("Undefined NotifyType.")
                        }
                        ViewCompat.setBackgroundTintList(
                            binding.binding.toast.root,
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    binding.context, toastBgColor
                                )
                            )
                        )

                        // point,ticket中は種類毎にアイコンを変える
                        toastIcon = when (item.type) {
                            NotifyType.RECEIVE_POINT, NotifyType.POINT -> R.drawable.icon_point_white_16px
                            NotifyType.FREE_TICKET, NotifyType.TWO_ASSOCIATION, NotifyType.FULLSET_TICKET, NotifyType.TICKET_ALREADY_USE -> R.drawable.icon_ticket_white
                            NotifyType.TICKET_INFO -> android.R.color.transparent
                            else -> throw IllegalStateException("Undefined NotifyType.")
                        }
                        toastBinding.icon.setImageResource(toastIcon)
                        ticketInfoToastGroup.setVisibility(android.view.View.GONE)
                        binding.binding.toast.root.setVisibility(android.view.View.VISIBLE)
                        // Toasts slide a shorter distance than ticket info. For example, i = 100
                        // becomes 70 after truncation, giving a distance of 112 instead of 160.
                        binding.setUpAnimation((i * 0.7f).toInt())
                    }
                }
            }
    }

}
