/*
 * Shows the points a purchase needs against the points the user owns. init inflates
 * dialog_common_point, checks that each required child exists and builds DialogPointBinding.
 * showPointState then chooses between a shortfall layout and a buy-few layout and stores the
 * purchase callback. A click on the purchase button calls that callback. setUpNoticeBalloon
 * connects the special-offer balloon to a fragment.
 */
package com.calvotor.mage2.ui.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.dialog.PointConsumeAction
import com.calvotor.mage2.R
import databinding.DialogPointBinding
import databinding.IncludedButtonBinding
import java.text.NumberFormat

class DialogPointView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * This is assigned once in init and is never null afterwards, since any missing view throws
     * before the assignment.
     */
    private val _binding: DialogPointBinding?

    private val binding: DialogPointBinding
        get() = _binding!!

    /**
     * It stays null until showPointState runs, so earlier clicks on the purchase button do
     * nothing.
     */
    private var purchaseCallback: (() -> Unit)? = null

    /**
     * The value is required minus owned points, so it is positive only when the user is short.
     */
    var shortfall: Int = 0

    init {
        // The layout is inflated detached and then added, so it becomes a child of this
        // ConstraintLayout.
        val v = LayoutInflater.from(context).inflate(R.layout.dialog_common_point, this, false)
        addView(v)

        // 必須ビューが見つからない場合は例外
        fun missingView(id: Int): Nothing {
            val resourceName = v.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // point_label and point_own_label are only checked for presence, and the binding does not
        // keep them.
        ViewBindings.findChildViewById<TextView>(v, R.id.point_label) ?: missingView(R.id.point_label)
        val root = v as ConstraintLayout
        val textViewShortPointNum = ViewBindings.findChildViewById<TextView>(v, R.id.point_short_num)
            ?: missingView(R.id.point_short_num)
        ViewBindings.findChildViewById<TextView>(v, R.id.point_own_label) ?: missingView(R.id.point_own_label)
        val textViewOwnPointNum = ViewBindings.findChildViewById<TextView>(v, R.id.point_own_num)
            ?: missingView(R.id.point_own_num)
        val includeShortfall = ViewBindings.findChildViewById<FrameLayout>(v, R.id.point_purchase_button)
            ?: missingView(R.id.point_purchase_button)
        val buttonBack = ViewBindings.findChildViewById<TextView>(v, R.id.point_back_button)
            ?: missingView(R.id.point_back_button)
        val textViewBuyFewPoint = ViewBindings.findChildViewById<TextView>(v, R.id.point_buy_few_text)
            ?: missingView(R.id.point_buy_few_text)
        val balloonView = ViewBindings.findChildViewById<View>(v, R.id.special_offer_balloon)
            ?: missingView(R.id.special_offer_balloon)
        // The balloon view is the root of an included layout, so it gets its own binding.
        val specialOfferBalloonIncluded = IncludedButtonBinding.bind(balloonView)

        // The callback is read at click time, so a later showPointState changes the target without
        // registering the listener again.
        includeShortfall.setOnClickListener {
            purchaseCallback?.invoke()
        }
        _binding = DialogPointBinding(
            root,
            textViewShortPointNum,
            textViewOwnPointNum,
            includeShortfall,
            buttonBack,
            textViewBuyFewPoint,
            specialOfferBalloonIncluded
        )
    }

    private fun setPurchaseCallback(listener: () -> Unit) {
        purchaseCallback = listener
    }

    fun showPointState(requiredPoints: Int, ownPoints: Int, purchaseCallback: PointConsumeAction) {
        // If 1200 points are required and 500 are owned, shortfall is 700 and the short branch
        // shows "700". If 300 are required and 500 owned, shortfall is -200 and the buy-few text
        // shows 300. A shortfall of exactly 0 also takes the else branch.
        shortfall = (requiredPoints - ownPoints)
        binding.textViewOwnPointNum.text =
            context.getString(R.string.dialog_point_own_format).format(NumberFormat.getNumberInstance().format(ownPoints))
        if (shortfall > 0) {
            binding.textViewShortPointNum.text =
                context.getString(R.string.dialog_point_short_format).format(NumberFormat.getNumberInstance().format(shortfall))
            binding.textViewShortPointNum.visibility = View.VISIBLE
            binding.textViewBuyFewPoint.visibility = View.GONE
            // The back button is shown only when points are short and is hidden otherwise.
            binding.buttonBack.visibility = View.VISIBLE
        } else {
            binding.textViewBuyFewPoint.text =
                context.getString(R.string.dialog_point_buy_few_format).format(NumberFormat.getNumberInstance().format(requiredPoints))
            binding.textViewShortPointNum.visibility = View.GONE
            binding.textViewBuyFewPoint.visibility = View.VISIBLE
            binding.buttonBack.visibility = View.GONE
        }
        setPurchaseCallback(purchaseCallback)
    }

    fun setUpNoticeBalloon(fragment: Fragment?) {
        // A null fragment leaves the balloon untouched.
        fragment?.apply {
            binding.specialOfferBalloonIncluded.root.setUp(this)
        }
    }
}
