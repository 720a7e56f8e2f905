/*
 * Hosts a Compose block header inside a classic View: Content passes the block, navigation data,
 * item listener and the fragment's reservation list to BlockHeader, recomposing on each
 * reservation emission. Every lateinit field must be assigned, and setUp called, before the view
 * is attached and composes, since Content reads them and an unassigned lateinit throws.
 */
package com.calvotor.mage2.ui.screens.top.blocks

import app.pager.TopBlockHeaderAction
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.block.ui.BlockHeader
import callback.HeaderButtonClickListener
import callback.ItemClickListener
import com.calvotor.mage2.generated.model.Block
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.top.banner.SetupableView
import app.topmain.TopMainViewModelFactory
import app.topmain.TopMainViewModel
import androidx.compose.ui.Modifier
import app.viewmodel.UriNavigation

class TopBlockAComposeView(
    context: Context, attrs: AttributeSet?
) : AbstractComposeView(context, attrs), SetupableView {
    lateinit var blockData: Block
    lateinit var headerViewData: UriNavigation
    lateinit var onClickItem: ItemClickListener
    lateinit var onClickHeaderRightButton: HeaderButtonClickListener
    lateinit var topViewModel: TopMainViewModel

    /**
     * Created once per view with this view as its first argument, so the same action object is
     * passed on every recomposition.
     */
    private val contentCallback: TopBlockHeaderAction = TopBlockHeaderAction(this, 19)

    @Composable
    override fun Content() {
        val hasUrlScheme = blockData.urlScheme.length > 0
        // This is null until the LiveData first emits, so the header shows an empty list instead
        // of waiting.
        val reservations = topViewModel.reservationLiveData.observeAsState().value
            ?.toImmutableList()
            ?: persistentListOf()
        BlockHeader(
            blockData,
            headerViewData,
            blockData.info,
            onClickItem,
            hasUrlScheme,
            reservations,
            Modifier,
            contentCallback
        )
    }

    override fun setUp(fragment: Fragment) {
        // Views set up with the same fragment get the one TopMainViewModel stored for it, so they
        // share its reservation data.
        topViewModel = ViewModelProvider(fragment, TopMainViewModelFactory()).get(
            TopMainViewModel::class.java
        )
    }
}
