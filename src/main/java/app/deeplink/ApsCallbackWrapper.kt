package app.deeplink

import android.widget.Button
import profile.ProfileEditFragment

/**
 * Profile edit's gender buttons ([kind] 16): each button handed in selects itself when tapped, and
 * the save button shows whether the form can now be saved.
 */
class ApsCallbackWrapper(private val fragment: ProfileEditFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val button = value as Button
        button.setOnClickListener {
            fragment.selectGenderButton(button)
            fragment.updateSaveButtonColor(fragment.collectProfileForm().messageResourceID == 0)
        }
    }
}
