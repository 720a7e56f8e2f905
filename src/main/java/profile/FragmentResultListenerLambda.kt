/*
 * Handles fragment results for the profile edit screen by mode. Mode 0 pops the back stack and
 * logs the save click, and any other mode applies a picked birth-year index to the form.
 */
package profile

import analytics.AnalyticsEvent
import android.os.Bundle

/** [ProfileEditFragment] ——— 저장 완료 / 출생년도 선택 결과 수신. 모드별 분기. */
class FragmentResultListenerLambda(
    val owner: ProfileEditFragment,
    val mode: Int,
) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val fragment = owner
        when (mode) {
            0 -> {
                fragment.interaction?.popBackStack()
                fragment.trackEvent(AnalyticsEvent.PROFILE_TOP_CLICK_SAVE, null)
            }
            else -> {
                val selectedIndex = bundle.getInt("selectedIndex", -1)
                // A missing key yields -1, so a missing or out-of-range index leaves the field and
                // button unchanged.
                if (selectedIndex >= 0 && selectedIndex < fragment.getProfileOptions().size) {
                    fragment.binding!!.profileBirthYearValue.text = fragment.getProfileOptions()[selectedIndex]
                    fragment.updateSaveButtonColor(fragment.collectProfileForm().messageResourceID == 0)
                }
            }
        }
    }
}
