/*
 * Turns a dialog type, received as an untyped argument, into a screen change. The two
 * profile-update types open ProfileEditFragment with a bundle, and the card-input type opens
 * MyPageFragment. Both go through Navigation.showFragment with the same false and 6 arguments.
 */
package app.listeners

import android.os.Bundle
import app.data.history.DialogType
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.moloco.sdk.internal.publisher.Navigation
import profile.MyPageFragment
import profile.ProfileEditFragment

/** MainActivityCallback's case 3: a tap on the overlay banner opens the profile editor, or my page for a payment card. */
class OverlayBannerTap(val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
                // Anything other than a DialogType throws ClassCastException here, before the when
                // is reached.
                p1 as DialogType
                when (p1) {
                    // Every other dialog type is ignored.
                    DialogType.UPDATE_PROFILE_IMAGE_AND_NAME, DialogType.UPDATE_PROFILE_NAME -> {
                        // Both profile types get the same bundle: the bottom navigation is hidden
                        // and the icon-setting flag is on.
                        val bundle = Bundle().apply {
                            putBoolean("key_is_show_bottom_navigation", false)
                            putBoolean("key_is_transition_icon_setting", true)
                        }
                        Navigation.showFragment(
                            activity,
                            ProfileEditFragment().apply { arguments = bundle },
                            false,
                            6,
                        )
                    }
                    DialogType.CREDIT_CARD_INPUT -> {
                        Navigation.showFragment(activity, MyPageFragment(), false, 6)
                    }
                    else -> {}
                }
    }
}
