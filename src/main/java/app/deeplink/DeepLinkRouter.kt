package app.deeplink

import analytics.AnalyticsEvent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.tracking.EventDispatcher
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.lang.ref.WeakReference
import app.viewer.DeepLinkRouter as LinkDispatcher

/**
 * The owner of the app's link routes: holds the activity the routes open their screens in, and
 * registers each route with the application's link dispatcher (MageApplication.adTracker). Each
 * new MainActivity registers again, replacing the earlier activity's routes.
 */
class DeepLinkRouter(activity: MainActivity) {
    val activityRef = WeakReference(activity)
    val fragmentManager: FragmentManager = activity.supportFragmentManager

    /**
     * The hosts and paths the code names: a title page (the push and local-push links, the
     * reader site's title links), the home tab (the reader site's other links, and a title link
     * without a title), the launcher's media items (gentmtitle) and an event's page (lounge/event,
     * by event_id; without one, the event list). Web links open in the app's web page; a '#'
     * before the scheme sends them to the browser (the dispatcher's rule).
     */
    fun register(dispatcher: LinkDispatcher) {
        val titlePage = DeepLinkHandler(this, TITLE)
        dispatcher.registerPathHandler("title", "", titlePage)
        dispatcher.registerPathHandler("top", "", titlePage)
        dispatcher.registerPathHandler("gentmtitle", "", titlePage)
        dispatcher.registerPathHandler("lounge", "event") { UriLinkHandler(this, dispatcher, 1).invoke(it) }
        val webPage = DeepLinkHandler(this, WEB_PAGE)
        dispatcher.registerSchemeHandler("http", webPage)
        dispatcher.registerSchemeHandler("https", webPage)
    }

    /**
     * A title link from a comic push (showReservationNotification puts the push's type in
     * transition_from_reservation_push_notification) counts the push's launch, as its display was
     * counted (sendComicPushEvent); whether its page opens anew or is reused.
     */
    fun handleTitleDetailLink(uri: Uri) {
        val pushType = uri.getQueryParameter("transition_from_reservation_push_notification")?.toIntOrNull() ?: return
        val titleId = uri.getQueryParameter("title_id")?.toIntOrNull() ?: uri.getQueryParameter("t")?.toIntOrNull()
        EventDispatcher.dispatch(AnalyticsEvent.COMIC_PUSH_LAUNCH_APP, mapOf("comic_push_type" to pushType, "title" to titleId))
    }

    companion object {
        /** DeepLinkHandler's kinds: 4 opens the link in the app's web page; any kind above 4 is a title page. */
        const val WEB_PAGE = 4
        const val TITLE = 5
    }
}
