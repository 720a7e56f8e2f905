package com.calvotor.mage2.ui.screens.top

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.top.banner.SetupableView
import bonusarea.BonusContent
import collections.toImmutableList
import persistent.EmptyList
import app.topmain.TopMainViewModel
import app.topmain.TopMainViewModelFactory

/**
 * TopのComposable埋め込み
 */
class TopBonusAreaComposeView(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(context, attrs, 0), SetupableView {

    /** ViewModel */
    private lateinit var topViewModel: TopMainViewModel

    /** ボーナス列クリック */
    lateinit var onClickBonusEpisode: (Bonus?, Int?) -> Unit

    /** ミニゲームランチャークリック */
    lateinit var onClickMiniGameBanner: (Int?) -> Unit

    /** オファーウォールランチャークリック */
    lateinit var onClickOfferWallBanner: () -> Unit

    @Composable
    override fun Content() {
        // Content reads topViewModel and the lateinit click handlers, so setUp and all three
        // handlers must be set before first composition.
        val bonusList = topViewModel.bonusListLiveData.observeAsState()
        val offerId = topViewModel.offerPairLiveData.observeAsState()
        val minigameInfo = topViewModel.minigameLiveData.observeAsState()

        // A null bonus list becomes an empty list. The minigame and offer values are passed as
        // they are and may be null.
        BonusContent(
            bonusList = bonusList.value?.toImmutableList() ?: EmptyList.EMPTY,
            onClickMiniGameBanner = onClickMiniGameBanner,
            onClickOfferWallBanner = onClickOfferWallBanner,
            onClickBonusEpisode = onClickBonusEpisode,
            minigameInfo = minigameInfo.value,
            offerPair = offerId.value,
            null
        )
    }

    /** SetupableView */
    override fun setUp(fragment: Fragment) {
        // Shared with the other Top views that are set up with the same fragment.
        topViewModel = ViewModelProvider(fragment, TopMainViewModelFactory())
            .get(TopMainViewModel::class.java)
    }
}
