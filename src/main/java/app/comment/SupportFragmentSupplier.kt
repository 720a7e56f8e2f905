/*
 * Backs EpisodeCommentFragment with one no-argument function class whose index selects the work.
 * Indexes 0, 1, 2, 8, 9 and any index above 9 read fragment arguments with fallbacks. Index 3
 * shares the title with the posted comment and index 4 restores content. Index 5 builds the pager,
 * tabs and post buttons, registering instances 6 and 7 as click handlers and SupportResultHandler
 * instances 1 and 2 as observers. Index 5 uses the view binding, so it can run only while the
 * fragment's view exists.
 */
package app.comment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.data.history.CouponStatus
import app.data.history.FeatureFlag
import app.database.DatabaseProvider
import app.event.EventUtils
import app.mapper.LiveDataMapper
import app.network.NetworkManager
import app.repository.ExecFreeSupportCall
import app.repository.RepositoryCallbacks
import app.repository.ViewedEpisodeLoader
import app.ui.support.observeLiveDataOnce
import app.ui.support.observeLiveData
import app.util.EnumUtils
import app.util2.CommonUtils
import analytics.AnalyticsEvent
import com.google.android.material.tabs.TabLayout
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView
import kotlin.jvm.internal.Lambda
import ui.listener.ClickListener
import ui.ranking.TabMediator
import ui.ranking.TabSelectionListener

