/*
 * Shows the profile icon picker as a Compose screen driven by a ProfileIconViewModel that is kept
 * in a store owner held statically on ProfileIconViewModel, so separate instances of this fragment
 * reuse the same view model. onViewCreated must assign viewModel before the content first
 * composes, because the content reads four of its LiveData as Compose state. Each time the view is
 * created, it empties every category's icon list, clears the selected category, fetches the icon
 * list and clears iconChanges. A picker fragment result then rebuilds iconChanges from allIcons,
 * and toolbar actions log the selected icon.
 */
package profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.compose.SearchScaffold
import app.db.persistent.toMediatorLiveData as asMediator
import app.db.persistent.observeOnce
import app.network.NetworkManager
import app.repository.FetchProfileIconList
import app.repository.ListResponseMapper
import app.repository.SwitchedLambda
import ui.extensions.AppUtils
import app.network.LoadingInfo
import app.viewmodel.ProfileIconViewModelFactory
import app.viewmodel.CategoryItem
import app.viewmodel.ProfileIconViewModel
import app.viewmodel.ViewModelStoreHolderImpl
import app.webview.BaseToolbarFragment
import analytics.AnalyticsEvent
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ProfileIcon

class ProfileIconFragment : BaseToolbarFragment() {

    override val displayMode: Int = 3

    lateinit var viewModel: ProfileIconViewModel

    override val isToolbarVisible: Boolean get() {
        // Bundle.getBoolean returns false for a missing key, so true is used only when the
        // fragment has no arguments at all.
        return arguments?.getBoolean("key_is_show_bottom_navigation") ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // detaching from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Each observeAsState value stays null until its LiveData holds a value, and the
                // content recomposes on every later change.
                val selectedState = viewModel.selectedLive.observeAsState()
                val iconsState = viewModel.iconsState.observeAsState()
                val categoryResult = viewModel.categoryResult.observeAsState()
                val ownedIconsResult = viewModel.ownedIconsResult.observeAsState()
                SearchScaffold(null, false, false, false, false, false) {
                    ToggleContent(
                        iconsState = iconsState,
                        fragment = this@ProfileIconFragment,
                        selectedState = selectedState,
                        categoryResult = categoryResult,
                        ownedIconsResult = ownedIconsResult
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        interaction?.setTitle(resources.getString(R.string.toolbar_title_profile_icon))

        // 共有のViewModelStoreOwnerを取得し、未生成であれば生成する
        val storeOwner = ProfileIconViewModel.storeOwner ?: synchronized(ProfileIconViewModel) {
            ViewModelStoreHolderImpl().also { ProfileIconViewModel.storeOwner = it }
        }
        val application = AppUtils.getMageApplication()
        // The provider returns the instance already held in the shared store if there is one, so
        // icons and selection survive across visits.
        val profileIconViewModel = ViewModelProvider(storeOwner, ProfileIconViewModelFactory(application))
            .get(ProfileIconViewModel::class.java)
        viewModel = profileIconViewModel

        // カテゴリ選択をリセットしてプロフィールアイコン一覧を取得
        profileIconViewModel.categoryList.forEach { it.iconList.clear() }
        // postValue applies on the main thread later, so the null selection is not visible until
        // after this method returns.
        profileIconViewModel.selectedCategory.postValue(null)
        val iconListResult = MutableLiveData<LoadingInfo<List<ProfileIcon>>>()
        NetworkManager.request(FetchProfileIconList(1, null) as suspend () -> Any?, ListResponseMapper.profileIcons, iconListResult)
        // The error handler receives a mediator wrapping the same result, so failures of this
        // request surface through the view model.
        profileIconViewModel.errorHandler.register(iconListResult.asMediator())
        iconListResult.observeOnce(SwitchedLambda(profileIconViewModel, 23))

        // Because the view model outlives this fragment, a CategoryItem from an earlier picker
        // result would otherwise still be shown.
        viewModel.iconChanges.value = null

        setFragmentResultListener("key_profile_icon_picker") { _, bundle ->
            bundle.getString("selectedTitle")?.let { title ->
                val categoryItem = CategoryItem(6, ArrayList(), title)
                // Collects icons whose titleName equals the picked title. For example, with three
                // icons of that title, the item holds those three; if allIcons is still null, the
                // item is sent with an empty list.
                viewModel.allIcons.value?.forEach { icon ->
                    if (icon.titleName == title) {
                        categoryItem.iconList.add(icon)
                    }
                }
                viewModel.iconChanges.value = categoryItem
            }
        }

        trackScreen(this, 56)
    }

    /**
     * Only sends an analytics event with the selected icon's id, and does nothing when no icon is
     * selected.
     */
    private fun applySelectedIcon() {
        val icon = viewModel.selectedLive.value
        icon?.let {
            trackEvent(AnalyticsEvent.PROFILE_ICON_APPLY_BACK,
                mapOf("icon" to it.iconId))
        }
    }

    override fun resetToolbar() {
        applySelectedIcon()
        super.resetToolbar()
    }

    /**
     * Every button type is treated alike and reported as handled.
     */
    override fun handleToolbarButton(toolBarButtonType: Int): Boolean {
        applySelectedIcon()
        return true
    }
}
