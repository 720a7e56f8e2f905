/*
 * Turns one action code from the My Page screen into a new fragment instance and shows it through
 * Navigation.showFragment with the hosting fragment's interaction. Some screens get argument
 * bundles of fixed flags. The comment-history screen also reads the latest like time from the page
 * view model's combined data. When interaction is null, the fragment is built but never shown.
 */
package profile

import analytics.AnalyticsEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.saveaccount.SaveAccountFragment
import app.sort.CommentHistoryFragment
import profile.UseHistoryFragment as ReservationHistoryFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.moloco.sdk.internal.publisher.Navigation

/**
 * Maps a My Page action code to the screen it opens (see MyPageScreen for the row of each code).
 * Codes 0 to 8 each pick one screen, and any other code opens the settings.
 */
class MyPageNavigationAction(
    private val myPageFragment: MyPageFragment,
    private val action: Int,
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                val fragment: Fragment = HelpFragment()
                // The null check is repeated in each branch, so a detached host or one without an
                // interaction simply drops the navigation.
                myPageFragment.interaction?.let {
                    Navigation.showFragment(it, fragment)
                }
            }
            1 -> {
                // The profile editor opens with key_is_show_bottom_navigation true and
                // key_is_transition_icon_setting false. These flags are read by
                // ProfileEditFragment, not here.
                val fragment: Fragment = ProfileEditFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("key_is_show_bottom_navigation", true)
                        putBoolean("key_is_transition_icon_setting", false)
                    }
                }
                myPageFragment.interaction?.let {
                    Navigation.showFragment(it, fragment)
                }
            }
            2 -> {
                val fragment: Fragment = LoginFragment()
                myPageFragment.interaction?.let {
                    Navigation.showFragment(it, fragment)
                }
            }
            3 -> {
                val fragment: Fragment = SaveAccountFragment()
                myPageFragment.interaction?.let {
                    Navigation.showFragment(it, fragment)
                }
            }
            4 -> {
                val fragment: Fragment = ReservationHistoryFragment()
                myPageFragment.interaction?.let {
                    Navigation.showFragment(it, fragment)
                }
            }
            5 -> {
                // The point shop gets asset_type 0, and both is_show_error_dialog and
                // mini_game_open are set to false.
                val fragment: Fragment = PointShopFragment().apply {
                    arguments = Bundle().apply {
                        putInt("asset_type", 0)
                        putBoolean("is_show_error_dialog", false)
                        putBoolean("mini_game_open", false)
                    }
                }
                myPageFragment.interaction?.let {
                    Navigation.showFragment(it, fragment)
                }
            }
            6 -> {
                val fragment: Fragment = TicketDetailFragment()
                myPageFragment.interaction?.let {
                    Navigation.showFragment(it, fragment)
                }
            }
            7 -> {
                val fragment: Fragment = NoticeFragment()
                myPageFragment.interaction?.let {
                    Navigation.showFragment(it, fragment)
                }
            }
            8 -> {
                // The event is tracked before the interaction check, so it is recorded even when
                // no screen ends up being shown.
                myPageFragment.trackEvent(AnalyticsEvent.COMMENT_HISTORY_CLICK, null)
                myPageFragment.interaction?.let {
                    // The value is null until combinedLiveData first emits. In that case
                    // latestLikeTime goes into the bundle as null rather than being left out.
                    val badge = myPageFragment.viewModel.combinedLiveData.value
                    val fragment: Fragment = CommentHistoryFragment().apply {
                        arguments = bundleOf(
                            "latestLikeTime" to badge?.latestLikeTime
                        )
                    }
                    Navigation.showFragment(it, fragment)
                }
            }
            else -> {
                // The fallback catches negative codes as well as every code above 8; for example,
                // action 9 opens the settings.
                val fragment: Fragment = SettingsFragment()
                myPageFragment.interaction?.let {
                    Navigation.showFragment(it, fragment)
                }
            }
        }
    }

    /** Screens still out of the build are created by class name. */
    private fun screen(name: String): Fragment =
        FragmentFactory.loadFragmentClass(javaClass.classLoader!!, name).getDeclaredConstructor().newInstance()
}
