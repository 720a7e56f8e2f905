/*
 * A Compose view that shows upcoming comic reservations from the TopMainViewModel looked up in
 * setUp. setUp must run, and both click lambdas must be assigned, before the first composition.
 */
package com.calvotor.mage2.ui.screens.top

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.top.banner.SetupableView
import kotlinx.collections.immutable.toImmutableList
import app.event.compose.ComicReservationComposable
import com.calvotor.mage2.generated.model.ComicReservation
import app.topmain.TopMainViewModel
import app.topmain.TopMainViewModelFactory

/**
 * Top新刊スケジュール用Composeレイアウト
 */
class TopNewComicScheduleComposeView(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(context, attrs, 0), SetupableView {

    /** ViewModel */
    private lateinit var topViewModel: TopMainViewModel

    /**
     * Reading either property before it is assigned throws, so both must be set before the view
     * composes.
     */
    lateinit var onItemClick: (ComicReservation) -> Unit
    lateinit var onNewComicInfoMore: () -> Unit

    @Composable
    override fun Content() {
        val scheduleList = topViewModel.newComicLiveData.observeAsState().value

        // A null list and an empty list both draw nothing, so the section appears only once a
        // non-empty schedule arrives.
        if (scheduleList != null && scheduleList.isNotEmpty()) {
            ComicReservationComposable(
                comicReservationList = scheduleList.toImmutableList(),
                onClickItem = onItemClick,
                onNewComicInfoMore = onNewComicInfoMore
            )
        }
    }

    /** SetupableView */
    override fun setUp(fragment: Fragment) {
        // The same fragment-scoped lookup as the other top views, so it returns the shared
        // TopMainViewModel instance.
        topViewModel = ViewModelProvider(fragment, TopMainViewModelFactory())
            .get(TopMainViewModel::class.java)
    }
}
