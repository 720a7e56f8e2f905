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
import databinding.DialogPointBinding
import databinding.IncludedButtonBinding
import java.text.NumberFormat

class DialogPointView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val _binding: DialogPointBinding?

    private val binding: DialogPointBinding
        get() = _binding!!

    private var purchaseCallback: (() -> Unit)? = null

    var shortfall: Int = 0

    init {
        // Inflated unattached and then added, so v is the layout's own root, not this view.
        val v = LayoutInflater.from(context).inflate(2131558477, this, false)
        addView(v)

        // 必須ビューが見つからない場合は例外
        fun missingView(id: Int): Nothing {
            val resourceName = v.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Views checked but not kept must still exist; a missing one throws before the binding is
        // built.
        ViewBindings.findChildViewById<TextView>(v, 2131362169) ?: missingView(2131362169)
        val root = v as ConstraintLayout
        val textViewShortPointNum = ViewBindings.findChildViewById<TextView>(v, 2131362171)
            ?: missingView(2131362171)
        ViewBindings.findChildViewById<TextView>(v, 2131362172) ?: missingView(2131362172)
        val textViewOwnPointNum = ViewBindings.findChildViewById<TextView>(v, 2131362173)
            ?: missingView(2131362173)
        val includeShortfall = ViewBindings.findChildViewById<FrameLayout>(v, 2131362708)
            ?: missingView(2131362708)
        val buttonBack = ViewBindings.findChildViewById<TextView>(v, 2131362709)
            ?: missingView(2131362709)
        val textViewBuyFewPoint = ViewBindings.findChildViewById<TextView>(v, 2131362710)
            ?: missingView(2131362710)
        val balloonView = ViewBindings.findChildViewById<View>(v, 2131362880)
            ?: missingView(2131362880)
        val specialOfferBalloonIncluded = IncludedButtonBinding.bind(balloonView)

        // purchaseCallback is read at click time, so a click before showPointState does nothing
        // and later calls replace the action.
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
        // With 500 required and 320 owned, shortfall is 180, shown with locale digit grouping.
        // Zero or below means enough points.
        shortfall = (requiredPoints - ownPoints)
        binding.textViewOwnPointNum.text =
            context.getString(2131952673).format(NumberFormat.getNumberInstance().format(ownPoints))
        if (shortfall > 0) {
            binding.textViewShortPointNum.text =
                context.getString(2131952682).format(NumberFormat.getNumberInstance().format(shortfall))
            binding.textViewShortPointNum.visibility = View.VISIBLE
            binding.textViewBuyFewPoint.visibility = View.GONE
            binding.buttonBack.visibility = View.VISIBLE
        } else {
            binding.textViewBuyFewPoint.text =
                context.getString(2131952678).format(NumberFormat.getNumberInstance().format(requiredPoints))
            binding.textViewShortPointNum.visibility = View.GONE
            binding.textViewBuyFewPoint.visibility = View.VISIBLE
            binding.buttonBack.visibility = View.GONE
        }
        setPurchaseCallback(purchaseCallback)
    }

    fun setUpNoticeBalloon(fragment: Fragment?) {
        // A null fragment leaves the balloon unset.
        fragment?.apply {
            binding.specialOfferBalloonIncluded.root.setUp(this)
        }
    }
}
