package app.dispatch3

import android.text.Editable
import android.text.TextWatcher
import profile.ProfileEditFragment

/**
 * Profile edit's nickname field (SwitchingTextWatcher's selector 2, moved out of that grab-bag):
 * each edit updates whether the save button looks enabled.
 */
class ProfileNicknameWatcher(private val target: ProfileEditFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
            // Empty text always dims the save button. Non-empty text brightens it only when the
            // form is complete; otherwise the colour is left as it was.
            if (s.isNullOrEmpty()) { target.updateSaveButtonColor(false) } else if (target.collectProfileForm().messageResourceID == 0) { target.updateSaveButtonColor(true) }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
