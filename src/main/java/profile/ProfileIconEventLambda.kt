/*
 * Handles events from the profile icon screen, using a branch number fixed at construction. Branch
 * 1 takes a tapped ProfileIcon and requests its unlock status through NetworkManager into a fresh
 * MutableLiveData. It registers that request with the view model's jobTracker and observes the
 * result once with a branch-0 instance. Branch 0 turns a loaded status response into an
 * AchievementConditionDialogFragment, and any other branch selects the given icon on the view
 * model.
 */
package profile

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.achievement.dialog.AchievementConditionDialogFragment
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData
import app.network.LoadingInfo
import app.network.NetworkManager
import app.repository.FetchProfileIconStatus
import app.repository.ResponseMapper5
import com.calvotor.mage2.generated.model.GetProfileIconStatusResponse
import com.calvotor.mage2.generated.model.ProfileIcon
import com.calvotor.mage2.model.entity.IconAchievementConditionDialogData
import com.calvotor.mage2.model.entity.ProfileIconUnlockConditionData

class ProfileIconEventLambda(
    private val fragment: ProfileIconFragment,
    private val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val loadingInfo = value as LoadingInfo<GetProfileIconStatusResponse>
                // Only status ordinal 1 is acted on. Other states, or a null data or
                // unlockStatusInfo, show no dialog.
                if (loadingInfo.status.ordinal == 1) {
                    val data = loadingInfo.data
                    if (data != null) {
                        data.unlockStatusInfo?.let { unlockStatusInfo ->
                            val conditionData = unlockStatusInfo.unlockConditionList
                            // Each unlock condition is copied into a
                            // ProfileIconUnlockConditionData with its name text and viewed flag,
                            // keeping list order.
                            ArrayList<ProfileIconUnlockConditionData>(conditionData.size).let { dataList ->
                                val condition = conditionData.iterator()
                                while (condition.hasNext()) {
                                    dataList.add(
                                        condition.next()
                                            .let { ProfileIconUnlockConditionData(it.nameText, it.isViewed) },
                                    )
                                }
                                val titleId = data.titleId
                                val dialogData = IconAchievementConditionDialogData(
                                    unlockStatusInfo.unlockConditionText,
                                    unlockStatusInfo.unlockFinishTime,
                                    unlockStatusInfo.unlockTotalCount,
                                    unlockStatusInfo.unlockViewedCount,
                                    unlockStatusInfo.unlockConditionType,
                                    dataList,
                                )
                                val achievementConditionDialogFragment = AchievementConditionDialogFragment()
                                achievementConditionDialogFragment.arguments = Bundle().apply {
                                    // A null titleId is sent as -1.
                                    putInt("key_title_id", titleId ?: -1)
                                    putParcelable("key_icon_achievement_condition_dialog_data", dialogData)
                                }
                                // No dialog is shown when the fragment has no interaction.
                                fragment.interaction?.showDialog(achievementConditionDialogFragment)
                            }
                        }
                    }
                }
            }
            1 -> {
                val data = value as ProfileIcon
                val viewModel = fragment.viewModel
                val iconId = data.iconId
                // Each tap gets its own LiveData, request and observer, so two taps start two
                // requests and may open two dialogs.
                val mutableLiveData = MutableLiveData<LoadingInfo<GetProfileIconStatusResponse>>()
                NetworkManager.request(FetchProfileIconStatus(iconId, null) as suspend () -> Any?, ResponseMapper5.profileIconStatus, mutableLiveData)
                // jobTracker is given the mediator wrapper, while the one-time observer below
                // watches the raw LiveData.
                val map = mutableLiveData.toMediatorLiveData()
                viewModel.jobTracker.track(map)
                mutableLiveData.observeOnce(ProfileIconEventLambda(fragment, 0))
            }
            else -> {
                // The value is cast to a non-null ProfileIcon, so a null value throws here.
                // Clearing the selection goes through ProfileActionLambda branch 0 instead.
                val data = value as ProfileIcon
                fragment.viewModel.selectIcon(data)
            }
        }
    }
}
