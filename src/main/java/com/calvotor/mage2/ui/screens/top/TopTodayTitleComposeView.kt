/*
 * A Compose view that shows today's titles from the TopMainViewModel's order list LiveData. setUp
 * stores the fragment and looks up the view model. Item clicks go to onItemClick, and the more
 * link calls onClickHeaderRightButton with the key today_title, but only once a fragment has been
 * stored.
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
import topcompose.TodayTitleComposable
import com.calvotor.mage2.generated.model.Title
import app.topmain.TopMainViewModel
import app.topmain.TopMainViewModelFactory

/**
 * Top本日のタイトル用Composeレイアウト
 */
class TopTodayTitleComposeView(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(context, attrs, 0), SetupableView {

    /** ViewModel */
    private lateinit var topViewModel: TopMainViewModel

    /** fragment */
    private var fragment: Fragment? = null

    /** クリック進む */
    lateinit var onItemClick: (Title) -> Unit

    /** ヘッダクリック */
    lateinit var onClickHeaderRightButton: (String?) -> Unit

    /** もっと見るクリック */
    private val onMoreClick: () -> Unit = {
        fragment?.run {
            // The fragment only serves as a guard here. The callback is this view's own property
            // and gets the same key whichever fragment is stored.
            onClickHeaderRightButton("today_title")
        }
    }

    @Composable
    override fun Content() {
        // The value is null until the first emission, and nothing is drawn until then. An empty
        // list is still passed to TodayTitleComposable.
        val list = topViewModel.orderListLiveData.observeAsState().value
        if (list != null) {
            TodayTitleComposable(
                data = list.toImmutableList(),
                onItemClick = onItemClick,
                onMoreClick = onMoreClick,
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
