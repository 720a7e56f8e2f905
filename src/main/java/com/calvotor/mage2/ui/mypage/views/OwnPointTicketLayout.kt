/*
 * Shows two values in a point field and a ticket field, taken from the ranking and news LiveData
 * of a PointTicketViewModel. onFinishInflate checks that every required child view exists and then
 * builds the binding. setUp attaches one updater to each stream under the fragment's view
 * lifecycle, so it must run after inflation and after the fragment's view is created. Both
 * updaters format their value with the same common_point_value string.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.R
import databinding.OwnPointTicketBinding
import app.ui.support.observeLiveData
import app.viewmodel.PointTicketViewModelFactory
import app.viewmodel.PointTicketViewModel

class OwnPointTicketLayout constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs, 0) {

    /** pointValueLabel */
    private val pointValueLabel: String = resources.getString(R.string.common_point_value)

    /**
     * Kept in fields so the same lambda instances are handed to observeLiveData. Each lambda reads
     * binding only when a value arrives, so it throws if a value comes in before inflation.
     */
    private val rankingUpdater = { value: Any? ->
        binding.pointValueText.text = String.format(pointValueLabel, value)
    }

    private val newsUpdater = { value: Any? ->
        binding.ticketValueText.text = String.format(pointValueLabel, value)
    }

    private var _binding: OwnPointTicketBinding? = null
    /**
     * Throws if read before onFinishInflate has built the binding.
     */
    private val binding get() = _binding!!


    /**
     * for view binding
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // id always holds the ID of the view being checked, so when a lookup fails the exception
        // below names that view. For example, a missing own_point_label leaves id at
        // R.id.own_point_label.
        var id = R.id.own_point_area
        val pointArea = ViewBindings.findChildViewById<View>(this, id)
        if (pointArea != null) {
            id = R.id.own_ticket_area
            val ticketArea = ViewBindings.findChildViewById<View>(this, id)
            if (ticketArea != null) {
                // The two labels and the icon are only checked for presence. The binding is built
                // from the two areas and the two value texts alone.
                id = R.id.own_point_label
                if (ViewBindings.findChildViewById<TextView>(this, id) != null) {
                    id = R.id.own_point_value_text
                    val pointValueText = ViewBindings.findChildViewById<TextView>(this, id)
                    if (pointValueText != null) {
                        id = R.id.own_ticket_value_text
                        val ticketValueText = ViewBindings.findChildViewById<TextView>(this, id)
                        if (ticketValueText != null) {
                            id = R.id.own_ticket_label
                            if (ViewBindings.findChildViewById<TextView>(this, id) != null) {
                                id = R.id.premium_ticket_icon
                                if (ViewBindings.findChildViewById<ImageView>(this, id) != null) {
                                    _binding = OwnPointTicketBinding(
                                        this,
                                        pointArea,
                                        ticketArea,
                                        pointValueText,
                                        ticketValueText
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * ViewModel登録
     */
    fun setUp(fragment: Fragment) {
        val viewModel = ViewModelProvider(fragment, PointTicketViewModelFactory())
            .get(PointTicketViewModel::class.java)
        viewModel.rankingLiveData.observeLiveData(fragment.viewLifecycleOwner, rankingUpdater)
        viewModel.newsLiveData.observeLiveData(fragment.viewLifecycleOwner, newsUpdater)
    }
}
