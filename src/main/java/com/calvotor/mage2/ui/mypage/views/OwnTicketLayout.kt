/*
 * Layout for the user's ticket count. The binding is created once the layout is inflated, so
 * bindingOf works before setUp. setUp observes the ownTicket value of an OwnAssetViewModel scoped
 * to the fragment, updating through ticketObserver for as long as the fragment's view lives.
 */
package com.calvotor.mage2.ui.mypage.views

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calvotor.mage2.util.LiveDataUtil
import databinding.OwnTicketBinding
import db.OwnAssetViewModel
import mypage.OwnTicketObserver

class OwnTicketLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    private var bindingOrNull: OwnTicketBinding? = null
    private val binding: OwnTicketBinding
        get() = bindingOrNull!!

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindingOrNull = OwnTicketBinding.bind(this)
    }

    fun setUp(fragment: Fragment) {
        val viewModel: OwnAssetViewModel = ViewModelProvider(fragment, OwnAssetViewModel.Factory()).get(OwnAssetViewModel::class.java)
        LiveDataUtil.observe(viewModel.ownTicket, fragment.viewLifecycleOwner, ticketObserver)
    }

    companion object {
        @JvmStatic
        fun bindingOf(view: OwnTicketLayout): OwnTicketBinding {
            return view.binding
        }
    }

    /**
     * Although declared last, it is set while the layout is being constructed, so it exists before
     * anyone can call setUp.
     */
    val ticketObserver = OwnTicketObserver(this)
}
