/*
 * Base layout for a banner section. Subclasses supply the banner LiveData and the way a banner
 * list is shown. This class wires a horizontal auto-scrolling RecyclerView and forwards banner
 * clicks to a replaceable callback. setUp assigns the lateinit viewModel from the owning fragment,
 * so reading viewModel before setUp throws, and setUp also hands the observed banner list to
 * observeBanners. setupRecyclerView registers a DialogShownTracker that wraps an AutoScrollStarter
 * as a global layout listener.
 */
package app.top.banner

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.topmain.TopMainViewModel
import app.topmain.TopMainViewModelFactory
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView
import top.adapter.BannerPagerAdapter
import ui.autoscroll.AutoScrollPattern
import app.ui.support.observeLiveDataOnce

abstract class BannerSectionView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs, 0), SetupableView {

    /**
     * This is the horizontal pixel offset used by scrollToPositionWithOffset when auto-scroll
     * starts; it is 0 unless a subclass overrides it.
     */
    open val startScrollOffsetX: Int
        get() = 0

    private var onBannerClicked: ((Banner) -> Unit)? = null

    var setOnBannerClicked: ((Banner) -> Unit)?
        get() = onBannerClicked
        set(value) {
            onBannerClicked = value
        }

    fun setOnBannerClicked(value: ((Banner) -> Unit)?) {
        onBannerClicked = value
    }

    lateinit var viewModel: TopMainViewModel

    abstract fun getBannerListLiveData(): LiveData<List<Banner>>

    abstract fun observeBanners(banners: List<Banner>, owner: LifecycleOwner?)

    fun setupRecyclerView(
        recyclerView: AutoScrollRecyclerView,
        adapter: BannerPagerAdapter,
        listener: AutoScrollPattern
    ) {
        // The adapter's lambda reads onBannerClicked at click time, so a callback set after
        // setupRecyclerView still takes effect. With no callback set, clicks do nothing.
        adapter.onBannerClicked = { banner ->
            onBannerClicked?.invoke(banner)
        }
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.swapAdapter(adapter, false)
        recyclerView.setHasFixedSize(true)

        val autoScrollStarter = AutoScrollStarter(linearLayoutManager, adapter, this, recyclerView, listener)

        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(DialogShownTracker(autoScrollStarter, recyclerView))
    }

    override fun setUp(owner: Fragment) {
        // The view model is scoped to the fragment, so sections set up with the same fragment
        // share one TopMainViewModel instance.
        viewModel = ViewModelProvider(owner, TopMainViewModelFactory()).get(TopMainViewModel::class.java)
        getBannerListLiveData().observeLiveDataOnce(owner) {
            observeBanners(it, owner)
        }
    }
}
