package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class PreferencesCopyLambda(
    val receiver: ZenteTixViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Fetch current preferences, take a frozen copy, and delegate update
        val dataStoreObj = receiver.dataStore.data.first()
        val frozenPrefs = dataStoreObj.toPreferences()
        ZenteTixViewModel.applyPreferences(receiver, frozenPrefs)
    }
}
