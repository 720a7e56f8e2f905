/*
 * Shows a dialog's purchase buttons and reports the tapped one to onButtonClicked as a
 * PurchaseDialog.ButtonType, with each tap passing through lockWhile so it is dropped while
 * buttonsLocked is set. updatePurchaseButtons picks the visible buttons and the point button label
 * from whether needPoint exceeds currentPoint and whether the item is an episode.
 */
package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import mage.app.core.ui.common.dialog.PurchaseDialog
import mage.app.core.util.extensions.setDebounceClickListener
import mage.app.core.util.extensions.stddPoint

import jp.co.jalvozo.android.magazinepocket.R

import kotlinx.android.synthetic.main.dialog_parts_common_purchase_button.view.*

class DialogBuyButtonView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // When null, every button stays tappable but nothing is reported.
    var onButtonClicked: ((PurchaseDialog.ButtonType) -> Unit)? = null

    // クリック処理中は他のボタンのクリックを受け付けない
    var buttonsLocked: Boolean = false

    // Runs block only when unlocked and holds the lock until block returns; since buttonsLocked is
    // public, a caller can also set it to keep all buttons inert.
    private inline fun lockWhile(block: () -> Unit) {
        if (buttonsLocked.not()) {
            buttonsLocked = true
            block()
            buttonsLocked = false
        }
    }

    init {
        // Inflating with this view as the root attaches the buttons, so it must come before the
        // listener setup below that refers to them.
        LayoutInflater.from(context).inflate(
            R.layout.dialog_parts_common_purchase_button,
            this
        )
        ticketButton.setDebounceClickListener {
            lockWhile {
                onButtonClicked?.invoke(PurchaseDialog.ButtonType.TICKET)
            }
        }
        pointButton.setDebounceClickListener {
            lockWhile {
                onButtonClicked?.invoke(PurchaseDialog.ButtonType.POINT)
            }
        }
        evdaNorButton.setDebounceClickListener {
            lockWhile {
                onButtonClicked?.invoke(PurchaseDialog.ButtonType.BULK_BUY)
            }
        }
        miniGameButton.setDebounceClickListener {
            lockWhile {
                onButtonClicked?.invoke(PurchaseDialog.ButtonType.MINI_GAME)
            }
        }
        noahOfferButton.setDebounceClickListener {
            lockWhile {
                onButtonClicked?.invoke(PurchaseDialog.ButtonType.NOAH_OFFER)
            }
        }
        miniGameButton.clipToOutline = true
        noahOfferButton.clipToOutline = true
    }

    // Passing isEpisode false keeps the bulk buy button hidden and uses the generic labels.
    fun hideTicketAndUpdate(needPoint: Int, currentPoint: Int) {
        ticketButton.visibility = View.GONE
        updatePurchaseButtons(needPoint, currentPoint, isEpisode = false)
    }

    fun updatePurchaseButtons(needPoint: Int, currentPoint: Int, isEpisode: Boolean) {
        // For example, needPoint 50 and currentPoint 30 is a shortage: mini game shows, bulk buy
        // hides, and noahOfferButton keeps whatever visibility it already had.
        if (needPoint > currentPoint) {
            evdaNorButton.visibility = View.GONE
            miniGameButton.visibility = View.VISIBLE

            pointButton.text =
                if (isEpisode)
                    context.getString(
                        R.string.button_buy_by_point,
                        needPoint.stddPoint()
                    )
                else
                    context.getString(R.string.button_point_buy)
        } else {
            // With enough points, bulk buy appears only for episodes, and both shortage offers
            // hide.
            evdaNorButton.visibility = if (isEpisode) View.VISIBLE else View.GONE
            miniGameButton.visibility = View.GONE
            noahOfferButton.visibility = View.GONE

            pointButton.text =
                if (isEpisode)
                    context.getString(
                        R.string.button_buy_by_point,
                        needPoint.stddPoint()
                    )
                else
                    context.getString(R.string.button_buy)
        }
    }
}
