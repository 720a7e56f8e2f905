/*
 * Applies profile results to the edit screen by mode. Mode 0 fills the form from a Triple of
 * gender, birth-year text and nickname, then refreshes the save button and selects a gender
 * button. Mode 1 loads the icon image. Any other mode, on SUCCESS, saves the selected icon and
 * shows a success dialog.
 */
package profile

import app.util5.ViewUtil
import app.dialog.DialogFactory
import app.data.history.Gender
import app.network.NetworkManager
import app.network.LoadingInfo as Resource
import app.network.ResultStatus
import app.repository.ProfileIconSaveCall
import app.repository.ResponseMapper2
import app.db.persistent.observeOnce
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.R

/** [ProfileEditFragment] ——— 프로필 데이터 로드 / 아이콘 로드 / 저장 결과 처리. 모드별 분기. */
class ProfileUpdateAction(val owner: ProfileEditFragment, val mode: Int) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val fragment = owner
        when (mode) {
            0 -> {
                // The value must be a Triple of a Gender and two Strings; any other shape throws
                // ClassCastException.
                val profileData = value as Triple<*, *, *>
                val genderType = profileData.first as Gender
                val name = profileData.second as String
                val nickname = profileData.third as String

                fragment.binding!!.profileBirthYearValue.text = name
                fragment.binding!!.profileNickNameValue.setText(nickname, TextView.BufferType.NORMAL)
                // The save button is colored as enabled only when the refilled form validates to
                // messageResourceID 0.
                fragment.updateSaveButtonColor(fragment.collectProfileForm().messageResourceID == 0)

                val genderOptions = fragment.profileViewModel.genderOptions
                // The gender's ordinal picks a label from genderOptions, and parseGender turns
                // that label back into a Gender. Any result other than MALE or FEMALE selects the
                // other button; for example, ordinal 2 picks genderOptions[2].
                val genderLabel = when (genderType.ordinal) {
                    0 -> genderOptions[0]
                    1 -> genderOptions[1]
                    2 -> genderOptions[2]
                    else -> throw NoWhenBranchMatchedException()
                }

                fragment.selectGenderButton(
                    when (fragment.profileViewModel.parseGender(genderLabel)) {
                        Gender.MALE -> fragment.binding!!.profileGenderMale
                        Gender.FEMALE -> fragment.binding!!.profileGenderFemale
                        else -> fragment.binding!!.profileGenderOther
                    },
                )
            }
            1 -> {
                val url = value as String
                // A selected icon's URL wins over the passed URL, and an empty result loads
                // nothing.
                val iconUrl = fragment.iconViewModel.selectedIcon.value?.iconImageUrl ?: url
                if (iconUrl.isNotEmpty()) {
                    ViewUtil.loadImageWithLifecycle(
                        fragment.viewLifecycleOwner,
                        fragment.binding!!.profileIcon.iconImage,
                        iconUrl,
                    )
                }
            }
            else -> {
                // A non-SUCCESS status does nothing, and with no selected icon only the success
                // dialog is shown.
                if (value as ResultStatus == ResultStatus.SUCCESS) {
                    fragment.iconViewModel.selectedIcon.value?.let { ownedIcon ->
                        val profileViewModel = fragment.profileViewModel
                        val iconId = ownedIcon.iconId
                        val data = MutableLiveData<Resource<Any>>()
                        NetworkManager.request(ProfileIconSaveCall(iconId, null) as suspend () -> Any?, ResponseMapper2.saveProfileIconCheck as (Any?) -> Any?, data as MutableLiveData<in Resource<Nothing>>)
                        // Once saved, the account (with its icon) is loaded again.
                        data.observeOnce { profileViewModel.profileRepository.loadAccount() }
                    }
                    // The dialog is shown at once, without waiting for the icon save to finish.
                    val dialog = DialogFactory.createDialogByResId(
                        titleResId = R.string.default_dialog_title,
                        messageResId = R.string.profile_success_message,
                        resultListenerKey = "request_key_profile_save_dialog",
                    )
                    fragment.interaction?.showDialog(dialog)
                }
            }
        }
    }
}
