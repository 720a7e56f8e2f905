/*
 * A Compose view that draws the bonus area from three LiveData streams of a TopMainViewModel taken
 * from the fragment. setUp must run, and all three click lambdas must be assigned, before Content
 * first composes, because reading an unset lateinit property throws. Each emission from any of the
 * observed streams recomposes BonusContent with the latest values.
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
import app.ui.compose.BonusContent
import com.calvotor.mage2.generated.model.Minigame
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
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
    lateinit var onClickBonusEpisode: (Int, Int) -> Unit

    /** ミニゲームランチャークリック */
    lateinit var onClickMiniGameBanner: (Minigame?) -> Unit

    /** オファーウォールランチャークリック */
    lateinit var onClickOfferWallBanner: () -> Unit

    @Composable
    override fun Content() {
        // Values are null until the first emission. A missing bonus list becomes an empty
        // persistent list, while the minigame and the offer-wall flag are passed on as null.
        val bonusList = topViewModel.bonusListLiveData.observeAsState()
        val offerId = topViewModel.offerPairLiveData.observeAsState()
        val minigameInfo = topViewModel.minigameLiveData.observeAsState()

        BonusContent(
            bonusEpisodeList = bonusList.value?.toImmutableList() ?: persistentListOf(),
            onClickMiniGameBanner = onClickMiniGameBanner,
            onClickOfferWallBanner = onClickOfferWallBanner,
            onClickBonusEpisode = onClickBonusEpisode,
            minigame = minigameInfo.value,
            isShowOfferWall = offerId.value
        )
    }

    /** SetupableView */
    override fun setUp(fragment: Fragment) {
        // The fragment is the ViewModelStoreOwner here, so top views set up with the same fragment
        // all get the same TopMainViewModel instance.
        topViewModel = ViewModelProvider(fragment, TopMainViewModelFactory())
            .get(TopMainViewModel::class.java)
    }
}
