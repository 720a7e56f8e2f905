package app.listeners

import app.di.ServiceLocator
import app.lifecycle.LiveDataObserver
import com.calvotor.mage2.ui.common.activities.MainActivity
import kotlinx.coroutines.CoroutineScope

class ObserveMainActivityCoroutine(
    private val mainActivity: MainActivity
) {
    /**
     * The activity is passed as the observer's owner. Each main repository value is handled by
     * MainActivityCallback case 15.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        LiveDataObserver.observe(
            ServiceLocator.get().repositories.mainRepository.liveData(),
            mainActivity,
            MainActivityCallback(mainActivity, 15)
        )
    }
}
