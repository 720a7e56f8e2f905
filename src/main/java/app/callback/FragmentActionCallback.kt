package app.callback

import com.calvotor.mage2.generated.model.ProfileIcon
import profile.ProfileEditFragment
import profile.ProfileUpdateAction

/**
 * Profile edit's icon events ([kind] 16): an icon chosen on the icon screen shows in the profile's
 * icon area.
 */
class FragmentActionCallback(private val fragment: ProfileEditFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val icon = value as ProfileIcon? ?: return
        ProfileUpdateAction(fragment, 1).invoke(icon.iconImageUrl)
    }
}
