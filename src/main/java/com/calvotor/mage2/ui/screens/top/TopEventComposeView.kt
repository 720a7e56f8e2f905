/*
 * A Compose view that lists events from the TopMainViewModel's event LiveData, with the model
 * looked up in setUp through the given fragment. Item clicks go straight to onClickItem. The
 * header's more button goes through onMoreClick to onClickHeaderRightButton with the key all.
 * Nothing is drawn until the event list has a non-null value.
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
import app.event.compose.EventListComposable
import com.calvotor.mage2.generated.model.EventInfo
import app.topmain.TopMainViewModel
import app.topmain.TopMainViewModelFactory

/**
 * Topイベント用Composeレイアウト
 */
class TopEventComposeView(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(context, attrs, 0), SetupableView {

    /** ViewModel */
    private lateinit var topViewModel: TopMainViewModel

    /** fragment */
    private var fragment: Fragment? = null

    /** クリック進む */
    lateinit var onClickItem: (EventInfo, Int) -> Unit

    /** ヘッダクリック */
    lateinit var onClickHeaderRightButton: (String?) -> Unit

    /** もっと見るクリック */
    private val onMoreClick: () -> Unit = {
        fragment?.run {
            // Runs only after setUp has stored the fragment, and before that the click does
            // nothing. The fragment acts only as a guard, since the callback called is this view's
            // own property.
            onClickHeaderRightButton("all")
        }
    }

    @Composable
    override fun Content() {
        // An empty but non-null list is still passed to EventListComposable.
        val list = topViewModel.eventListLiveData.observeAsState().value
        if (list != null) {
            EventListComposable(
                eventList = list.toImmutableList(),
                onItemClick = onClickItem,
                onClickHeaderRightButton = onMoreClick
            )
        }
    }

    /** SetupableView */
    override fun setUp(fragment: Fragment) {
        this.fragment = fragment
        topViewModel = ViewModelProvider(fragment, TopMainViewModelFactory())
            .get(TopMainViewModel::class.java)
    }
}
