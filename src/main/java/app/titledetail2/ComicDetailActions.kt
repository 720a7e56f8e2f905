/*
 * Packs the detail screen's callbacks into one function object, with caseIndex choosing the
 * branch. The cases are: a badge click (0), building the carousel (1), its starting position (2),
 * the toolbar title (3), the selection update (4) and cover enlargement (every other index). The
 * meaning of the argument depends on the case, and it is cast without a check, so a wrong type
 * throws ClassCastException. The cases build on each other: case 1 wires case 4 into the layout
 * manager and case 5 into the adapter, and case 2 calls case 4 directly.
 */
package app.titledetail2

import analytics.AnalyticsEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.comic.dialog.ComicImageDialogFragment
import app.data.history.PurchaseState
import app.viewer.ViewerLauncher
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.ui.comicdetail.ComicDetailCarouselLayoutManager
import kotlin.jvm.internal.Lambda

class ComicDetailActions(
    private val fragment: ComicDetailFragment,
    private val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Most cases return Unit, but case 1 returns the new RecyclerView, which the fragment casts to
     * View.
     */
    override fun invoke(it: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val badgeType = it as PurchaseState
                // With no current comic, neither analytics nor navigation happen.
                fragment.viewModel.currentComic.value?.let { detail ->
                    fragment.arguments?.putInt("open_comic_id", detail.comicId)
                    val vol = detail.volume
                    // The badge type's ordinal selects the analytics event.
                    when (badgeType.ordinal) {
                        0 -> fragment.trackEvent(
                            AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_BU,
                            mapOf(
                                Pair("title", fragment.getTitleId()),
                                Pair("volume", vol)
                            )
                        )
                        1 -> fragment.trackEvent(
                            AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_FR,
                            mapOf(
                                Pair("title", fragment.getTitleId()),
                                Pair("volume", vol)
                            )
                        )
                        2 -> fragment.trackEvent(
                            AnalyticsEvent.TITLEDETAIL_COMIC_VOLDETAIL_BO,
                            mapOf(
                                Pair("title", fragment.getTitleId()),
                                Pair("volume", vol)
                            )
                        )
                    }
                    ViewerLauncher.openComicDetail(comicDetail = detail)
                }
                Unit
            }
            1 -> {
                with(it as Context) {
                    RecyclerView(this).apply {
                        // Case 4 takes a Number position.
                        layoutManager =
                            ComicDetailCarouselLayoutManager(ComicDetailActions(fragment, 4))

                        val onImageClick = ComicDetailActions(fragment, 5)
                        LayoutInflater.from(this@with).inflate(R.layout.view_comic_carousel, null, false)
                        // The snap helper lets a scroll come to rest on a single item.
                        val snapHelper = LinearSnapHelper()
                        snapHelper.attachToRecyclerView(this)
                        with(fragment)
                        {
                            // viewLifecycleOwner throws if the fragment has no view, so this case
                            // works only while the view exists.
                            adapter = CarouselAdapter(viewModel, viewLifecycleOwner).apply {
                                this.onImageClick = onImageClick
                            }
                        }
                        addItemDecoration(CarouselItemDecoration(this, fragment))
                    }
                }
            }
            2 ->
                with(it as RecyclerView) {
                    var currentPageIndex = 0
                    fragment.viewModel.comicList.value?.run {
                        // For example, with ids [10, 20, 30] and a stored 20, the index is 1. A
                        // stored 99 gives −1, and the next line turns that into 0. With no
                        // arguments, the comparison is against 0.
                        currentPageIndex = this.indexOfFirst {
                            it.comicId == fragment.arguments?.getInt("open_comic_id") ?: 0
                        }
                    }
                    currentPageIndex = currentPageIndex.coerceAtLeast(0)
                    scrollToPosition(currentPageIndex)
                    // The page shows the volume the carousel starts on (case 4, as a scroll would).
                    ComicDetailActions(fragment, 4).invoke(currentPageIndex)
                    // This is posted because, right after scrollToPosition, the target holder has
                    // not been laid out yet.
                    post {
                        findViewHolderForAdapterPosition(currentPageIndex)?.itemView?.run {
                            scaleX = 1f
                            scaleY = 1f
                        }
                    }
                    Unit
                }
            3 -> {
                // A null comic clears the title rather than keeping the old one.
                fragment.interaction?.setTitle((it as ComicDetail?)?.comicName ?: "")
                Unit
            }
            4 -> {
                val position = (it as Number).toInt()
                with(fragment.viewModel) {
                    // Any change of volume collapses the expanded state; if the position is out of
                    // range, selectedComic becomes null.
                    isExpanded.value = false
                    selectedIndex.value = position
                    selectedComic.value = comicList.value?.getOrNull(position)
                }
            }
            else -> {
                // Every index other than 0 to 4 ends up here. The argument must be the cover URL,
                // and the dialog receives it under "url_string".
                with(it as String) {
                    Bundle().apply {
                        putString("url_string", this@with)
                    }.let {
                        ComicImageDialogFragment().apply {
                            arguments = it
                        }.let {
                            fragment.interaction?.showFragment(it)
                        }
                    }
                }
                Unit
            }
        }
    }
}
