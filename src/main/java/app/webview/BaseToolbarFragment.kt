/*
 * Base for fragments whose toolbar, search bar, bottom tabs and secure-window flag are set through
 * the hosting activity's ToolbarController. Subclasses override the open properties, and the
 * lifecycle callbacks push them to the host: onResume applies visibility, menu layout, toolbar
 * type and display settings, while onPause hides the keyboard and restores the host's default
 * toolbar. onAttach refuses any host that is not a ToolbarController. The companion sends screen
 * and event tracking to EventDispatcher, moving to the main thread when needed.
 */
package app.webview

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils.TruncateAt
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import analytics.AnalyticsEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ads2.createUnsafeLazy
import app.ads2.R
import app.deeplink.ToolbarController
import app.dialog.ResultDialogFragment
import app.minigame.MiniGameController
import app.tracking.EventDispatcher
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mapping.MovieStateMapper
import search.SearchFragment
import java.io.InvalidClassException
import java.lang.ref.WeakReference

/**
 * Base fragment for screens that use a host-managed toolbar.
 */
abstract class BaseToolbarFragment : Fragment() {
    /**
     * True when the screen uses portrait or tablet layout; rebuilt in onViewCreated and only ever
     * raised, never lowered, in onConfigurationChanged.
     */
    private var portraitLayout: Boolean = false
    private val toolbarVisible: Boolean = true
    private val defaultEllipsizeMode: TruncateAt = TruncateAt.END
    private val defaultDisplayMode: Int = 1
    private val defaultToolbarType: Int = 1
    private val allowScreenCapture: Boolean = true
    private val menuType: Int = 2
    /**
     * Starts true and flips in onResume and onPause; the coroutine launched in onResume reads it
     * to skip work once the fragment has paused again.
     */
    private var isPaused: Boolean = true
    /**
     * Built on first use by FactoryFunction's reflection factory, after which every onSearchClick
     * reuses the same SearchFragment instance.
     */
    val lazyModel: Lazy<SearchFragment> = createUnsafeLazy(FactoryFunction.modelFactory)

    open val isScreenCaptureAllowed: Boolean
        get() = allowScreenCapture

    open val toolbarType: Int
        get() = defaultToolbarType

    open val displayMode: Int
        get() = defaultDisplayMode

    open val ellipsizeMode: TruncateAt
        get() = defaultEllipsizeMode

    open val isTabletLayout: Boolean
        get() = false

    open val isToolbarVisible: Boolean
        get() = toolbarVisible

    open val hasSearchBar: Boolean
        get() = false

    open val menuLayout: Int
        get() = menuType

    /** A screen that hides the bottom tabs while it is on top (they come back when it pauses). */
    open val isBottomNavigationVisible: Boolean
        get() = true

    /** A screen that takes the whole screen (the viewer): no bottom tabs while it is on top. */
    open fun isFullScreen(): Boolean = false

    /**
     * Looked up from the current activity on each read, so it is null while detached or when the
     * activity is not a ToolbarController.
     */
    val interaction: ToolbarController?
        get() = WeakReference(activity as? ToolbarController).get()

    val miniGameManager: MiniGameController
        get() {
            // Throws for any other host, including a detached fragment whose activity is null.
            if (activity !is MainActivity) {
                throw Exception("Error MiniGameManager instance is not initialized.")
            }
            return (activity as MainActivity).miniGameManager
        }

    open val confirmAction: (() -> Unit)?
        get() = null

    /**
     * Sets the toolbar type on the host, then wires confirmAction by the MovieStateMapper ordinal
     * of that type: ordinals 1, 2, 5 and 6 register it as the confirm action, 3, 4, 7 and 8 add a
     * labelled action button bound to it, and others add nothing; the toolbar is enabled
     * afterwards in every case. For example, ordinal 7 gives a button labelled with the common
     * cancel string.
     */
    open fun refreshToolbar() {
        val interaction = this.interaction
        interaction?.setToolbarType(toolbarType)
        when (MovieStateMapper.ordinal(toolbarType)) {
            1 -> {
                interaction?.setConfirmAction(confirmAction)
            }

            2, 5, 6 -> {
                interaction?.setConfirmAction(confirmAction)
            }

            3 -> {
                interaction?.addActionButton(resources.getString(R.string.bulk_buy_select_all), confirmAction)
            }

            4 -> {
                interaction?.addActionButton(resources.getString(R.string.bulk_buy_comic_select_all), confirmAction)
            }

            7 -> {
                interaction?.addActionButton(resources.getString(R.string.common_dialog_cancel), confirmAction)
            }

            8 -> {
                // This label is a literal rather than a string resource, so it is not localized.
                interaction?.addActionButton("\u5168\u30b3\u30d4\u30fc", confirmAction)
            }
        }
        interaction?.setEnabled(true)
    }

    fun showDialog(dialog: ResultDialogFragment) {
        // The dialog's resultKey value is used as the fragment-manager tag; a null value shows the
        // dialog without a tag.
        dialog.show(parentFragmentManager, dialog.resultKey.value as String?)
    }

    fun setToolbarEnabled(enabled: Boolean) {
        interaction?.setEnabled(enabled)
    }

