/*
 * Supplies the profile edit screen's data: the account as mapped for editing, its icon URL, and
 * the localized choices for year and gender. Both choice arrays are built once, at construction,
 * from the application's resources. parseGender maps a chosen label back to a Gender.
 */
package app.viewmodel

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.map
import app.data.history.Gender
import app.profile.ProfileEditTransform
import app.repository.IconRepository
import app.repository.LegalDocumentRepository
import app.repository.StatusObserverRegistry
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import ui.extensions.AppUtils
import java.util.Calendar
import java.util.Date

class ProfileEditViewModel(application: Application) : AndroidViewModel(application) {
    val profileRepository: LegalDocumentRepository =
        MageApplication.mageApplication.analyticsTracker.legalDocumentRepository
    val userRepository: IconRepository =
        MageApplication.mageApplication.analyticsTracker.iconRepository
    val titleRepository: StatusObserverRegistry =
        MageApplication.mageApplication.analyticsTracker.statusObserverRegistry
    val profileLiveData = AppUtils.mapNotNull(
        profileRepository.accountLiveData
    ) { ProfileEditTransform(this, 5).apply(it) }
    // The account's icon, once it has loaded.
    val displayLiveData = AppUtils.mapNotNull(profileRepository.accountLiveData) { it.data?.iconImageUrl }

    /**
     * Holds one entry per year from 1900 through the current year, oldest first, each formatted
     * with profile_year_format.
     */
    val yearOptions: Array<String> = run {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val currentYear = calendar.get(Calendar.YEAR)
        val years: IntRange = 1900..currentYear
        years.map { year ->
            String.format(getResources2().getString(R.string.profile_year_format), year)
        }.toTypedArray()
    }

    val genderOptions: Array<String> = arrayOf(
        getResources2().getString(R.string.profile_gender_male),
        getResources2().getString(R.string.profile_gender_female),
        getResources2().getString(R.string.profile_gender_other)
    )

    /**
     * Matches the exact localized text in genderOptions, so that array's order decides the result:
     * index 0 is MALE, 1 is FEMALE and 2 is OTHER. Any other string gives null.
     */
    fun parseGender(genderStr: String): Gender? {
        return when (genderStr) {
            this.genderOptions[0] -> Gender.MALE

            this.genderOptions[1] -> Gender.FEMALE

            this.genderOptions[2] -> Gender.OTHER

            else -> null
        }
    }

    fun getResources2(): Resources {
        return getApplication<Application>().resources
    }
}
