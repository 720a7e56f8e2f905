package app.listeners

import app.ui.support.observeLiveData
import ui.extensions.AppUtils
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

class ObserveMainActivityCoroutine(
    private val mainActivity: MainActivity
) {
    /**
     * The activity is passed as the observer's owner. Each main repository value is handled by
     * MainActivityCallback case 15 (showOfflineModeNotice).
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        AppUtils.getMageApplication().repositories.mainRepository.liveData().observeLiveData(
            mainActivity,
            MainActivityCallback(mainActivity, 15)
        )
    }
}