// The index selects which fragment argument is read or which action is run.
class SupportFragmentSupplier(val fragment: EpisodeCommentFragment, val index: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val arguments = fragment.arguments
                // With no arguments bundle the result falls back to 0, and Bundle.getInt also
                // returns 0 for a missing key.
                arguments?.getInt("episode_id") ?: 0
            }
            1 -> {
                val arguments = fragment.arguments
                // A missing bundle yields an empty title rather than null.
                arguments?.getString("episode_title") ?: ""
            }
            2 -> {
                val arguments = fragment.arguments
                arguments?.getInt("magazine_category") ?: 0
            }
            3 -> {
                // Share the title together with the text the user posted
                if (fragment.viewModel.commentText.length > 0) {
                    val titleShare = fragment.viewModel.titleShare
                    if (titleShare != null) {
                        val titleName = titleShare.titleName
                        val postText = fragment.viewModel.commentText + " " + titleShare.twitterPostText
                        val url = titleShare.url
                        val share = TitleShare(titleName, postText, url)
                        // The new TitleShare keeps the title name and url and swaps in the
                        // combined text, then is posted to the shared state's title share event.
                        EventUtils.postEvent(fragment.viewModel.sharedState.titleShareEvent, share, true, 0, 4)
                    }
                }
                Unit
            }
            4 -> {
                // Refreshing is cleared before content is shown again, undoing what the support
                // dialog result branch of SupportComposeLambda switched on.
                fragment.viewModel.isRefreshing.value = false
                fragment.updateContentVisibility(true)
                Unit
            }
            5 -> {
                val titleShare = fragment.viewModel.titleShare
                // The pager adapter gets the share texts in the order title name, post text, url,
                // or an empty array when no title share is loaded.
                val shareTexts = if (titleShare != null) arrayOf(titleShare.titleName, titleShare.twitterPostText, titleShare.url)
                else arrayOf()
                val episodeId = fragment.getEpisodeId()
                val titleId = fragment.getTitleId()
                val featureFlag = fragment.featureFlag.value as FeatureFlag
                val adapter = EpisodeCommentPagerAdapter(fragment, episodeId, titleId, shareTexts, featureFlag)
                (fragment.binding!!.viewPager as ViewPager2).adapter = adapter
                (fragment.binding!!.viewPager as ViewPager2).b(TabPageChangeListener(fragment))
                (fragment.binding!!.tabLayout as TabLayout).tabMode = 1
                (fragment.binding!!.tabLayout as TabLayout).tabGravity = 0
                val tabBinding = fragment.binding!!
                val pagerBinding = fragment.binding!!
                val tabStrategy = androidx.media3.extractor.mp4.a_2(fragment, 22)
                // TabMediator links the tab layout to the pager so that tabs and pages stay in
                // step; attach must follow setting the adapter.
                TabMediator(tabBinding.tabLayout as TabLayout, pagerBinding.viewPager as ViewPager2, tabStrategy).attach()
                (fragment.binding!!.tabLayout as TabLayout).a(TabSelectionListener(fragment, 2))

                // Load the viewed state of this episode in the background
                val loadEpisodeId = fragment.getEpisodeId()
                val context = fragment.requireContext()
                // This live data is handed to ViewedEpisodeLoader, and its mapped value reaches
                // SupportResultHandler index 1, which shows or hides content.
                val liveData = MutableLiveData<Any>()
                val database = DatabaseProvider.getInstance(context).database as PersistentDatabase
                val application = CommonUtils.getApplication()
                p9.F_2.B(application.applicationScope, p9.O_2.c, 0,
                    ViewedEpisodeLoader(database, loadEpisodeId, liveData, null), 2)
                val mapped = CommonUtils.mapLiveData(liveData, LiveDataMapper(21))
                // The observer is bound to the view lifecycle, so results that arrive after the
                // view is destroyed are not delivered.
                mapped.observeLiveData(fragment.viewLifecycleOwner, SupportResultHandler(fragment, 1))

                val commentPostIcon = fragment.binding!!.commentPostIcon as ImageView
                // The icon starts the free support request of index 6, and the button opens the
                // comment post screen of index 7.
                commentPostIcon.setOnClickListener(ClickListener(SupportFragmentSupplier(fragment, 6), 8))
                val commentPostButton = fragment.binding!!.commentPostButton as ImageCenteredTextView
                commentPostButton.setOnClickListener(ClickListener(SupportFragmentSupplier(fragment, 7), 8))
                (fragment.binding!!.commentPostContainer as View).visibility = 0
                Unit
            }
            6 -> {
                val titleId = fragment.getTitleId()
                val episodeId = fragment.getEpisodeId()
                // The response is mapped with LiveDataMapper(23) and observed once by
                // SupportResultHandler index 2, which acts only on status "success".
                val data = CommonUtils.mapLiveData(
                    NetworkManager.request(ExecFreeSupportCall(titleId, episodeId, null),
                        RepositoryCallbacks.EXEC_FREE_SUPPORT),
                    LiveDataMapper(23))
                data.observeLiveDataOnce(fragment.viewLifecycleOwner, SupportResultHandler(fragment, 2))
                Unit
            }
            7 -> {
                // The flag is set even when no navigation host is found.
                fragment.viewModel.isCommentInputRequested = true
                val navigationHost = fragment.getNavigationHost()
                if (navigationHost != null) {
                    val episodeId = fragment.getEpisodeId()
                    val titleId = fragment.getTitleId()
                    val episodeTitle = fragment.episodeTitle.value as String
                    val bundle = Bundle()
                    // The post screen gets the same episode_id, title_id and episode_title keys
                    // that this class reads from the comment fragment's own arguments.
                    bundle.putInt("episode_id", episodeId)
                    bundle.putInt("title_id", titleId)
                    bundle.putString("episode_title", episodeTitle)
                    val postFragment = CommentPostFragment()
                    postFragment.arguments = bundle
                    com.moloco.sdk.internal.publisher.Navigation.showFragment(navigationHost, postFragment, false, 6)
                }
                // The click is tracked whether or not the post screen could be shown.
                fragment.trackEvent(AnalyticsEvent.COMMENT_TOP_CLICK_INPUT, null)
                Unit
            }
            8 -> {
                val arguments = fragment.arguments
                (EnumUtils.findByCode(arguments?.getInt("single_sale_enabled"), FeatureFlag.values()) ?: FeatureFlag.ENABLED) as FeatureFlag
            }
            9 -> {
                val statuses = CouponStatus.values()
                val arguments = fragment.arguments
                // The stored int is used as an index into CouponStatus values, so 0 or a missing
                // key gives the first status, and a number past the last one throws
                // ArrayIndexOutOfBoundsException.
                statuses[arguments?.getInt("support_status") ?: 0]
            }
            else -> {
                val arguments = fragment.arguments
                // Every index above 9 lands here and returns the title id, 0 when it is missing.
                arguments?.getInt("title_id") ?: 0
            }
        }
    }
}
