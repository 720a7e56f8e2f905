/*
 * Binds a fragment-scoped TopViewModel to three parts of the inflated layout: a vertical bonus
 * episode list, a mini-game image button and a banner button. setUp registers one observer per
 * view model stream, and each observer pushes the new data into its views and routes clicks to one
 * of the three public callback properties. Those callbacks are read only when a click happens, so
 * they can be assigned before or after setUp.
 */
package com.calvotor.mage2.ui.top.views

import adapter.BonusEpisodeAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.util.ClickListenerWrapper
import com.calvotor.mage2.util.loadImage
import app.ui.support.observeLiveData
import databinding.TopBonusEpisodeBinding
import viewmodel.TopViewModel
import widget.FragmentBindingView

@StabilityInferred(parameters = 0)
class TopBonusEpisodeLayout(context: Context, attrs: AttributeSet) :
    FragmentBindingView<TopBonusEpisodeBinding>(context, attrs, 0) {

    /**
     * Receives the gameUrl of the most recently observed minigame; while null, taps do nothing.
     */
    var miniGameButtonClickListener: ((String) -> Unit)? = null

    /**
     * Receives the two Int values from the adapter's click listener, passed through unchanged.
     */
    var bonusEpisodeClickListener: ((Int, Int) -> Unit)? = null

    var noahBannerClickListener: (() -> Unit)? = null

    override fun setUp(fragment: Fragment) {
        super.setUp(fragment)

        // The list stays hidden until the first bonus episode value arrives and the adapter is
        // attached.
        binding?.recyclerView?.visibility = View.GONE

        // The provider is keyed on the fragment, so every view set up with the same fragment gets
        // the same TopViewModel instance.
        binding?.viewModel = ViewModelProvider(fragment, TopViewModel.ViewModelFactory()).get(TopViewModel::class.java)
        binding?.viewModel?.let { viewModel ->

            //ボーナスエピソードの読み込み
            viewModel.bonusEpisodes.observeLiveData(fragment.viewLifecycleOwner) { bonusEpisodes ->
                binding?.recyclerView?.apply {
                    setHasFixedSize(true)
                    // A new adapter is built for every emitted list, rather than updating the old
                    // adapter in place.
                    val bonusEpisodeAdapter = BonusEpisodeAdapter(fragment.viewLifecycleOwner, bonusEpisodes)
                    bonusEpisodeAdapter.clickListener = { first, second ->
                        bonusEpisodeClickListener?.invoke(first, second)
                    }
                    // Passing false keeps the existing item views instead of recycling them all
                    // before the new adapter takes over.
                    swapAdapter(bonusEpisodeAdapter, false)
                    layoutManager = LinearLayoutManager(this@TopBonusEpisodeLayout.context, RecyclerView.VERTICAL, false)
                    visibility = View.VISIBLE
                }
            }

            //ミニゲームの読み込み
            viewModel.minigame.observeLiveData(fragment) { minigame ->
                binding?.miniGameButton?.let { button ->
                    loadImage(fragment.viewLifecycleOwner, button, minigame.imageUrl)
                    // The listener captures this emission's minigame, so each later emission
                    // replaces it with a listener for the new gameUrl.
                    button.setOnClickListener(ClickListenerWrapper {
                        miniGameButtonClickListener?.invoke(minigame.gameUrl)
                    })
                }
            }

            //ノアのバナーの読み込み
            viewModel.bannerState.observeLiveData(fragment) { (shouldShowBanner, bannerImageUrl) ->
                if (shouldShowBanner) {
                    binding?.bonusEpisodeButton?.visibility = View.VISIBLE
                    loadImage(fragment.viewLifecycleOwner, binding?.bonusEpisodeButton, bannerImageUrl)
                    binding?.bonusEpisodeButton?.setOnClickListener {
                        noahBannerClickListener?.invoke()
                    }
                } else {
                    // Only visibility changes here; a later shown state reloads the image and
                    // replaces the listener.
                    binding?.bonusEpisodeButton?.visibility = View.GONE
                }
            }
        }
    }
}
