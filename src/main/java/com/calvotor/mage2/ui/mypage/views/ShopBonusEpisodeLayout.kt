/*
 * Custom ConstraintLayout for the shop's bonus episode section. After inflation it checks its
 * child views and builds ShopBonusEpisodeBinding. setUp then links it to the fragment-scoped
 * ShopViewModel, whose three observed values feed private binders for the mini-game banner, the
 * optional bonus episode button and the episode list. Clicks go to the public listener properties,
 * which are read when a click fires, so the host can assign them at any time.
 */
package com.calvotor.mage2.ui.mypage.views

import adapter.ShopBonusEpisodeAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView
import databinding.ShopBonusEpisodeBinding
import app.ui.support.observeLiveData
import g9.a_2
import g9.l_2
import g9.p_2
import util.loadImage
import util.setClickListener
import viewmodel.ShopViewModel
import viewmodel.ShopViewModelFactory

/**
 * ShopBonusEpisodeのレイアウト
 */
class ShopBonusEpisodeLayout(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs, 0) {

    private var _binding: ShopBonusEpisodeBinding? = null
    /**
     * Throws NullPointerException if read before onFinishInflate sets _binding, so setUp and every
     * binder depend on inflation having finished.
     */
    private val binding get() = _binding!!

    /**
     * Invoked with the banner's link URL, which may be null, when the mini-game banner is clicked;
     * while this is null, clicks do nothing.
     */
    var miniGameBannerClickListener: l_2? = null

    /**
     * Invoked with the clicked item and its position, forwarded from the adapter's
     * onItemClickListener.
     */
    var bonusEpisodeClickListener: p_2? = null
    var noahBannerClickListener: a_2? = null

    /**
     * Loads the banner image and wires its click to hand this emission's linkUrl to
     * miniGameBannerClickListener.
     */
    private fun bindMiniGameBanner(lifecycleOwner: LifecycleOwner, url: String?, linkUrl: String?) {
        loadImage(lifecycleOwner, binding.shopBonusEpisodeMiniGameBanner, url, false)
        setClickListener(binding.shopBonusEpisodeMiniGameBanner) {
            miniGameBannerClickListener?.invoke(linkUrl)
        }
    }

    /**
     * The image is loaded and the click listener attached only when the flag is true; otherwise
     * GONE removes the button from layout so it takes no space.
     */
    private fun bindBonusEpisodeButton(lifecycleOwner: LifecycleOwner, isBonusEpisodeButtonVisible: Boolean, imageUrl: String?) {
        if (isBonusEpisodeButtonVisible) {
            binding.shopBonusEpisodeButton.visibility = View.VISIBLE
            loadImage(lifecycleOwner, binding.shopBonusEpisodeButton, imageUrl, false)
            binding.shopBonusEpisodeButton.setOnClickListener {
                noahBannerClickListener?.invoke()
            }
        } else {
            binding.shopBonusEpisodeButton.visibility = View.GONE
        }
    }

    /**
     * リスト表示
     */
    private fun bindBonusEpisodeList(lifecycleOwner: LifecycleOwner, list: List<Any>) {
        binding.shopBonusEpisodeList.apply {
            setHasFixedSize(true)
            // A fresh adapter is built for every emitted list; passing false to swapAdapter keeps
            // the current item views instead of removing and recycling them first.
            swapAdapter(ShopBonusEpisodeAdapter(lifecycleOwner, list).apply {
                onItemClickListener = { item, position ->
                    bonusEpisodeClickListener?.invoke(item, position)
                }
            }, false)
            // Uses the outer layout's context because a plain this inside apply refers to the
            // RecyclerView; a new LinearLayoutManager is assigned on every call.
            layoutManager = LinearLayoutManager(this@ShopBonusEpisodeLayout.context)
            visibility = View.VISIBLE
        }
    }

    // Binds the child views by hand; the first missing required view is reported by its ID
    override fun onFinishInflate() {
        super.onFinishInflate()
        // id always holds the view about to be checked, so a failed lookup names that view; e.g.
        // if day_background exists but shop_bonus_episode_background does not, the message names
        // shop_bonus_episode_background.
        var id = R.id.day_background
        val view = ViewBindings.findChildViewById<View>(this, R.id.day_background)
        if (view != null) {
            id = R.id.shop_bonus_episode_background
            val view1 = ViewBindings.findChildViewById<View>(this, R.id.shop_bonus_episode_background)
            if (view1 != null) {
                id = R.id.shop_bonus_episode_title
                // The title, icon, guideline and note only have to exist; they are not passed to
                // the binding.
                if (ViewBindings.findChildViewById<TextView>(this, R.id.shop_bonus_episode_title) != null) {
                    id = R.id.shop_bonus_episode_divider
                    val view2 = ViewBindings.findChildViewById<View>(this, R.id.shop_bonus_episode_divider)
                    if (view2 != null) {
                        id = R.id.shop_bonus_episode_icon
                        if (ViewBindings.findChildViewById<ImageView>(this, R.id.shop_bonus_episode_icon) != null) {
                            id = R.id.shop_bonus_episode_guideline
                            if (ViewBindings.findChildViewById<Guideline>(this, R.id.shop_bonus_episode_guideline) != null) {
                                id = R.id.shop_bonus_episode_list
                                val view3 = ViewBindings.findChildViewById<ContentFitRecyclerView>(this, R.id.shop_bonus_episode_list)
                                if (view3 != null) {
                                    id = R.id.shop_bonus_episode_button
                                    val view4 = ViewBindings.findChildViewById<ImageView>(this, R.id.shop_bonus_episode_button)
                                    if (view4 != null) {
                                        id = R.id.shop_bonus_episode_mini_game_banner
                                        val view5 = ViewBindings.findChildViewById<ImageView>(this, R.id.shop_bonus_episode_mini_game_banner)
                                        if (view5 != null) {
                                            id = R.id.shop_bonus_episode_note
                                            if (ViewBindings.findChildViewById<TextView>(this, R.id.shop_bonus_episode_note) != null) {
                                                _binding = ShopBonusEpisodeBinding(this, view, view1, view2, view3, view4, view5)
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the int ID into its
        // package:type/name form for the message.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setUp(fragment: Fragment) {
        // Stays hidden until bonusEpisodes emits and bindBonusEpisodeList makes it visible.
        binding.shopBonusEpisodeList.visibility = View.GONE

        val factory = ShopViewModelFactory()
        // Scoped to the fragment, so every shop layout set up with the same fragment gets the same
        // ShopViewModel; the factory matters only when that instance is first created.
        val provider = ViewModelProvider(fragment, factory)
        val viewModel = provider.get(ShopViewModel::class.java)

        // first is the banner image URL and second its link URL.
        viewModel.miniGameBanner.observeLiveData(fragment.viewLifecycleOwner) { banner ->
            bindMiniGameBanner(fragment.viewLifecycleOwner, banner.first, banner.second)
        }
        viewModel.bonusEpisodeButton.observeLiveData(fragment.viewLifecycleOwner) { button ->
            bindBonusEpisodeButton(fragment.viewLifecycleOwner, button.first, button.second)
        }
        viewModel.bonusEpisodes.observeLiveData(fragment.viewLifecycleOwner) { items ->
            bindBonusEpisodeList(fragment.viewLifecycleOwner, items)
        }
    }
}
