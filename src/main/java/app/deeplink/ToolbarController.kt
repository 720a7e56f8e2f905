package app.deeplink

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.util5.DeferredMessageHandler

/**
 * The host activity as screens see it: the shared toolbar, the screen stack, dialogs and the
 * scroll target of the current tab. Several call sites use other names for the same member; those
 * names stay and forward to the member.
 */
interface ToolbarController {
    /** Runs secondAction on message 2 once the host is resumed. */
    val handler: DeferredMessageHandler?

    /** Pushes a screen; show adds it above the current one instead of replacing it. */
    fun showFragment(fragment: Fragment, show: Boolean, addToBackStack: Boolean)
    fun showFragment(fragment: Fragment) = showFragment(fragment, false, true)
    fun next(fragment: Fragment) = showFragment(fragment)
    fun pushFragment(fragment: Fragment) = showFragment(fragment)
    fun openFragment(fragment: Fragment) = showFragment(fragment)
    fun addFragment(fragment: Fragment) = showFragment(fragment)

    /** Shows the magazine tab. */
    fun openMagazine()

    /** While disabled, back presses are ignored. */
    fun setBackEnabled(enabled: Boolean)

    /** Closes the top screen. */
    fun popBackStack()
    fun navigateBack() = popBackStack()
    fun goBack() = popBackStack()
    fun closeScreen() = popBackStack()
    fun close() = popBackStack()

    fun showDialog(dialog: DialogFragment)
    fun openDialog(dialog: DialogFragment) = showDialog(dialog)
    fun show(dialog: DialogFragment) = showDialog(dialog)
    fun showModal(dialog: DialogFragment) = showDialog(dialog)

    /** Called when a dialog the host showed is dismissed. */
    fun onDialogDismissed()

    fun setTitle(title: String?)
    fun setToolbarTitle(title: String?) = setTitle(title)
    fun setTitleText(title: String?) = setTitle(title)
    fun setHeaderTitle(title: String?) = setTitle(title)

    fun setToolbarType(type: Int)
    fun setToolbarVisible(visible: Boolean)
    fun showToolbar() = setToolbarVisible(true)
    /** A web page asked to be shown without the header. */
    fun onPageResumed() = setToolbarVisible(false)
    fun setBottomNavigationVisible(visible: Boolean)
    fun setNavigationVisible(visible: Boolean) = setBottomNavigationVisible(visible)
    /** The bottom tabs follow the screen on top: hidden while it is full screen, back once it is gone. */
    fun requestFullScreenUpdate()
    fun setSearchBarVisible(visible: Boolean)

    /** Lines the title may take. */
    fun setDisplayMode(mode: Int)
    fun setEllipsizeMode(mode: TextUtils.TruncateAt)
    fun setConfirmAction(action: (() -> Unit)?)
    fun addActionButton(title: String?, action: (() -> Unit)?)
    fun setToolbarTextButton(title: String?, action: (() -> Unit)?) = addActionButton(title, action)
    fun clearToolbar()
    fun removeButton() = clearToolbar()
    fun setMenuLayout(label: String?, onClick: () -> Unit)
    fun setEnabled(enabled: Boolean)
    fun resetToolbar()
    fun updateConfiguration(newConfig: Configuration)

    /** The view that a reselect of the current tab scrolls back to its start; null clears it. */
    fun trackRecyclerView(view: View?)
    fun onShow(view: View?) = trackRecyclerView(view)
    fun release() = trackRecyclerView(null)
    fun attachScrollTarget(view: View?, hideToolbarOnScroll: Boolean, topMarginResId: Int) = trackRecyclerView(view)
    fun clear() = release()
    fun pause() = release()
    fun onHide() = release()
    fun reset() = release()
    fun clearScrollListener() = release()
    fun onFragmentPause() = release()

    /** The home screen was created: the start-up loading view goes away. */
    fun init()
    fun hideLoading() = init()

    /** The home screen's view is ready: toolbar and bottom navigation are shown. */
    fun setup()
    fun updateNavigation() = setup()
}
