/*
 * Handles clicks on the profile edit screen by type: 0 opens the icon screen, 1 opens a birth-year
 * number picker, and any other type validates the form and saves it. The picker receives the year
 * options and a result key under which it reports back. Saving sends the form through
 * NetworkManager, and each update of the result is passed to ProfileUpdateAction in mode 2, which
 * saves the selected icon and shows a success dialog.
 */
package profile

import analytics.AnalyticsEvent
import app.dialog.DialogFactory
import app.dialog.NumberPickerDialog
import app.ui.support.observeLiveData
import app.network.NetworkManager
import app.network.LoadingInfo as Resource
import app.repository.ProfileUpdateCall
import app.repository.ResponseMapper2
import app.db.persistent.toMediatorLiveData
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.moloco.sdk.internal.publisher.Navigation
import com.calvotor.mage2.R

/** [ProfileEditFragment] ——— 아이콘 변경 탭 / 출생년도 탭 / 저장 탭 클릭 이벤트. 모드별 분기. */
class ProfileClickListener(
    val owner: ProfileEditFragment,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val fragment = owner
        when (type) {
            0 -> {
                fragment.trackEvent(AnalyticsEvent.PROFILE_ICON_CHANGE, null)
                // With no interaction, nothing is opened.
                fragment.interaction?.let { interaction ->
                    val isShowBottomNavigation = fragment.isToolbarVisible
                    val bundle = Bundle()
                    // The icon screen is told whether the toolbar is visible, under the
                    // bottom-navigation key.
                    bundle.putBoolean("key_is_show_bottom_navigation", isShowBottomNavigation)
                    val iconFragment = ProfileIconFragment()
                    iconFragment.arguments = bundle
                    Navigation.showFragment(interaction, iconFragment, false, 6)
                }
            }
            1 -> {
                // A label that is not a whole number, such as empty text, falls back to 2000 as
                // the picker's starting year.
                val currentYear = try {
                    (view as TextView).text.toString().toInt()
                } catch (e: NumberFormatException) {
                    2000
                }
                val firstSelectedValue = fragment.resources
                    .getString(R.string.profile_year_format)
                    .format(currentYear)
                val entries = fragment.getProfileOptions()
                val dialog = NumberPickerDialog()
                val bundle = Bundle()
                bundle.putStringArray("pickerValues", entries)
                bundle.putString("firstSelectedValue", firstSelectedValue)
                bundle.putInt("dialogType", 4)
                bundle.putString("resultListenerKey", "request_key_birth_year_picker_dialog")
                dialog.arguments = bundle
                fragment.interaction?.showDialog(dialog)
            }
            else -> {
                val form = fragment.collectProfileForm()
                val messageResourceID = form.messageResourceID
                // A nonzero messageResourceID means validation failed, so the error dialog is
                // shown and no request is sent.
                if (messageResourceID != 0) {
                    val dialog = DialogFactory.createDialogByResId(
                        titleResId = R.string.default_dialog_title,
                        messageResId = messageResourceID,
                        resultListenerKey = "request_key_validation_error_dialog",
                    )
                    fragment.interaction?.showDialog(dialog)
                    return
                }
                val profileViewModel = fragment.profileViewModel
                val gender = form.gender
                val nickname = form.nickName
                val data = MutableLiveData<Resource<Any>>()
                NetworkManager.request(
                    ProfileUpdateCall(form.birthYear, gender, nickname, null) as suspend () -> Any?,
                    ResponseMapper2.saveProfileCheck as (Any?) -> Any?,
                    data as MutableLiveData<in Resource<Nothing>>,
                )
                // Two separate mediators are built from data: one feeds titleRepository, and the
                // other is observed for the view's lifetime and hands each update to
                // ProfileUpdateAction mode 2.
                profileViewModel.titleRepository.observe(data.toMediatorLiveData())
                data.toMediatorLiveData()
                    .observeLiveData(fragment.viewLifecycleOwner, ProfileUpdateAction(fragment, 2))
            }
        }
    }
}