    /**
     * Only ordinals 3 and 4 use the title, as the action button's label; any other toolbar type
     * ignores it.
     */
    fun applyTitle(title: String) {
        when (MovieStateMapper.ordinal(toolbarType)) {
            3 -> interaction?.addActionButton(title, confirmAction)
            4 -> interaction?.addActionButton(title, confirmAction)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checked at attach time, so while the fragment stays attached the interaction getter
        // resolves to the host.
        if (context !is ToolbarController) {
            throw InvalidClassException("Activity does not extend ActivityInteraction")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputed only while false, so once portraitLayout is true it stays true until
        // onViewCreated resets it.
        if (!this.portraitLayout) {
            if (!isTabletLayout) {
                val currentContext = activity
                this.portraitLayout = currentContext != null && currentContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
            } else {
                this.portraitLayout = true
            }
        }
        interaction?.updateConfiguration(newConfig)
    }

    override fun onPause() {
        super.onPause()
        this.isPaused = true
        var imm: InputMethodManager? = null
        // Keyboard hiding runs only when a focused view in the activity has a window token.
        activity?.currentFocus?.windowToken?.let { token ->
            imm = activity?.getSystemService("input_method") as? InputMethodManager
            imm?.hideSoftInputFromWindow(token,
                2
            )
        }
        // Puts the host back to toolbar type 1 with END ellipsizing before the next screen's
        // onResume applies its own settings.
        interaction?.clearToolbar()
        interaction?.setToolbarType(1)
        interaction?.setDisplayMode(displayMode)
        interaction?.setEllipsizeMode(TruncateAt.END)
        // Only screens that hid the bottom tabs in onResume bring them back, matching the same
        // check there.
        if (!isBottomNavigationVisible) interaction?.setBottomNavigationVisible(true)
    }

    override fun onResume() {
        super.onResume()
        this.isPaused = false
        // Reapplies toolbar visibility once the view's coroutine scope runs, and skips it if
        // onPause came first.
        viewLifecycleOwner.lifecycleScope.launch {
            if (!isPaused) {
                interaction?.setToolbarVisible(isToolbarVisible)
            }
        }
        interaction?.setToolbarVisible(isToolbarVisible)
        interaction?.setSearchBarVisible(hasSearchBar)
        if (!isBottomNavigationVisible) interaction?.setBottomNavigationVisible(false)
        // Passes a null layout and the no-op unitFactory callback before the toolbar type is
        // refreshed.
        interaction?.setMenuLayout(null, FactoryFunction.unitFactory)
        // Toolbar type and action wiring are applied before display and ellipsize modes, the
        // reverse of the order in onPause.
        refreshToolbar()
        interaction?.setDisplayMode(displayMode)
        interaction?.setEllipsizeMode(ellipsizeMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view, then rebuilt from the tablet flag or the current orientation.
        this.portraitLayout = false
        if (!isTabletLayout) {
            val currentContext = activity
            this.portraitLayout = currentContext != null && currentContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
        } else {
            this.portraitLayout = true
        }
        // Tied to the view lifecycle owner, so the back-press callback is removed when this view
        // is destroyed and added again with the next one.
        requireActivity().onBackPressedDispatcher.addCallback(getViewLifecycleOwner(), DialogShownTracker(this))
        val activity = activity
        // The window belongs to the activity, so each screen sets or clears FLAG_SECURE itself;
        // otherwise the previous screen's setting would remain.
        if (!isScreenCaptureAllowed) {
            activity?.getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity?.getWindow()?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    open fun resetToolbar() {
        interaction?.resetToolbar()
    }

    /**
     * The default reports every toolbar button type as handled.
     */
    open fun handleToolbarButton(toolBarButtonType: Int): Boolean = true

    fun trackEvent(event: AnalyticsEvent, arguments: Map<String, Any?>?) {
        EventDispatcher.dispatch(event, arguments)
    }

    fun onSearchClick() {
        trackEvent(AnalyticsEvent.HEADER_TOP_CLICK_SEARCH, null)
        // Navigates only when the host is a ToolbarController, always showing the shared lazy
        // search instance.
        interaction?.let { Navigation.showFragment(it, lazyModel.value, false, 6) }
    }

    companion object {
        @JvmStatic
        fun trackScreen(fragment: BaseToolbarFragment, screenName: Int) {
            EventDispatcher.trackScreen(screenName)
        }

        /** The event list's name for trackScreen. */
        @JvmStatic
        fun setUpHeader(fragment: BaseToolbarFragment, screenName: Int) = trackScreen(fragment, screenName)

        /** The subscription page's name for trackScreen. */
        @JvmStatic
        fun setUpToolbar(fragment: BaseToolbarFragment, screenName: Int) = trackScreen(fragment, screenName)

        /** The viewer's names for trackScreen and trackEventOnMainThread. */
        @JvmStatic
        fun logScreen(fragment: BaseToolbarFragment, screenName: Int) = trackScreen(fragment, screenName)

        @JvmStatic
        fun logEvent(event: AnalyticsEvent, arguments: LinkedHashMap<String, Any?>?) = trackEventOnMainThread(event, arguments)

        @JvmStatic
        fun trackEventOnMainThread(event: AnalyticsEvent, arguments: LinkedHashMap<String, Any?>?) {
            val track = { EventDispatcher.dispatch(event, arguments) }
            // Runs inline when called on the main thread; from any other thread the event is sent
            // later and the caller does not wait for it.
            if (Looper.getMainLooper().thread == Thread.currentThread()) {
                track()
            } else {
                // Post to the main thread through the application-wide scope
                MageApplication.instance.applicationScope.launch(Dispatchers.Main) {
                    track()
                }
            }
        }
    }
}
