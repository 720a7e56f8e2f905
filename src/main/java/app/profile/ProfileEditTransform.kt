package app.profile

import androidx.arch.core.util.Function
import app.data.history.Gender
import app.network.LoadingInfo
import app.viewmodel.ProfileEditViewModel
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.R

/**
 * Profile edit's form values from the loaded account ([kind] 5): gender, birth year label and
 * nickname, or null while it loads or before a profile has been saved.
 */
class ProfileEditTransform(private val viewModel: ProfileEditViewModel, private val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        val account = (input as LoadingInfo<*>?)?.data as Account? ?: return null
        // A profile never saved has no gender, and the form stays empty.
        val gender = Gender.values().firstOrNull { it.code == account.gender } ?: return null
        val year = account.birthyear?.let { viewModel.getResources2().getString(R.string.profile_year_format, it.toString()) } ?: ""
        return Triple(gender, year, account.nickname ?: "")
    }
}
