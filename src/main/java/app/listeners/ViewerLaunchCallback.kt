package app.listeners

import androidx.fragment.app.FragmentManager
import app.ui.viewer.ViewerLaunchParams
import app.viewer.ViewerLaunchArgument
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.moloco.sdk.internal.publisher.Navigation

/**
 * Opens the viewer that ViewerLauncher posted (the viewer part of MainActivityCallback case 9,
 * moved out; the case marks the title's episode list for a refresh, then hands over).
 */
class ViewerLaunchCallback(private val activity: MainActivity) : (ViewerLaunchArgument) -> Unit {
    override fun invoke(p1: ViewerLaunchArgument) {
        // A viewer already open is closed first, with any screen above it, so the new viewer
        // takes its place above the screen that opened the first one.
        val manager = activity.supportFragmentManager
        val openViewer = (0 until manager.backStackEntryCount)
            .map { manager.getBackStackEntryAt(it) }
            .firstOrNull { BackStackNameFilter.INSTANCE.invoke(it) }
        if (openViewer != null) {
            manager.popBackStackImmediate(openViewer.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
                val viewerFragment = with(p1) {
                    ViewerLaunchParams(
                        viewerDirection,
                        episodeId,
                        magazineId,
                        comicId,
                        page,
                        forceMaster,
                        transitionSource,
                        comicViewType,
                        isApMode,
                        isFromBookmark,
                    ).createViewer()
                }
                Navigation.showFragment(
                    activity,
                    viewerFragment,
                    false,
                    6,
                )
                // Cleared only after the viewer has been shown.
                activity.pendingLaunch = false
    }
}
