/*
 * Makes the whole notice bar clickable and binds it to the TopViewModel scoped to the fragment.
 * setUp attaches the view model for the binding to read, and setNoticeBarClicked installs the
 * click action on this view.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import databinding.NoticeBarBinding
import viewmodels.TopViewModel
import listeners.ClickListenerWrapper
import base.ListLayoutBase

@StabilityInferred(parameters = 0)
class TopNoticeBarLayout constructor(
    context: Context,
    attrs: AttributeSet
) : ListLayoutBase<NoticeBarBinding>(context, attrs, 0) {

    fun setNoticeBarClicked(onClick: () -> Unit) {
        // Each call replaces the view's previous listener, because a view holds a single
        // OnClickListener.
        this.setOnClickListener(
            ClickListenerWrapper(
                onClick,
                10
            )
        )
    }

    override fun setUp(fragment: Fragment) {
        super.setUp(fragment)
        binding?.viewModel = ViewModelProvider(fragment, TopViewModel.Factory()).get(TopViewModel::class.java)
    }
}
